/*
 * Collects user feedback: a required text and an optional phone number. As the text changes, a
 * counter shows 500 minus its length and the submit label turns red when the text is non-empty.
 * Submitting checks the input and the network, shows a progress dialog and posts both fields to
 * the feedback endpoint. UserCallBack dismisses the dialog on every outcome and closes the screen
 * only when the server returns code 0.
 */
package com.renrorio.huijia.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.R;
import com.renrorio.huijia.utils.CheckPhoneUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈界面
 * 
 */
public class HJUserCallBackActivity extends BaseActivity {
	private TextView tvTitle;
	private TextView tvCount;
	private TextView tvOk;
	private ImageView ivBack;
	private EditText etReason;
	private EditText etPhone;
	private ProgressDialog pdLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_user_callback);
		initStatusBar();
		initView();
		setListener();
	}
	
	private void initView() {
		pdLoading = new ProgressDialog(this);
		pdLoading.setMessage("意见反馈中...");
		// The phone and feedback fields are bound to the custom_dish_name and custom_dish_details
		// views.
		etPhone = (EditText) findViewById(R.id.custom_dish_name);
		tvTitle = (TextView) findViewById(R.id.i_tv_user_callback_title);
		ivBack = (ImageView) findViewById(R.id.iv_back);
		tvOk = (TextView) findViewById(R.id.i_tv_user_callback_ok);
		etReason = (EditText) findViewById(R.id.custom_dish_details);
		tvCount = (TextView) findViewById(R.id.i_tv_user_callback_count);
		SetTypefaceUtils.setContentTypeface(tvTitle, tvCount, tvOk, etReason, etPhone);
	}

	private void setListener() {
		ivBack.setOnClickListener(this);
		tvOk.setOnClickListener(this);
		etReason.addTextChangedListener(new OnTextChangedListener());
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.i_tv_user_callback_ok:
				sendCallBack();
				break;
		}
		super.onClick(v);
	}
	
	private void sendCallBack() {
		String phone = etPhone.getText().toString();
		String word = etReason.getText().toString();
		// Spaces are stripped only to test for blank input; the original text, spaces included, is
		// what gets sent.
		String reword = word.replace(" ", "");
		if (StringUtils.isEmpty(reword)) {
			showToast(getString(R.string.s_user_call_back_input));
		} else if (Util.isContainsEmoji(word)){
			showToast("请勿输入特殊字符");
		} else if (!TextUtils.isEmpty(phone) && !CheckPhoneUtils.isMobileNum(phone)) {
			showToast(getString(R.string.s_please_input_right_phone));
		} else {
			if (CheckNetUtils.checkNet(mContext)) {
				sendTuiPost(word, phone);
			} else {
				showToast(getString(R.string.s_no_net));
			}
		}
	}
	
	private void sendTuiPost(String word, String phone) {
		// The dialog is shown before the request and is dismissed in onSuccess, in its parse-error
		// branch, and in onFailure.
		VdsAgent.showDialog(pdLoading);
		UserCallBack callback = new UserCallBack();
		Map<String, String> params = new HashMap<String, String>();
		params.put("content", word);
		params.put("phone", phone);
		mClient.sendPost(ConstantValues.SERVER_ADDRESS + "/Public/UserFeedback", params, callback);
	}
	
	class OnTextChangedListener implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			String str = etReason.getText().toString();
			int count2 = str.length();
			// The counter is not clamped: 120 characters show "380字", and text over 500 characters
			// gives a negative count, since no limit is enforced here.
			count2 = 500 - count2;
			tvCount.setText(count2 + "字");
			tvOk.setTextColor(getResources().getColor(
					str.length() > 0 ? R.color.red : R.color.color_5d5d5d));
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}
	
	class UserCallBack implements HttpCallBack {

		@Override
		public void onCallStart() {

		}

		@Override
		public void onLoading(float progress) {

		}

		@Override
		public void onSuccess(String responseInfo) {
			JSONObject wObject = null;
			try {
				wObject = new JSONObject(responseInfo);
				int code = wObject.getInt("code");
				String str = wObject.getString("msg");
				// The server message is shown for any code, and only code 0 closes the screen.
				showToast(str);
				pdLoading.dismiss();
				if (code == 0) {
					finish();
				}
			} catch (JSONException e) {
				// Unparsable JSON is reported with the same no-network text as a failed request.
				pdLoading.dismiss();
				showToast(getResources().getString(R.string.s_no_net));
			}
		}

		@Override
		public void onFailure(Exception error, String msg) {
			pdLoading.dismiss();
			showToast(getString(R.string.s_no_net));
		}
	}
}
