/*
 * Lets the user edit their own profile (nickname, occupation, sex, age bracket and avatar) and
 * send it to the server. The starting values arrive as intent extras and are kept in the old_*
 * fields as the baseline for change detection. Sex and age are picked from bottom popups that
 * write display text into TextViews. A camera or gallery image is compressed, uploaded, and its
 * returned URL is held in newUrl until the profile is saved. Both network requests share
 * MineDetailCallBack, which hands results to mHandler; a successful save updates shared
 * preferences, returns the new values with BACK_TO_COMMENT and closes the screen.
 */
package com.renrorio.huijia.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.UpLoadFile;
import com.renrorio.huijia.model.UserMsg;
import com.renrorio.huijia.model.UserMsgData;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageCompressUtils;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.UriToPathUtil;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;
import com.renrorio.huijia.utils.statistics.HJClickAgent;
import com.renrorio.huijia.view.RoundImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HJMineDetailActivity extends BaseActivity {

	/**
	 * Result code passed to setResult after a successful save, together with the new_* extras.
	 */
	private static final int BACK_TO_COMMENT = 1001;
	/**
	 * FILE_SEND_NET and CHANGE_USER_MSG are set as MineDetailCallBack.mCount to pick a response
	 * branch. FILE_GET_OK, HANDLER_SEND_NET_OK and HANDLER_CHANGE_OK are mHandler message codes.
	 * All five values differ, so the two sets cannot be confused.
	 */
	private static final int FILE_GET_OK = 0;
	private static final int FILE_SEND_NET = 1;
	private static final int HANDLER_SEND_NET_OK = 2;
	private static final int CHANGE_USER_MSG = 3;
	private static final int HANDLER_CHANGE_OK = 4;
	/**
	 * Request codes for startActivityForResult, told apart in onActivityResult.
	 */
	private static final int TAKE_CAMERA = 1000;
	private static final int SELECT_PICTURE = 2000;
	/**
	 * Dim overlay and percentage text shown only while an avatar upload runs.
	 */
	private View vGray;
	private TextView tvProgress;
	/**
	 * Compressed image produced in onActivityResult and uploaded by sendImageToNet; it may be null
	 * when compression fails, which mHandler checks.
	 */
	private File file;
	private TextView tvSave;
	private LinearLayout llSex;
	private LinearLayout llAge;
	private EditText etName;
	private EditText etWork;
	private RoundImageView rivImage;
	private TextView tvNickTitle;
	private TextView tvAge;
	private TextView tvAgeTitle;
	private TextView tvSex;
	private TextView tvSexTitle;
	private LinearLayout llBack;
	/**
	 * Dim layer shown while any of the three popups is open and hidden again by each popup's
	 * dismiss listener.
	 */
	private View viewGray;
	/**
	 * A new PopupWindow is built on every click in onClick, but each one reuses the content view
	 * inflated once in initPopupWindow.
	 */
	private PopupWindow pwSex;
	private PopupWindow pwAge;
	private PopupWindow pwPic;
	private View viewPic;
	private View viewSex;
	private View viewAge;
	/**
	 * old_* are the values at launch, used only for change detection. newUrl stays null until an
	 * upload succeeds; until then the back check and saveData fill it from url.
	 */
	private String old_name, old_age, old_work, newUrl;
	private int old_sex;
	private String url = "";
	private TextView tvWorkTitle;
	private TextView tvTitle;
	/**
	 * Save spinner; it is shown at the start of saveData and must be dismissed on every path that
	 * does not finish the activity.
	 */
	private ProgressDialog pbLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_mine_detail);
		init();
		setListener();
	}

	private void init() {
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		old_name = intent.getStringExtra("name");
		// Sex is an int code where 1 is male, 2 is female, and the default 0 or any other value
		// shows the placeholder text.
		old_sex = intent.getIntExtra("sex", 0);
		old_work = intent.getStringExtra("work");
		old_age = intent.getStringExtra("age");
		pbLoading = new ProgressDialog(this);
		pbLoading.setCanceledOnTouchOutside(false);
		pbLoading.setMessage(getString(R.string.s_mine_detail_saveing));
		viewGray = findViewById(R.id.i_view_mine_detail_gray_back);
		llBack = (LinearLayout) findViewById(R.id.i_ll_mine_detail_back);
		tvSave = (TextView) findViewById(R.id.i_tv_mine_detail_save);
		rivImage = (RoundImageView) findViewById(R.id.i_riv_mine_detail_img);
		etName = (EditText) findViewById(R.id.i_et_mine_detail_user_name);
		etWork = (EditText) findViewById(R.id.i_et_mine_detail_user_work);
		tvSex = (TextView) findViewById(R.id.i_tv_mine_detail_user_sex);
		tvAge = (TextView) findViewById(R.id.i_tv_mine_detail_user_age);
		llSex = (LinearLayout) findViewById(R.id.i_ll_mine_detail_sex);
		llAge = (LinearLayout) findViewById(R.id.i_ll_mine_detail_age);
		vGray = findViewById(R.id.i_view_mine_detail_gray);
		tvProgress = (TextView) findViewById(R.id.i_tv_mine_detail_progress);
		tvAgeTitle = (TextView) findViewById(R.id.i_tv_mine_detail_nick_age);
		tvNickTitle = (TextView) findViewById(R.id.i_tv_mine_detail_nick_name);
		tvSexTitle = (TextView) findViewById(R.id.i_tv_mine_detail_nick_age);
		tvWorkTitle = (TextView) findViewById(R.id.i_tv_mine_detail_nick_work);
		tvTitle = (TextView) findViewById(R.id.i_tv_mine_detail_title);
		tvAge.setTypeface(MainApplication.contentTf);
		tvAgeTitle.setTypeface(MainApplication.titleTf);
		tvNickTitle.setTypeface(MainApplication.titleTf);
		tvProgress.setTypeface(MainApplication.contentTf);
		tvSave.setTypeface(MainApplication.contentTf);
		tvSex.setTypeface(MainApplication.contentTf);
		tvSexTitle.setTypeface(MainApplication.titleTf);
		tvTitle.setTypeface(MainApplication.titleTf);
		etName.setTypeface(MainApplication.contentTf);
		etWork.setTypeface(MainApplication.contentTf);

		// Both overlays start hidden and appear only during an upload or while a popup is open.
		vGray.setVisibility(View.GONE);
		tvProgress.setVisibility(View.GONE);
		viewGray.setVisibility(View.GONE);
		mImageLoader.displayImage(url, rivImage, ImageLoaderUtils.mRoundOptions);
		etName.setText(old_name);
		etName.setSelection(old_name.length());
		// An empty occupation uses the placeholder as a hint, so the EditText text stays "" and
		// compares equal to an empty old_work.
		if (StringUtils.isEmpty(old_work)) {
			String workStr = "待完善";
			etWork.setText("");
			etWork.setHint(workStr);
		} else {
			String workStr = old_work;
			etWork.setText(workStr);
			etWork.setSelection(workStr.length());
		}
		String sexStr = "";
		if (old_sex == 1) {
			sexStr = "男";
		} else if (old_sex == 2) {
			sexStr = "女";
		} else {
			sexStr = "待完善";
		}
		tvSex.setText(sexStr);
		// Unlike occupation, the age placeholder is written as real text, so the back check and
		// saveData must map it back to "".
		if (!StringUtils.isEmpty(old_age)) {
			tvAge.setText(old_age);
		} else {
			tvAge.setText("待完善");
		}
		// The popup content views must exist before onClick can build a popup around them.
		initPopupWindow();

		ShowActivityUtils sUtils = new ShowActivityUtils(this,
				"InfoDetail", "", "", "", "", "", "");
		sUtils.getShowDialog();
	}

	/**
	 * Inflates the three popup content views and wires their buttons. Each option only writes
	 * display text into tvSex or tvAge and dismisses its popup; nothing is sent until saveData
	 * reads those TextViews. The pw* fields are assigned in onClick before the popup is shown, so
	 * they are set by the time these buttons can be tapped.
	 */
	private void initPopupWindow() {
		// 展示选择性别dialog内容
		viewSex = View.inflate(mContext, R.layout.ui_mine_detail_pw_sex, null);
		TextView tvMan = (TextView) viewSex
				.findViewById(R.id.i_tv_mine_detail_pw_sex_man);
		TextView tvWoman = (TextView) viewSex
				.findViewById(R.id.i_tv_mine_detail_pw_sex_nv);
		TextView tvCancel = (TextView) viewSex
				.findViewById(R.id.i_tv_mine_detail_pw_sex_cancel);
		tvMan.setTypeface(MainApplication.contentTf);
		tvWoman.setTypeface(MainApplication.contentTf);
		tvCancel.setTypeface(MainApplication.contentTf);
		tvMan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				// These exact labels are what the back check and saveData map to the codes 1 and
				// 2.
				tvSex.setText("男");
				pwSex.dismiss();
			}
		});
		tvWoman.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				tvSex.setText("女");
				pwSex.dismiss();
			}
		});
		tvCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				pwSex.dismiss();
			}
		});

		// 年龄选择
		viewAge = View.inflate(mContext, R.layout.ui_mine_detail_pw_age, null);
		TextView tv60 = (TextView) viewAge
				.findViewById(R.id.i_tv_mine_detail_pw_age_60);
		TextView tv70 = (TextView) viewAge
				.findViewById(R.id.i_tv_mine_detail_pw_age_70);
		TextView tv80 = (TextView) viewAge
				.findViewById(R.id.i_tv_mine_detail_pw_age_80);
		TextView tv90 = (TextView) viewAge
				.findViewById(R.id.i_tv_mine_detail_pw_age_90);
		TextView tv00 = (TextView) viewAge
				.findViewById(R.id.i_tv_mine_detail_pw_age_00);
		TextView tvAgeCancel = (TextView) viewAge
				.findViewById(R.id.i_tv_mine_detail_pw_age_cancel);
		tv60.setTypeface(MainApplication.contentTf);
		tv70.setTypeface(MainApplication.contentTf);
		tv80.setTypeface(MainApplication.contentTf);
		tv90.setTypeface(MainApplication.contentTf);
		tv00.setTypeface(MainApplication.contentTf);
		tvAgeCancel.setTypeface(MainApplication.contentTf);
		tv60.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				// Ages are stored as bracket labels ending in "后"; saveData strips that suffix, so
				// "60后" is sent as "60".
				tvAge.setText("60后");
				pwAge.dismiss();
			}
		});
		tv70.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				tvAge.setText("70后");
				pwAge.dismiss();
			}
		});
		tv80.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				tvAge.setText("80后");
				pwAge.dismiss();
			}
		});
		tv90.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				tvAge.setText("90后");
				pwAge.dismiss();
			}
		});
		tv00.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				tvAge.setText("00后");
				pwAge.dismiss();
			}
		});
		tvAgeCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				pwAge.dismiss();
			}
		});

		// 图片选择
		viewPic = View.inflate(mContext, R.layout.ui_mine_detail_pw_pic, null);
		TextView tvCamera = (TextView) viewPic
				.findViewById(R.id.i_tv_mine_detail_pw_pic_camera);
		TextView tvPhoto = (TextView) viewPic
				.findViewById(R.id.i_tv_mine_detail_pw_pic_photo);
		TextView tvPicCancel = (TextView) viewPic
				.findViewById(R.id.i_tv_mine_detail_pw_pic_cancel);
		tvCamera.setTypeface(MainApplication.contentTf);
		tvPhoto.setTypeface(MainApplication.contentTf);
		tvPicCancel.setTypeface(MainApplication.contentTf);
		tvCamera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				// A photo is taken only when the network is up, because the result goes straight
				// to upload; otherwise a toast is shown and the camera is not opened.
				if (CheckNetUtils.checkNet(mContext)) {
					Intent i = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes to this fixed file on external storage. onActivityResult
					// reads the same path, so the two names must stay in sync.
					Uri imageUri = Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), "camera_img.jpg"));
					i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(i, TAKE_CAMERA);
				} else {
					showToast(getString(R.string.s_no_net));
				}
				// Dismissed on either branch, and the dismiss listener set in onClick then hides
				// viewGray.
				pwPic.dismiss();
			}
		});
		tvPhoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				if (CheckNetUtils.checkNet(mContext)) {
					// Gallery pick; the returned content URI is resolved to a file path in
					// onActivityResult.
					Intent intent = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(intent, SELECT_PICTURE);
				} else {
					showToast(getString(R.string.s_no_net));
				}
				pwPic.dismiss();
			}
		});
		tvPicCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				pwPic.dismiss();
			}
		});
	}

	/**
	 * The activity is the click listener for all five views and dispatches on the view id in
	 * onClick.
	 */
	private void setListener() {
		llBack.setOnClickListener(this);
		llAge.setOnClickListener(this);
		llSex.setOnClickListener(this);
		rivImage.setOnClickListener(this);
		tvSave.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.i_ll_mine_detail_back:
			// Same change check as onBackPressed: the current inputs are turned back into the form
			// of the old_* values before comparing.
			String new_name = etName.getText().toString();
			String new_sex = tvSex.getText().toString();
			String new_age = tvAge.getText().toString();
			String new_work = etWork.getText().toString();
			int newSex = 0;
			if ("男".equals(new_sex)) {
				newSex = 1;
			} else if ("女".equals(new_sex)) {
				newSex = 2;
			}
			// Without a new upload, newUrl takes url, so the avatar part of the comparison is
			// true.
			if (StringUtils.isEmpty(newUrl)) {
				newUrl = url;
			}
			// Placeholder text becomes "", so an untouched empty field matches an empty original.
			if (new_age.equals("待完善")) {
				new_age = "";
			}
			if (new_work.equals("待完善")) {
				new_work = "";
			}
			// If all five fields match, for example only a popup was opened and cancelled, the
			// screen closes at once. Any difference, such as sex changed from male (1) to female
			// (2), shows the save prompt.
			if (new_name.equals(old_name) && newSex == old_sex
					&& new_age.equals(old_age) && new_work.equals(old_work)
					&& url.equals(newUrl)) {
				finish();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("亲 要保存个人信息吗？");
				builder.setPositiveButton("保存",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// saveData does not close the screen itself; mHandler finishes the
								// activity once the server confirms the save.
								saveData();
							}
						});
				builder.setNegativeButton("不保存",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								finish();
							}
						});
				builder.show();
			}
			break;
		case R.id.i_tv_mine_detail_save:
			saveData();
			break;
		case R.id.i_riv_mine_detail_img:
			Util.hideSoftInput(mContext, etName);
			Util.hideSoftInput(mContext, etWork);
			viewGray.setVisibility(View.VISIBLE);
			// Bottom sheet the full screen width and 137dp tall, anchored to the bottom of the
			// screen's bottom-line view.
			pwPic = new PopupWindow(viewPic, mScreenWidth,
					DensityUtil.dip2px(mContext, 137));
			pwPic.setFocusable(true);
			pwPic.setOutsideTouchable(true);
			// An empty background is set together with outside touch; without a background, older
			// platform versions ignore outside taps and the back key for a PopupWindow.
			pwPic.setBackgroundDrawable(new BitmapDrawable());
			pwPic.setAnimationStyle(R.style.AnimBottom);
			pwPic.showAtLocation(
					(View) findViewById(R.id.i_mine_detail_bottom_line),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			// Runs on every way of closing: choosing an option, cancel, an outside tap or back.
			pwPic.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					viewGray.setVisibility(View.GONE);
				}
			});
			break;
		case R.id.i_ll_mine_detail_sex:
			Util.hideSoftInput(mContext, etName);
			Util.hideSoftInput(mContext, etWork);
			viewGray.setVisibility(View.VISIBLE);
			pwSex = new PopupWindow(viewSex, mScreenWidth,
					DensityUtil.dip2px(mContext, 137));
			pwSex.setFocusable(true);
			// 设置PopupWindow外部区域是否可触摸
			pwSex.setOutsideTouchable(true);
			pwSex.setBackgroundDrawable(new BitmapDrawable());
			pwSex.setAnimationStyle(R.style.AnimBottom);
			pwSex.showAtLocation(
					(View) findViewById(R.id.i_mine_detail_bottom_line),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			pwSex.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					viewGray.setVisibility(View.GONE);
				}
			});
			break;
		case R.id.i_ll_mine_detail_age:
			Util.hideSoftInput(mContext, etName);
			Util.hideSoftInput(mContext, etWork);
			viewGray.setVisibility(View.VISIBLE);
			// The age sheet is twice as tall (274dp) because it holds five brackets plus cancel.
			pwAge = new PopupWindow(viewAge, mScreenWidth,
					DensityUtil.dip2px(mContext, 274));
			pwAge.setFocusable(true);
			pwAge.setOutsideTouchable(true);
			pwAge.setBackgroundDrawable(new BitmapDrawable());
			pwAge.setAnimationStyle(R.style.AnimBottom);
			pwAge.showAtLocation(
					(View) findViewById(R.id.i_mine_detail_bottom_line),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			pwAge.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					viewGray.setVisibility(View.GONE);
				}
			});
			break;

		default:
			break;
		}
		// BaseActivity also receives every click after the local dispatch.
		super.onClick(v);
	}

	/**
	 * 提交个人信息到服务器
	 */
	private void saveData() {
		// Requires network, then a stored token. Without a token it marks the user logged out,
		// clears the token and closes the screen. With a token it validates the inputs and posts
		// them to /User/setInfo. The reply is handled in the CHANGE_USER_MSG branch of
		// MineDetailCallBack.
		if (CheckNetUtils.checkNet(mContext)) {
			String uToken = mSp.getString("uToken", "");
			if(!StringUtils.isEmpty(uToken)) {
			// The spinner is shown before validation, so each rejection branch below dismisses it
			// again.
			pbLoading.show();
			String name = etName.getText().toString();
			String sex = tvSex.getText().toString();
			String age = tvAge.getText().toString();
			String work = etWork.getText().toString();
			if ("待完善".equals(work)) {
				work = "";
			}
			// Falls back to the launch avatar when nothing new was uploaded, so avatar_url is
			// never sent empty for that reason.
			if (StringUtils.isEmpty(newUrl)) {
				newUrl = url;
			}
			// Util.filter output is compared by length; if it drops any character from name or
			// work, the input is rejected with the s_have_teshu toast.
			if (Util.filter(name).length() == name.length()
					&& Util.filter(work).length() == work.length()) {
				// Only a length of exactly 1 is rejected: "A" gives the toast, while "" passes and
				// is sent empty. The upper limit named in the message is not checked here.
				if (name.length() < 2 && name.length() > 0) {
					pbLoading.dismiss();
					showToast("昵称请输入2-8个字符");
				} else if (work.length() < 2 && work.length() > 0) {
					pbLoading.dismiss();
					showToast("职业最少输入2个字符");
				} else {
					MineDetailCallBack callback = new MineDetailCallBack();
					callback.setCount(CHANGE_USER_MSG);
					Map<String, String> params = new HashMap<String, String>();
					params.put("utoken", uToken);
					params.put("avatar_url", newUrl);
					params.put("nickname", name);
					// The placeholder or any other text is sent as "0".
					if ("男".equals(sex)) {
						params.put("sex", "1");
					} else if ("女".equals(sex)) {
						params.put("sex", "2");
					} else {
						params.put("sex", "0");
					}
					params.put("occupation", work);
					// For example "90后" is sent as "90". The placeholder contains no "后", so it is
					// sent as "".
					if (!StringUtils.isEmpty(age) && age.contains("后")) {
						age = age.replace("后", "");
						params.put("age", age);
					} else {
						params.put("age", "");
					}
					mClient.sendPost(ConstantValues.SERVER_ADDRESS
							+ "/User/setInfo", params, callback);
				}
			} else {
				showToast(getString(R.string.s_have_teshu));
				pbLoading.dismiss();
			}
			}else {
				showToast(getString(R.string.s_not_have_utoken));
				SharedPreferences.Editor editor = mSp.edit();
				editor.putBoolean("is_login", false);
				editor.putString("uToken", "");
				editor.commit();
				finish();
			}
		} else {
			showToast(getResources().getString(R.string.s_no_net));
		}
	}

	/**
	 * 发送图片
	 */
	private void sendImageToNet() {
		// Uploads the compressed file to /Upload/uploadFile. It is reached only through mHandler's
		// FILE_GET_OK after a null check. It shows the overlay and progress text, which onLoading
		// updates and onSuccess or onFailure hide. A logged-out state is handled the same way as a
		// missing token in saveData.
		if (CheckNetUtils.checkNet(mContext)) {
			if(isLogin()) {
			MineDetailCallBack callback = new MineDetailCallBack();
			callback.setCount(FILE_SEND_NET);
			Map<String, String> params = new HashMap<String, String>();
			params.put("token", getAccountSharedPreferences().uToken());
			params.put("file_type", "0");
			params.put("u_id", "");
			params.put("u_type", "0");
			vGray.setVisibility(View.VISIBLE);
			tvProgress.setVisibility(View.VISIBLE);
			mClient.upLoadFile(ConstantValues.UPLOAD_SERVER_ADDRESS
					+ "/Upload/uploadFile", params, file, callback);
			} else {
				showToast(getString(R.string.s_not_have_utoken));
				SharedPreferences.Editor editor = mSp.edit();
				editor.putBoolean("is_login", false);
				editor.putString("uToken", "");
				editor.commit();
				finish();
			}
		} else {
			showToast(getString(R.string.s_no_net));
		}
	}

	/**
	 * 图片回调处理
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or failed pick does nothing.
		if (requestCode == SELECT_PICTURE && resultCode == RESULT_OK) {
			// A null result intent is ignored. A URI that cannot be resolved to a path shows a
			// toast and returns early.
			if (data != null) {
				if (CheckNetUtils.checkNet(mContext)) {
					Uri uri = data.getData();
					String filePath = UriToPathUtil.getImageAbsolutePath(this,
							uri);
					if (filePath == null) {
						showToast(getString(R.string.s_error_select_image_from_gallery));
						return;
					}
					// The compressed copy, not the original, is uploaded; a null result is
					// reported by mHandler.
					file = ImageCompressUtils.getSmallBitmap(this, filePath);
					// The upload is started through mHandler, whose FILE_GET_OK case checks file
					// before calling sendImageToNet.
					mHandler.sendEmptyMessage(FILE_GET_OK);
				} else {
					showToast(getString(R.string.s_no_net));
				}
			}
		}
		if (requestCode == TAKE_CAMERA && resultCode == RESULT_OK) {
			if (CheckNetUtils.checkNet(mContext)) {
				// The camera returns no data intent because it wrote to the EXTRA_OUTPUT file, so
				// the image is read back from that same path.
				String img_path = android.os.Environment
						.getExternalStorageDirectory() + "/camera_img.jpg";
				file = ImageCompressUtils.getSmallBitmap(this, img_path);
				mHandler.sendEmptyMessage(FILE_GET_OK);
			} else {
				showToast(getString(R.string.s_no_net));
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Mirrors the back button in onClick. super is never called, so the screen closes only through
	 * finish() here, in the dialog or after a save.
	 */
	@Override
	public void onBackPressed() {
		String new_name = etName.getText().toString();
		String new_sex = tvSex.getText().toString();
		String new_age = tvAge.getText().toString();
		String new_work = etWork.getText().toString();
		int newSex = 0;
		if ("男".equals(new_sex)) {
			newSex = 1;
		} else if ("女".equals(new_sex)) {
			newSex = 2;
		}
		if (StringUtils.isEmpty(newUrl)) {
			newUrl = url;
		}
		if (new_age.equals("待完善")) {
			new_age = "";
		}
		if (new_work.equals("待完善")) {
			new_work = "";
		}
		if (new_name.equals(old_name) && newSex == old_sex
				&& new_age.equals(old_age) && new_work.equals(old_work) && url.equals(newUrl)) {
			finish();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("亲 要保存个人信息吗？");
			builder.setPositiveButton("保存",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							saveData();
						}
					});
			builder.setNegativeButton("不保存",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							finish();
						}
					});
			builder.show();
		}
	}

	/**
	 * One callback class serves both requests. mCount must be set through setCount before sending
	 * and selects the branch in onLoading and onSuccess. onFailure does not check mCount and
	 * resets both the upload overlay and the save spinner.
	 */
	class MineDetailCallBack implements HttpCallBack {

		public int mCount;

		public void setCount(int count) {
			this.mCount = count;
		}

		@Override
		public void onCallStart() {

		}

		@Override
		public void onLoading(float proportion) {
			switch (mCount) {
			case FILE_SEND_NET:
				// proportion is a fraction, so 0.456 shows "45%". 100 is shown as 99%, so the
				// overlay never reads full before onSuccess hides it, and 0 is not shown at all.
				int progress = (int) (proportion * 100);
				if (progress == 100) {
					tvProgress.setText(99 + "%");
				} else {
					if (progress > 0) {
						tvProgress.setText(progress + "%");
					}
				}
				break;
			default:
				break;
			}
		}

		@Override
		public void onSuccess(String info) {
			switch (mCount) {
			case FILE_SEND_NET:
				// The overlay is hidden and the success toast shown before the server code is
				// read, so this also happens when code is nonzero.
				vGray.setVisibility(View.GONE);
				tvProgress.setVisibility(View.GONE);
				showToast(getString(R.string.s_mine_detail_pic_ok));
				try {
					JSONObject sObject = NBSJSONObjectInstrumentation.init(info);
					// Code 0 means success and the body is parsed with fastjson into a model
					// posted to mHandler. Code 202 calls loginInOtherWay, and any other code shows
					// the server msg. A parse error is reported with the no-network toast.
					int code = sObject.getInt("code");
					String str = sObject.getString("msg");
					if (code == 0) {
						UpLoadFile data = JSON.parseObject(info,
								UpLoadFile.class);
						Message msg = new Message();
						msg.what = HANDLER_SEND_NET_OK;
						msg.obj = data;
						mHandler.sendMessage(msg);
					} else if (code == 202) {
						pbLoading.dismiss();
						loginInOtherWay(HJMineDetailActivity.this);
					} else {
						pbLoading.dismiss();
						showToast(str);
					}
				} catch (JSONException e) {
					pbLoading.dismiss();
					showToast(getResources().getString(R.string.s_no_net));
				}
				break;
			case CHANGE_USER_MSG:
				try {
					// Same code handling as the upload branch, but success is handed to mHandler
					// as HANDLER_CHANGE_OK.
					JSONObject cObject = NBSJSONObjectInstrumentation.init(info);
					int code = cObject.getInt("code");
					String str = cObject.getString("msg");
					if (code == 0) {
						UserMsg data = JSON.parseObject(info, UserMsg.class);
						Message msg = new Message();
						msg.what = HANDLER_CHANGE_OK;
						msg.obj = data;
						mHandler.sendMessage(msg);
					} else if (code == 202) {
						pbLoading.dismiss();
						loginInOtherWay(HJMineDetailActivity.this);
					} else {
						pbLoading.dismiss();
						showToast(str);
					}
				} catch (JSONException e) {
					pbLoading.dismiss();
					showToast(getResources().getString(R.string.s_no_net));
				}
				break;
			default:
				break;
			}
		}

		@Override
		public void onFailure(Exception e, String error) {
			vGray.setVisibility(View.GONE);
			tvProgress.setVisibility(View.GONE);
			showToast(getString(R.string.s_no_net));
			pbLoading.dismiss();
		}

	}

	/**
	 * Created when the activity is built, so it is bound to the main thread's looper and its cases
	 * may touch views.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FILE_GET_OK:
				if (file != null) {
					sendImageToNet();
				} else {
					showToast(getString(R.string.s_mine_detail_pic_not_ok));
				}
				break;
			case HANDLER_SEND_NET_OK:
				UpLoadFile upLoadFile = (UpLoadFile) msg.obj;
				// Only the avatar view and newUrl change here. The profile is not saved until the
				// user saves, but the back check now sees the new URL as a change.
				newUrl = upLoadFile.getData().getUrl();
				mImageLoader.displayImage(newUrl, rivImage,
						ImageLoaderUtils.mRoundOptions);
				break;
			case HANDLER_CHANGE_OK:
				pbLoading.dismiss();
				UserMsg umsg = (UserMsg) msg.obj;
				showToast(umsg.getMsg());
				UserMsgData usData = umsg.getData();
				String sex = "";
				// Any sex code other than 1 or 2 is stored as "".
				if (usData.getSex() == 1) {
					sex = "男";
				} else if (usData.getSex() == 2) {
					sex = "女";
				}
				// The cached profile uses the values returned by the server, not the local inputs.
				SharedPreferences.Editor editor = mSp.edit();
				editor.putString("user_url", usData.getAvatar_url());
				editor.putString("user_name", usData.getNickname());
				editor.putString("user_sex", sex);
				editor.putString("user_work", usData.getOccupation());
				editor.putString("user_age", usData.getAge());
				editor.commit();
				Intent intent = new Intent();
				intent.putExtra("new_name", usData.getNickname());
				// new_sex is passed as the int code, while the preference above stores the display
				// text.
				intent.putExtra("new_sex", usData.getSex());
				intent.putExtra("new_work", usData.getOccupation());
				intent.putExtra("new_age", usData.getAge());
				intent.putExtra("new_url", usData.getAvatar_url());
				setResult(BACK_TO_COMMENT, intent);
				finish();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}

	};

	@Override
	protected void onResume() {
		// Page timing for the analytics helper starts here and is ended in onPause.
		HJClickAgent.onPageStart("HJMineDetailActivity");
		HJClickAgent.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		HJClickAgent.onPageEnd("HJMineDetailActivity");
		HJClickAgent.onPause(this);
		super.onPause();
	}

}
