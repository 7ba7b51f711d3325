/*
 * Shows the result of a payment whose details arrive as Intent extras, and lets the user open the
 * order or go back to the main screen. getIntentData fills the fields, initView binds the views
 * and initStatus shows either the paid panel or the amount-due panel. For a success with a
 * pay_type other than 1, 2 or 3, getCofirmFromNet posts the order number to the pay server's
 * /query, and PayOkCallBack redraws the status from the reply's pay_succ flag. getBaoFromNet asks
 * ShowActivityUtils for a "PaySuccess" or "PayFail" dialog, and both exits go through backToMain,
 * which sets result 10000.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HJPayOkActivity extends BaseActivity {
	/** 返回主页时的结果码 */
	private static final int BACK_TO_MAIN = 10000;
	private static final int CONFIRM_IF_OK = 0;

	private TextView tvSeeOrder,tvBackMain;
	private ImageView ivDialogClose,ivDialogImg;
	private TextView tvNotOkFont, tvNotOkMoney, tvMoney, tvOk, tvWait,tvInsureMsg;
	private LinearLayout llPayOk,llPayOkShow,llNoNet,llDialogShow;
	private ProgressBar pbLoading;
	private View viewGray;
	/**
	 * All of these come from the launching Intent; a missing string extra leaves the field null
	 * and a missing number leaves it 0.
	 */
	private String order_id_show,order_no,insure_url,insure_msg;
	private int kitchen_id,pay_type,insure;
	private float money;
	/**
	 * Starts as the caller's claim and is overwritten by the server's pay_succ answer in
	 * PayOkCallBack.
	 */
	private boolean isSuccess = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_pay_ok);
		// Must run before initView, which reads isSuccess and insure_msg to decide what to show.
		getIntentData();
		initView();
		setListener();
		// Runs after initView and initStatus because it toggles views they bound and set up.
		getCofirmFromNet();
		getBaoFromNet();
	}

	private void getIntentData() {
		Intent intent = getIntent();
		kitchen_id = intent.getIntExtra("kitchen_id", 0);
		money = intent.getFloatExtra("money", 0.0f);
		order_no = intent.getStringExtra("order_no");
		order_id_show = intent.getStringExtra("orderid_show");
		pay_type = intent.getIntExtra("pay_type", 0);
		isSuccess = intent.getBooleanExtra("isSuccess", false);
		insure = intent.getIntExtra("insure", 0);
		insure_msg = intent.getStringExtra("insure_msg");
		insure_url = intent.getStringExtra("insure_url");
	}

	private void initView() {
		tvNotOkFont = (TextView) findViewById(R.id.i_tv_pay_ok_not_ok_font);
		tvNotOkMoney = (TextView) findViewById(R.id.i_tv_pay_ok_not_ok_money);
		tvMoney = (TextView) findViewById(R.id.i_tv_pay_ok_money);
		tvSeeOrder = (TextView) findViewById(R.id.i_tv_pay_ok_see_order);
		tvBackMain = (TextView) findViewById(R.id.i_tv_pay_ok_main);
		llPayOk = (LinearLayout) findViewById(R.id.i_ll_pay_ok_success);
		llPayOkShow = (LinearLayout) findViewById(R.id.i_ll_pay_ok_show);
		llNoNet = (LinearLayout) findViewById(R.id.i_ll_pay_ok_no_net);
		pbLoading = (ProgressBar) findViewById(R.id.i_pb_pay_ok_loading);
		viewGray = findViewById(R.id.i_view_pay_ok_activiity_gray);
		ivDialogClose = (ImageView) findViewById(R.id.i_iv_pay_ok_activity_close);
		ivDialogImg = (ImageView) findViewById(R.id.i_iv_pay_ok_activity_img);
		llDialogShow = (LinearLayout) findViewById(R.id.i_ll_pay_ok_activity_show);
		tvOk = (TextView) findViewById(R.id.i_tv_pay_ok_ok);
		tvWait = (TextView) findViewById(R.id.i_tv_pay_ok_wait);
		tvInsureMsg = (TextView) findViewById(R.id.tv_insure_msg);

		TextPaint tp1 = tvNotOkFont.getPaint();
		tp1.setFakeBoldText(true);
		TextPaint tp = tvOk.getPaint();
		tp.setFakeBoldText(true);

		viewGray.setVisibility(View.GONE);
		llDialogShow.setVisibility(View.GONE);
		llNoNet.setVisibility(View.GONE);
		ivDialogClose.setVisibility(View.GONE);
		// The insurance message and its link are offered only when the payment is reported as
		// successful.
		tvInsureMsg.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
		if (!TextUtils.isEmpty(insure_msg)) {
			tvInsureMsg.setText(insure_msg);
		}
		setTitleTypeface(tvNotOkFont, tvOk);
		setContentTypeface(tvBackMain, tvMoney, tvNotOkMoney, tvSeeOrder,
				tvWait, tvInsureMsg);
		initStatus();
	}

	/**
	 * Redraws from isSuccess alone, so the callback can call it again after changing the flag.
	 * Float concatenation prints money in Java's default form: 12.5f shows "¥12.5" and 12f shows
	 * "¥12.0".
	 */
	private void initStatus() {
		if (isSuccess) {
			llPayOk.setVisibility(View.VISIBLE);
			tvMoney.setText("支付金额：¥" + money);
		} else {
			llPayOkShow.setVisibility(View.VISIBLE);
			pbLoading.setVisibility(View.GONE);
			llPayOk.setVisibility(View.GONE);
			tvNotOkMoney.setText("应支付金额：¥" + money);
		}
	}
	
	/**
	 * The success request carries order_no in the sixth argument and the failure request carries
	 * kitchen_id as a string in the third, with the other slots empty.
	 */
	private void getBaoFromNet(){
		/***只传两种：一种PaySuccess，一种PayFail**/
		if(isSuccess){
			ShowActivityUtils sUtils = new ShowActivityUtils(HJPayOkActivity.this,
					"PaySuccess", "", "", "", order_no, "", "");
			sUtils.getShowDialog();
		}else{
			ShowActivityUtils sUtils = new ShowActivityUtils(HJPayOkActivity.this,
					"PayFail", kitchen_id + "", "", "", "", "", "");
			sUtils.getShowDialog();
		}
	}

	/**
	 * pay_type 为1/2/3时直接显示结果，其余支付方式再向服务器确认是否到账
	 */
	private void getCofirmFromNet() {
		// A reported failure needs no check: initStatus has already shown the amount-due panel.
		if (isSuccess) {
			if (pay_type == 1 || pay_type == 2 || pay_type == 3) {
				pbLoading.setVisibility(View.GONE);
				llPayOkShow.setVisibility(View.VISIBLE);
			} else {
				if (CheckNetUtils.checkNet(mContext)) {
					pbLoading.setVisibility(View.VISIBLE);
					llNoNet.setVisibility(View.GONE);
					// The server query is sent only with a stored user token.
					String utoken = mSp.getString("uToken", "");
					if (!StringUtils.isEmpty(utoken)) {
						PayOkCallBack callback = new PayOkCallBack();
						// The counter starts at 0 for each new query.
						callback.setCount(0);
						Map<String, String> params = new HashMap<String, String>();
						params.put("order_no", order_no);
						mClient.sendPost(ConstantValues.PAY_SERVER_ADDRESS
								+ "/query", params, callback);
					} else {
						showToast(getString(R.string.s_not_have_utoken));
						// With no token, the login flag and token are cleared and the screen
						// closes without a result code.
						SharedPreferences.Editor editor = mSp.edit();
						editor.putBoolean("is_login", false);
						editor.putString("uToken", "");
						editor.commit();
						finish();
					}
				} else {
					// The no-net panel is clickable; onClick retries the query from it.
					pbLoading.setVisibility(View.GONE);
					llNoNet.setVisibility(View.VISIBLE);
					showToast(getString(R.string.s_no_net));
				}
			}
		}
	}

	private void setListener() {
		tvSeeOrder.setOnClickListener(this);
		tvBackMain.setOnClickListener(this);
		llNoNet.setOnClickListener(this);
		viewGray.setOnClickListener(this);
		ivDialogClose.setOnClickListener(this);
		ivDialogImg.setOnClickListener(this);
		tvInsureMsg.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.i_tv_pay_ok_main:
			backToMain();
			break;
		case R.id.i_ll_pay_ok_no_net:
			// The retry repeats the whole confirm step, so it does nothing once isSuccess has
			// become false.
			if (CheckNetUtils.checkNet(mContext)) {
				getCofirmFromNet();
			} else {
				showToast(getString(R.string.s_no_net));
			}
			break;
		case R.id.i_tv_pay_ok_see_order:
			startOrderDetailActivity();
			break;
		case R.id.tv_insure_msg:
			if (!TextUtils.isEmpty(insure_url)) {
				NavigateManager.gotoHtmlActivity(mContext, insure_url);
			}
			break;
		// The gray overlay and the close icon both dismiss the dialog views the same way.
		case R.id.i_view_pay_ok_activiity_gray:
		case R.id.i_iv_pay_ok_activity_close:
			viewGray.setVisibility(View.GONE);
			llDialogShow.setVisibility(View.GONE);
			ivDialogClose.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * A failed order opens its detail with order_status 0; this screen then closes with the
	 * main-screen result code.
	 */
	private void startOrderDetailActivity() {
		Intent intent = new Intent(mContext, OrderDetailActivity.class);
		intent.putExtra("order_no", "" + order_no);
		if(!isSuccess){
			intent.putExtra("order_status", 0);
		}
		startActivity(intent);
		backToMain();
	}

	private void backToMain() {
		// The result carries no data; the caller acts on the code alone.
		setResult(BACK_TO_MAIN);
		finish();
	}

	/**
	 * Handles the reply to the /query request.
	 */
	class PayOkCallBack implements HttpCallBack {
		private int mCount;

		public void setCount(int count) {
			this.mCount = count;
		}

		@Override
		public void onCallStart() {

		}

		@Override
		public void onLoading(float percent) {

		}

		@Override
		public void onSuccess(String responseInfo) {
			// The result panel is shown before parsing; the error branches below swap it for the
			// no-net panel.
			pbLoading.setVisibility(View.GONE);
			llPayOkShow.setVisibility(View.VISIBLE);
			try {
				JSONObject wObject = NBSJSONObjectInstrumentation.init(responseInfo);
				int code = wObject.getInt("code");
				String str = wObject.getString("msg");
				// Code 0 means the reply holds data.pay_succ, and 1 means paid; any other value
				// redraws the screen as the amount-due view.
				if (code == 0) {
					JSONObject data = (JSONObject) wObject.get("data");
					int payed = data.getInt("pay_succ");
					if (payed == 1) {
						isSuccess = true;
						pbLoading.setVisibility(View.GONE);
						initStatus();
					} else {
						isSuccess = false;
						pbLoading.setVisibility(View.GONE);
						initStatus();
					}
				} else if (code == 202) {
					loginInOtherWay(HJPayOkActivity.this);
				}else{
					showToast(str);
					llNoNet.setVisibility(View.VISIBLE);
					llPayOkShow.setVisibility(View.GONE);
				}
			} catch (JSONException e) {
				llNoNet.setVisibility(View.VISIBLE);
				llPayOkShow.setVisibility(View.GONE);
			}
		}

		@Override
		public void onFailure(Exception error, String msg) {
			// A transport failure leaves the result panel as it was and adds the retry panel.
			llNoNet.setVisibility(View.VISIBLE);
			pbLoading.setVisibility(View.GONE);
		}
	}
	@Override
	protected void onResume() {
		HJClickAgent.onPageStart("HJPayOkActivity");
		HJClickAgent.onResume(this);
		super.onResume();
	}
	@Override
	protected void onPause() {
		HJClickAgent.onPageEnd("HJPayOkActivity");
		HJClickAgent.onPause(this);
		super.onPause();
	}
	/**
	 * The back key is swallowed, so the screen closes only through its own buttons or the
	 * missing-token path.
	 */
	@Override
	public void onBackPressed() {
		// 屏蔽返回键
	}

}
