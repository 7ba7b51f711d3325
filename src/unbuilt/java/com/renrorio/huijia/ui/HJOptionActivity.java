/*
 * Settings screen that offers back, password, version check, a disclaimer page, store rating and
 * logout. init and onResume show the logout row only while the "is_login" preference is true, and
 * init shows the new-version marker from "have_new_version". A version check posts the app's
 * version name to the server. OptionCallBack then either toasts the server message or, for codes 4
 * and 100, opens a non-cancelable update dialog whose update button opens the returned URL.
 * Logging out resets the stored session keys, stops push registration and closes the screen.
 */
package com.renrorio.huijia.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.oyekeji.core.OyePush;
import com.renrorio.huijia.R;
import com.renrorio.huijia.domain.CheckVersion;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.utils.GetDeviceMsg;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置界面
 */
public class HJOptionActivity extends HJBaseActivity {

	private LinearLayout llBack, llPassword, llCheckVersion, llMianze,
			llLogout, llPoint;
	private TextView tvLogout, tvVersion, tvTitle, tvFont1, tvFont2, tvFont3,
			tvFont4;
	private GetDeviceMsg dUtils;
	/**
	 * Progress dialog shown only while a version check is in flight; every branch of
	 * OptionCallBack dismisses it.
	 */
	private ProgressDialog pdLoading;
	private ImageView ivAlert;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_mine_option);
		init();
		setListener();
	}

	// 初始化控件
	private void init() {
		pdLoading = new ProgressDialog(this);
		// Touching outside does not close the dialog, so it stays until the request answers.
		pdLoading.setCanceledOnTouchOutside(false);
		pdLoading.setMessage("版本检测中...");
		llBack = (LinearLayout) findViewById(R.id.i_ll_option_back);
		llPassword = (LinearLayout) findViewById(R.id.i_ll_option_set_psw);
		llCheckVersion = (LinearLayout) findViewById(R.id.i_ll_option_check_version);
		llMianze = (LinearLayout) findViewById(R.id.i_ll_option_mianze);
		tvLogout = (TextView) findViewById(R.id.i_tv_mine_logout);
		tvVersion = (TextView) findViewById(R.id.i_tv_mine_option_version);
		llLogout = (LinearLayout) findViewById(R.id.i_ll_option_logout);
		llPoint = (LinearLayout) findViewById(R.id.i_ll_option_point);
		ivAlert = (ImageView) findViewById(R.id.i_mine_option_new_version_alert);
		tvTitle = (TextView) findViewById(R.id.i_tv_mine_option_title);
		tvFont1 = (TextView) findViewById(R.id.i_tv_mine_option_font1);
		tvFont2 = (TextView) findViewById(R.id.i_tv_mine_option_font2);
		tvFont3 = (TextView) findViewById(R.id.i_tv_mine_option_font3);
		tvFont4 = (TextView) findViewById(R.id.i_tv_mine_option_font4);
		dUtils = new GetDeviceMsg(mContext);
		boolean isLogin = mSp.getBoolean("is_login", false);
		if (isLogin) {
			llLogout.setVisibility(View.VISIBLE);
		} else {
			llLogout.setVisibility(View.GONE);
		}
		boolean haveNew = mSp.getBoolean("have_new_version", false);
		if (haveNew) {
			ivAlert.setVisibility(View.VISIBLE);
		} else {
			ivAlert.setVisibility(View.GONE);
		}
		// Shows the version name reported by GetDeviceMsg, the same value checkNewVersion sends as
		// _version.
		tvVersion.setText("Version " + dUtils.getVersionName());
		ShowActivityUtils sUtils = new ShowActivityUtils(mContext, "MyOption",
				"", "", "", "", "", "");
		sUtils.getShowDialog();
		tvFont1.setTypeface(contentTf);
		tvFont2.setTypeface(contentTf);
		tvFont3.setTypeface(contentTf);
		tvFont4.setTypeface(contentTf);
		tvLogout.setTypeface(contentTf);
		tvTitle.setTypeface(titleTf);
		tvVersion.setTypeface(contentTf);
	}

	// 设置各个控件监听
	private void setListener() {
		llBack.setOnClickListener(this);
		llPassword.setOnClickListener(this);
		llCheckVersion.setOnClickListener(this);
		llMianze.setOnClickListener(this);
		tvLogout.setOnClickListener(this);
		llPoint.setOnClickListener(this);
	}

	// 控件的点击
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.i_ll_option_back:
			finish();
			break;
		// Logged-in users go to the password screen; everyone else is sent to HJCodeLoginActivity
		// first.
		case R.id.i_ll_option_set_psw:
			boolean isLogin = mSp.getBoolean("is_login", false);
			if (isLogin) {
				Intent intent = new Intent(mContext, HJSetPswActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(mContext, HJCodeLoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.i_ll_option_check_version:
			checkNewVersion();
			break;
		case R.id.i_ll_option_mianze:
			Intent intent = new Intent(mContext, HJHtmlActivity.class);
			intent.putExtra("url",
					"http://m.example/Public/CDisclaimer?title=免责声明");
			startActivity(intent);
			break;
		case R.id.i_ll_option_point:
			// Opens the store listing for this package; on a device with no app for market: links,
			// the catch shows a toast instead of crashing.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent pintent = new Intent(Intent.ACTION_VIEW, uri);
			pintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				startActivity(pintent);
			} catch (ActivityNotFoundException e) {
				showToast("未找到应用市场");
			}
			break;
		case R.id.i_tv_mine_logout:
			// Clears the token, the phone and the three comment flags together and commits them
			// before the toast and the push shutdown. The is_login reset hides the logout row on
			// this screen's next resume, and HJMineWalletActivity then finds an empty uToken.
			SharedPreferences.Editor editor = mSp.edit();
			editor.putBoolean("is_login", false);
			editor.putString("uToken", "");
			editor.putString("user_phone", "");
			editor.putBoolean("have_new_kitchen_comment", false);
			editor.putBoolean("have_need_comment_mine", false);
			editor.putBoolean("have_need_comment_mine_order", false);
			editor.commit();
			showToast(getString(R.string.s_option_logout));
            // Push delivery is stopped and the push registration dropped only after the
            // preferences are saved.
            JPushInterface.stopPush(getApplicationContext());
            OyePush.Unregister();
			finish();
			break;
		default:
			break;
		}
		super.onClick(view);
	}

	/**
	 * Handles the version-check reply by code: 0 and unknown codes toast msg, 4 offers an optional
	 * update and 100 forces one; a JSON error or a transport failure toasts the no-network text.
	 */
	class OptionCallBack implements HttpCallBack {

		@Override
		public void onCallStart() {

		}

		@Override
		public void onLoading(float progress) {

		}

		@Override
		public void onSuccess(String responseInfo) {
			try {
				JSONObject object = NBSJSONObjectInstrumentation
						.init(responseInfo);
				int code = object.getInt("code");
				String message = object.getString("msg");
				if (code == 0) {
					showToast(message);
					pdLoading.dismiss();
				} else if (code == 4) {
					pdLoading.dismiss();
					// The response is parsed into CheckVersion only in the update branches, from
					// the same response string, to read the version, description and download URL.
					final CheckVersion data = JSON.parseObject(responseInfo,
							CheckVersion.class);
					AlertDialog.Builder qbuilder = new AlertDialog.Builder(
							HJOptionActivity.this);
					// The dialog is not cancelable, so back cannot dismiss it and the user must
					// choose one of the two buttons.
					qbuilder.setCancelable(false);
					qbuilder.setTitle("检测到新版本");
					qbuilder.setMessage("版本号： " + data.getData().getVersion()
							+ "\n\n更新内容： " + data.getData().getDescription());
					// This is an optional update: declining just closes the dialog and the app
					// keeps running.
					qbuilder.setNegativeButton("不更新",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					qbuilder.setPositiveButton("更新",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									downloadNewVersion(data.getData().getUrl());
									dialog.dismiss();
								}
							});
					qbuilder.show();
				} else if (code == 100) {
					pdLoading.dismiss();
					final CheckVersion data = JSON.parseObject(responseInfo,
							CheckVersion.class);
					AlertDialog.Builder mBuilder = new AlertDialog.Builder(
							HJOptionActivity.this);
					mBuilder.setCancelable(false);
					mBuilder.setTitle("检测到新版本");
					mBuilder.setMessage("版本号： " + data.getData().getVersion()
							+ "\n\n更新内容： " + data.getData().getDescription());
					mBuilder.setNegativeButton("退出",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									finish();
									android.os.Process.killProcess(android.os.Process
											.myPid());
								}
							});
					mBuilder.setPositiveButton("更新",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The view intent is started before the process is killed, so
									// the URL opens in whichever app handles it.
									downloadNewVersion(data.getData().getUrl());
									finish();
									android.os.Process.killProcess(android.os.Process
											.myPid());
								}
							});
					mBuilder.show();
				} else {
					showToast(message);
					pdLoading.dismiss();
				}
			} catch (JSONException e) {
				showToast(getString(R.string.s_no_net));
				pdLoading.dismiss();
			}
		}

		@Override
		public void onFailure(Exception error, String msg) {
			showToast(getString(R.string.s_no_net));
			pdLoading.dismiss();
		}
	}

	// 检测新版本
	private void checkNewVersion() {
		// Without network the dialog is never shown, so there is nothing to dismiss.
		if (CheckNetUtils.checkNet(mContext)) {
			pdLoading.show();
			OptionCallBack callback = new OptionCallBack();
			Map<String, String> params = new HashMap<String, String>();
			// Tells the server this is the user app and sends its version name and platform; the
			// reply code decides which dialog, if any, appears.
			params.put("type", "user");
			params.put("_version", dUtils.getVersionName());
			params.put("_platform", "android");
			mClient.sendPost("https://user.mapi.example/Public/checkInfo", params, callback);
		} else {
			showToast(getString(R.string.s_no_net));
		}
	}

	// 下载新版本
	private void downloadNewVersion(String url) {
		// Opens the URL with ACTION_VIEW and leaves the download to whichever app handles that
		// link.
		Uri uri = Uri.parse(url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(it);
	}

	@Override
	protected void onResume() {
		HJClickAgent.onPageStart("HJOptionActivity");
		HJClickAgent.onResume(this);
		// Checked again on every resume, so a login or logout done on another screen updates the
		// logout row when the user returns.
		boolean isLogin = mSp.getBoolean("is_login", false);
		if (isLogin) {
			llLogout.setVisibility(View.VISIBLE);
		} else {
			llLogout.setVisibility(View.GONE);
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		HJClickAgent.onPageEnd("HJOptionActivity");
		HJClickAgent.onPause(this);
		super.onPause();
	}
}
