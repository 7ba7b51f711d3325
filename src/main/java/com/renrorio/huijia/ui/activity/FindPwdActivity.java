/*
 * Password-reset screen: the user enters a phone number, requests an SMS code, then submits the
 * code with a new password through mControl. The results come back in getSmsVerifyCodeCallBack and
 * findPwdCallBack, which read a Code entity from mModel. The resend countdown lives in the shared
 * GlobalParams.CODE_SECOND, so a new instance of this screen resumes a countdown from the stored
 * value. A java.util.Timer hands the VerifyCodeThread runnable to messageProxy once a second, and
 * that runnable updates tvSendCode.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.Code;
import com.renrorio.huijia.utils.CheckPhoneUtils;
import com.renrorio.huijia.utils.KeyBoardUtil;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.LoginTipDrawerUp;

import java.util.Timer;
import java.util.TimerTask;

public class FindPwdActivity extends BaseActivity<SingleControl>{
	/**
	 * A fresh Timer is built for each countdown, because a cancelled Timer cannot be scheduled
	 * again.
	 */
	private Timer timer;

	@Bind(R.id.iv_close1)
	ImageView ivClose1;
	@Bind(R.id.iv_close2)
	ImageView ivClose2;
	@Bind(R.id.drawer_tip)
	LoginTipDrawerUp drawerTip;  //获取验证码提示horDrawer
	@Bind(R.id.et_phone)
	EditText etPhone;
	@Bind(R.id.et_code)
	EditText etCode;
	@Bind(R.id.tv_send_code)
	TextView tvSendCode;
	@Bind(R.id.et_pwd)
	EditText etPwd;
	@Bind(R.id.iv_pwd_eye)
	ImageView ivPwdEye;
	@Bind(R.id.tv_commit)
	TextView tvCommit;
	@Bind(R.id.tv_find_pwd)
	TextView tvFindPwd;

	private static final int drawerStayTime = 5;
	/**
	 * resetTimerThread treats 30 as idle and 1..29 as a countdown to resume.
	 */
	private static final int VERIFY_CODE_SECONDS = 30;
	private VerifyCodeThread verifyCodeThread;
	private boolean isShowPwd = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pwd);
		ButterKnife.bind(this);
		initStatusBar();
		initData();
		initView();
		initListener();
		// Runs after initData, which sets GlobalParams.CODE_SECOND to VERIFY_CODE_SECONDS only when it
		// is outside 1..VERIFY_CODE_SECONDS. resetTimerThread reads that value.
		resetTimerThread();
	}

	/**
	 * Prefills the phone only when the user_phone extra has exactly 11 characters. Then clamps
	 * CODE_SECOND: a leftover 0 or 45 becomes 30, while 12 is kept so the countdown can resume.
	 */
	private void initData(){
		if(getIntent() != null && getIntent().hasExtra("user_phone")){
			String user_phone = getIntent().getStringExtra("user_phone");
			if(!TextUtils.isEmpty(user_phone) && user_phone.length() == 11){
				etPhone.setText(user_phone);
				etPhone.setSelection(user_phone.length());
			}
		}
		if(GlobalParams.CODE_SECOND <= 0 || GlobalParams.CODE_SECOND > VERIFY_CODE_SECONDS)
			GlobalParams.CODE_SECOND = VERIFY_CODE_SECONDS;
	}

	private void initView(){
		setContentTypeface(tvFindPwd, tvCommit, tvSendCode, etCode, etPhone, etPwd);
	}

	private void initListener() {
		ivClose1.setOnClickListener(this);
		ivClose2.setOnClickListener(this);
		tvSendCode.setOnClickListener(this);
		tvCommit.setOnClickListener(this);
		ivPwdEye.setOnClickListener(this);
		etPwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

			@Override
			public void afterTextChanged(Editable editable) {
				// setLetterSpacing exists only from API 21. On newer devices a non-empty password
				// gets 0.3 em spacing, and an emptied field goes back to 0.
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)return;
				if(TextUtils.isEmpty(editable))
					etPwd.setLetterSpacing(0);
				else
					etPwd.setLetterSpacing(0.3f);
			}
		});
	}

	/**
	 * 初始化验证码获取的时间值，若小于VERIFY_CODE_SECONDS则继续倒计时
	 */
	private void resetTimerThread(){
		// Only 1..29 restarts the ticks, locks tvSendCode and shows the remaining seconds. In that
		// case a phone stored in the account preferences overwrites whatever initData put into
		// etPhone.
		verifyCodeThread = new VerifyCodeThread(GlobalParams.CODE_SECOND);
		if(GlobalParams.CODE_SECOND > 0 && GlobalParams.CODE_SECOND < VERIFY_CODE_SECONDS) {
			timer = new Timer();
			// Delay 0 with a period of 1000 ms: the first tick runs at once, then one runs every
			// second.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					messageProxy.postRunnable(verifyCodeThread);
				}
			}, 0, 1000);
			tvSendCode.setSelected(true);
			tvSendCode.setClickable(false);
			tvSendCode.setText(GlobalParams.CODE_SECOND + "s");
			if(!TextUtils.isEmpty(getAccountSharedPreferences().user_phone())) {
				etPhone.setText(getAccountSharedPreferences().user_phone());
				etPhone.setSelection(getAccountSharedPreferences().user_phone().length());
			}
		}
	}

	@Instrumented
	@Override
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_close1:
		case R.id.iv_close2:
			finish();
			break;
		case R.id.tv_send_code: //获取验证码
			if (!CheckNetUtils.checkNet(mContext)) {
				showToast(getString(R.string.s_no_net));
			} else {
				String phone = etPhone.getText().toString().trim();
				if(isPhoneNumValid(phone)) {
					getSmsVerifyCode(phone);
				}
			}
			break;
		case R.id.iv_pwd_eye:
			// false means the password is masked now. This branch switches to plain text with the
			// open-eye icon, then the flag flips. The cursor then moves to the end of the trimmed
			// text.
			if(!isShowPwd) {
				etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				ivPwdEye.setImageResource(R.drawable.ic_open_eye_gray);
			}else{
				etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				ivPwdEye.setImageResource(R.drawable.ic_close_eye_gray);
			}
			isShowPwd = !isShowPwd;
			String s = etPwd.getText().toString().trim();
			if(!TextUtils.isEmpty(s))
				etPwd.setSelection(s.length());
			break;
		case R.id.tv_commit:    //提交修改
			if (!CheckNetUtils.checkNet(mContext)) {
				showToast(getString(R.string.s_no_net));
			} else {
				findPwd();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Starts a full countdown. A value below 30 means a timer may be live, so it is cancelled
	 * first. Then both the shared value and the runnable are rewound to 30, and tvSendCode is
	 * locked before the first tick arrives.
	 */
	private void initTimerThread(){
		if(GlobalParams.CODE_SECOND < VERIFY_CODE_SECONDS) 
			if(timer != null) timer.cancel();
		GlobalParams.CODE_SECOND = VERIFY_CODE_SECONDS;
		verifyCodeThread.timerValue = VERIFY_CODE_SECONDS;
		tvSendCode.setSelected(true);
		tvSendCode.setClickable(false);
		tvSendCode.setText(GlobalParams.CODE_SECOND + "s");
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				messageProxy.postRunnable(verifyCodeThread); // 发送一个Runnable（叫verifyCodeThread）的消息  
			}
		}, 0, 1000);
	}

	/**
	 * 获取验证码
	 */
	private void getSmsVerifyCode(String phone) {
		if (!CheckNetUtils.checkNet(mContext)) {
			showToast(getString(R.string.s_no_net));
		} else {
			// The countdown starts before the request goes out, so tvSendCode is locked at once.
			initTimerThread();
			mControl.getSmsVerifyCode(phone, 0);

		}
	}
	/**
	 * 获取验证码的回调
	 */
	public void getSmsVerifyCodeCallBack() {
		// Reads the result stored under key 1. drawerTip opens only when code is 0 and
		// data.code_type is 1. The returned code is copied into etCode only when
		// ConstantValues.Runtime_Mode is 1.
		Code entity = (Code) mModel.get(1);
		if (entity != null){
			if(!TextUtils.isEmpty(entity.getMsg()))
				showToast(entity.getMsg());
			if (entity.getCode() == 0 && entity.getData() != null && entity.getData().getCode_type() == 1)
				drawerTip.open(drawerStayTime);
			if(entity.getData() != null && ConstantValues.Runtime_Mode == 1){
				String code = entity.getData().getCode();
				if(!TextUtils.isEmpty(code)){
					etCode.setText(code);
					etCode.setSelection(code.length());
				}
			}
		}
	}

	/**
	 * 重置密码
	 */
	private void findPwd() {
		// Checks run in order on trimmed input and stop at the first failure, each with its own
		// toast: a valid phone, a non-empty code, a non-empty password. Last, the password is
		// rejected if Util.filterEngMath drops any of its characters.
		String name = etPhone.getText().toString().trim();
		String code = etCode.getText().toString().trim();
		String password = etPwd.getText().toString().trim();
		if(isPhoneNumValid(name)) {
			if (TextUtils.isEmpty(code)) {
				showToast(getResources().getString(R.string.s_login_please_enter_code));
			} else if (TextUtils.isEmpty(password)) {
				showToast(getString(R.string.s_login_please_enter_psw));
			} else if (Util.filterEngMath(password).length() != password.length()) {
				showToast(getString(R.string.s_login_set_psw_alert));
			} else {
				KeyBoardUtil.hideKeyboard(this);
				mControl.findPwd(name, code, password);
			}
		}
	}

	/**
	 * 重置密码的回调
	 */
	public void findPwdCallBack() {
		Code entity = (Code) mModel.get("Code");
		if (entity != null) {
			if(!TextUtils.isEmpty(entity.getMsg()))
				showToast(entity.getMsg());
			// The screen closes only on code 0; otherwise it stays open so the input can be
			// corrected and sent again.
			if (entity.getCode() == 0) {
				finish();
			}
		}
	}

	/**
	 * Returns true only for a non-empty string that CheckPhoneUtils.isMobileNum accepts. Both
	 * failures show their own toast here, so callers simply do nothing on false.
	 */
	private boolean isPhoneNumValid(String tele) {
		boolean isValid = false;
		if (!TextUtils.isEmpty(tele)) {
			if (CheckPhoneUtils.isMobileNum(tele)) {
				isValid = true;
			} else {
				showToast(getResources().getString(R.string.s_login_please_right_phone));
			}
		} else {
			showToast(getResources().getString(R.string.s_login_please_enter_phone));
		}
		return isValid;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Stops the ticks. CODE_SECOND keeps its last value for the next instance to resume.
		if(timer != null) timer.cancel();
		super.onDestroy();
	}

	/**
	 * Run once per tick. Starting from 30, ticks show 30s, 29s … 1s, each storing the decremented
	 * value. The tick after 1s sees 0: it cancels the timer, resets both values to 30 and
	 * re-enables tvSendCode with a retry label.
	 */
	private class VerifyCodeThread implements Runnable {
		int timerValue = VERIFY_CODE_SECONDS;

		public VerifyCodeThread(int time) {
			this.timerValue = time;
		}

		@Override
		public void run() {
			if(timerValue > 0){
				tvSendCode.setSelected(true);
				tvSendCode.setClickable(false);
				tvSendCode.setText(timerValue + "s");
				timerValue--;
				GlobalParams.CODE_SECOND = timerValue;
			}else{
				if(timer != null) timer.cancel();
				GlobalParams.CODE_SECOND = VERIFY_CODE_SECONDS;
				timerValue = GlobalParams.CODE_SECOND;
				tvSendCode.setSelected(false);
				tvSendCode.setClickable(true);
				tvSendCode.setText("重新获取");
			}
		}
	}
}
