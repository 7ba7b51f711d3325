/*
 * Collects a feedback text and a phone number, validates them and posts them through the base
 * class's mClient. onCreate inflates the layout, initView binds the views and fonts, and
 * setListener wires the back control, the submit control and a text watcher that keeps a
 * remaining-characters label current. Submitting runs sendCallBack, which on valid input shows the
 * shared pdLoading dialog and hands a UserCallBack to the request. That callback dismisses the
 * dialog and closes the screen only when the response code is 0.
 */
package com.renrorio.huijia.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.R;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.utils.CheckPhoneUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈界面
 */
public class HJUserCallBackActivity extends HJBaseActivity {

	private TextView tvOk, tvTitle,tvCount;
	private LinearLayout llBack;
	private EditText etReason,etPhone;
	/**
	 * Created once in initView and shown by sendTuiPost; every UserCallBack path dismisses it
	 * again.
	 */
	private ProgressDialog pdLoading;
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_user_callback);
		initView();
		setListener();
	}

	private void initView() {
		pdLoading = new ProgressDialog(this);
		pdLoading.setMessage("意见反馈中...");
		etPhone = (EditText) findViewById(R.id.i_et_user_call_back_phone);
		tvTitle = (TextView) findViewById(R.id.i_tv_user_callback_title);
		llBack = (LinearLayout) findViewById(R.id.i_ll_user_callback_back);
		tvOk = (TextView) findViewById(R.id.i_tv_user_callback_ok);
		etReason = (EditText) findViewById(R.id.i_et_user_callback_edit);
		tvCount = (TextView) findViewById(R.id.i_tv_user_callback_count);
		tvCount.setTypeface(contentTf);
		tvOk.setTypeface(contentTf);
		tvTitle.setTypeface(titleTf);
		etReason.setTypeface(contentTf);
		etPhone.setTypeface(contentTf);
	}

	private void setListener() {
		llBack.setOnClickListener(this);
		tvOk.setOnClickListener(this);
		etReason.addTextChangedListener(new OnTextChangedListener());
	}

	class OnTextChangedListener implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int lengthAfter) {
			// Reads the whole field instead of using s, and shows 500 minus its length followed by
			// 字, so 12 characters yield "488字".
			String text = etReason.getText().toString();
			int count = text.length();
			count = 500 - count;
			tvCount.setText(count+"字");
		}

		@Override
		public void afterTextChanged(Editable s) {
		
		}
		
	}
	/**
	 * Reached because this activity is registered as the click listener in setListener; the view
	 * id selects finish or submit, and the click is then passed on to the base class.
	 */
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
		case R.id.i_ll_user_callback_back:
			finish();
			break;
		case R.id.i_tv_user_callback_ok:
			sendCallBack();
			break;
		}
		super.onClick(view);
	}
	private void sendCallBack() {
		String phone = etPhone.getText().toString();
		String word = etReason.getText().toString();
		// Only plain spaces are stripped, and only for the emptiness check, so input made of
		// spaces alone is rejected while the unstripped word is what gets sent.
		String reword = word.replace(" ", "");
		// Checks run in this order and stop at the first failure, each with its own toast: empty
		// feedback, empty phone, phone failing CheckPhoneUtils.isMobileNum, then no network.
		if(StringUtils.isEmpty(reword)){
			showToast(getString(R.string.s_user_call_back_input));
		}
		else if (TextUtils.isEmpty(phone)) {
			showToast(getString(R.string.s_user_call_back_input_phone));
		} else if (!CheckPhoneUtils.isMobileNum(phone)) {
			showToast(getString(R.string.s_please_input_right_phone));
		} else if (!CheckNetUtils.checkNet(mContext)) {
			showToast(getString(R.string.s_no_net));
		} else {
			sendTuiPost(word, phone);
		}

	}
	private void sendTuiPost(String word, String phone) {
		// Shown before the request is sent so the dialog covers the whole round trip.
		pdLoading.show();
		UserCallBack callback = new UserCallBack();
		Map<String, String> params = new HashMap<String, String>();
		params.put("content", word);
		params.put("phone", phone);
		mClient.sendPost("https://user.mapi.homemeal.example/Public/UserFeedback", params, callback);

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
			try {
				// Expects a JSON object with an int code and a string msg; a malformed body or a
				// missing field lands in the JSONException branch.
				JSONObject wObject  = NBSJSONObjectInstrumentation.init(responseInfo);
				int code = wObject.getInt("code");
				String message = wObject.getString("msg");
				// The server's msg is toasted for any code, and only code 0 closes the screen, so
				// other codes leave the entered text in place.
				showToast(message);
				pdLoading.dismiss();
				if (code == 0) {
					finish();
				}
				
			} catch (JSONException e) {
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
