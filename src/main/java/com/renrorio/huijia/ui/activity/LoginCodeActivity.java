/*
 * Runs a login by verification code. The user enters a phone number and asks mControl for an SMS
 * or voice code, then logs in with phone plus code; the screen finishes with LOGIN_OK or
 * LOGIN_FAIL as its result. A 30-second resend countdown lives in GlobalParams.CODE_SECOND, so it
 * carries over when this screen is closed and reopened. A java.util.Timer fires every second and
 * hands VerifyCodeThread to messageProxy, which updates the send button and unlocks the voice
 * option below 15 seconds. Server replies arrive through the public CallBack methods, each reading
 * its entity from mModel index 1.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.growingio.android.sdk.collection.GrowingIO;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.Code;
import com.renrorio.huijia.model.Login;
import com.renrorio.huijia.utils.AnimUtils;
import com.renrorio.huijia.utils.CheckPhoneUtils;
import com.renrorio.huijia.utils.KeyBoardUtil;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.statistics.HJClickAgent;
import com.renrorio.huijia.view.LoginTipDrawerUp;

import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;

public class LoginCodeActivity extends BaseActivity<SingleControl> {

	/**
	 * Request code for the password screen. onActivityResult only acts when that screen answers
	 * with BACK_TO_LOGIN.
	 */
	private static final int GOTO_PSW_LOGIN = 1000;
	private static final int BACK_TO_LOGIN = 1001;
	@Bind(R.id.i_iv_login_code_close_all)
	ImageView ivCloseAll;
	@Bind(R.id.i_drawer_login_code_tip)
	LoginTipDrawerUp drawerTip;
	@Bind(R.id.i_et_login_code_phone)
	EditText etPhone;
	@Bind(R.id.i_iv_login_code_alert)
	ImageView ivAlert;
	@Bind(R.id.i_et_login_code_code)
	EditText etCode;
	@Bind(R.id.i_tv_login_code_send_code)
	TextView tvSendCode;
	@Bind(R.id.i_tv_login_code_voice_tip)
	TextView tvVoiceTip;
	@Bind(R.id.i_tv_login_code_voice)
	TextView tvVoice;
	@Bind(R.id.i_btn_login_code_login)
	Button btnLogin;
	@Bind(R.id.i_tv_login_code_psw)
	TextView tvPsw;
	@Bind(R.id. i_tv_code_login_font1)
	TextView tvFont1;
	@Bind(R.id.i_tv_login_code_user_xieyi)
	TextView tvXieyi;
	@Bind(R.id.i_vs_login_code_alert)
	ViewStub vsAlert;
	@Bind(R.id. ll_voice_layout)
	LinearLayout llVoiceLayout;

	/**
	 * Stays null until the first reply with code 206 inflates vsAlert in getSmsVerifyCodeCallBack.
	 */
	private LinearLayout llAlertHint;
	private TextView tvAlertHint;
	private Timer timer;
	/**
	 * Length of the resend countdown. GlobalParams.CODE_SECOND holding this value means no
	 * countdown is running.
	 */
	private static final int VERIFY_CODE_SECONDS = 30;
	private VerifyCodeThread verifyCodeThread;
	private static final int LOGIN_OK = 301;
	private static final int LOGIN_FAIL = 302;


	/**
	 * Read from the launching intent, default 0, and passed on to the SMS request, to login and to
	 * the password screen.
	 */
	private int kitchen_id = 0;
	/**
	 * Taken from the latest successful SMS or voice reply and sent with login. A value of 1 opens
	 * the tip drawer.
	 */
	private int code_type = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_code);
		ButterKnife.bind(this);
		initData();
		initView();
		// Must follow ButterKnife.bind because it writes to the bound views. It also follows
		// initView, so a resumed countdown can show llVoiceLayout again after initView hid it.
		resetTimerThread();
		setListener();
	}

	private void initData(){
		ShowActivityUtils sUtils = new ShowActivityUtils(this, "ValidCodeLogin", "", "", "", "", "", "");
		sUtils.getShowDialog();
		if (getIntent() != null && getIntent().hasExtra("kitchen_id")) {
			kitchen_id = getIntent().getIntExtra("kitchen_id", 0);
		}
	}

	private void initView(){
		setTextViewUnderLine(tvXieyi);
		setTextViewUnderLine(tvVoice);
		setTextViewUnderLine(tvPsw);
		setContentTypeface(tvFont1, tvPsw, tvSendCode, tvXieyi, etCode, etPhone, btnLogin, tvVoiceTip, tvVoice);
		llVoiceLayout.setVisibility(View.GONE);
	}

	private void resetTimerThread(){
		// 恢复与登陆界面的计时
		verifyCodeThread = new VerifyCodeThread(GlobalParams.CODE_SECOND);
		// Resumes only a countdown already in progress: 0 and the idle value 30 both skip it.
		// Example: leaving with 20 seconds left and reopening restarts ticking at 20 without
		// sending a new code.
		if (GlobalParams.CODE_SECOND > 0 && GlobalParams.CODE_SECOND < VERIFY_CODE_SECONDS) {
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					// need handler to update ui
					messageProxy.postRunnable(verifyCodeThread);
				}
			}, 0, 1000);
			tvSendCode.setSelected(true);
			tvSendCode.setClickable(false);
			tvSendCode.setText("重新获取（" + GlobalParams.CODE_SECOND + "）");
			// Refills the number saved by getSmsVerifyCodeCallBack and puts the cursor after its
			// last digit.
			if ( !TextUtils.isEmpty(getAccountSharedPreferences().
					user_phone())) {
				etPhone.setText(getAccountSharedPreferences().user_phone());
				etPhone.setSelection(getAccountSharedPreferences().user_phone().length());
			}
			// Same threshold as VerifyCodeThread, so the voice row shows at once when fewer than
			// 15 seconds remain.
			if (GlobalParams.CODE_SECOND < 30/2) {
				llVoiceLayout.setVisibility(View.VISIBLE);
			}
		}
	}


	private void setListener() {
		ivCloseAll.setOnClickListener(this);
		tvSendCode.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		ivAlert.setOnClickListener(this);
		tvXieyi.setOnClickListener(this);
		tvPsw.setOnClickListener(this);
		tvVoice.setOnClickListener(this);

		// Voice stays disabled until VerifyCodeThread enables it, either below 15 seconds or when
		// the count ends.
		tvVoice.setClickable(false);

	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.i_iv_login_code_close_all:
			HJClickAgent.onEvent(mContext,"CodeLoginClose");
			setResult(LOGIN_FAIL);
			finish();
			break;
		case R.id.i_iv_login_code_alert:
			AnimUtils.amAlphaHideView(llAlertHint);
			break;
		case R.id.i_tv_login_code_send_code:
			HJClickAgent.onEvent(mContext,"CodeLoginGetCode");
			String phone_test = etPhone.getText().toString().trim();
			// isPhoneNumValid shows its own toast on failure, so nothing more is needed when it
			// returns false.
			if (isPhoneNumValid(phone_test)) {
				getSmsVerifyCode(phone_test);
			}
			break;

		case R.id.i_tv_login_code_voice:
			String phone = etPhone.getText().toString().trim();
			if (isPhoneNumValid(phone)) {
				getVoiceVerifyCode(phone);
			}
			break;

		case R.id.i_btn_login_code_login:
			HJClickAgent.onEvent(mContext,"CodeLoginLogin");
			login();
			break;

		case R.id.i_tv_login_code_psw:
			HJClickAgent.onEvent(mContext,"CodeLoginPswLogin");
			Intent intent = new Intent(mContext, LoginPwdActivity.class);
			intent.putExtra("kitchen_id", kitchen_id);
			// The result comes back in onActivityResult, which can close this screen as well.
			startActivityForResult(intent, GOTO_PSW_LOGIN);
			break;

		case R.id.i_tv_login_code_user_xieyi:
			HJClickAgent.onEvent(mContext,"CodeLoginUserXieyi");
			Intent uintent = new Intent(mContext, HJHtmlActivity.class);
			uintent.putExtra("url", ConstantValues.SERVER_ADDRESS + "/Public/CAgreement?title=用户协议");
			startActivity(uintent);
			break;

		// The inflated hint layout has this activity as its click listener, so tapping the hint
		// hides it.
		case R.id.i_ll_login_code_alert_hint:
			llAlertHint.setVisibility(View.GONE);
			break;

		default:
			break;
		}

	}

	/**
	 * Starts a fresh 30-second count. A running timer is cancelled first, because each Timer has
	 * its own thread and two of them would tick twice per second. The voice option is disabled
	 * again until the count drops.
	 */
	private void initTimerThread(){
		if (GlobalParams.CODE_SECOND < VERIFY_CODE_SECONDS) {
			if (timer != null) {
				timer.cancel();
			}
		}
		GlobalParams.CODE_SECOND = VERIFY_CODE_SECONDS;
		// The same VerifyCodeThread is reused, so resetting its counter makes the next tick show
		// 30.
		verifyCodeThread.timerValue = VERIFY_CODE_SECONDS;
		tvSendCode.setSelected(true);
		tvSendCode.setClickable(false);
		tvSendCode.setText("重新获取（" + GlobalParams.CODE_SECOND + "）");

		tvVoice.setClickable(false);
		tvVoice.setTextColor(getResources().getColor(R.color.c_home_search_font));
		tvVoiceTip.setTextColor(getResources().getColor(R.color.c_home_search_font));

		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// need handler to update ui
				messageProxy.postRunnable(verifyCodeThread);
			}
		}, 0, 1000);
	}

	private void getSmsVerifyCode(String phone){
		// Without a network nothing is sent and the countdown does not start.
		if (!CheckNetUtils.checkNet(mContext)) {
			showToast(getString(R.string.s_no_net));
			return;
		}
		// The countdown starts before the reply is known, so the button is locked even if the
		// request later fails.
		initTimerThread();
		mControl.getSmsVerifyCode(phone,kitchen_id);
	}

	/**
	 * Reads the SMS reply from mModel index 1. Code 0 hides the alert icon, saves the phone for a
	 * resumed countdown and records code_type. Code 206 shows the alert icon and puts the server's
	 * message into the hint panel. Any other code only shows the toast.
	 */
	public void getSmsVerifyCodeCallBack() {
		Code entity = (Code) mModel.get(1);
		showToast(entity.getMsg());
		if (entity.getCode() == 0) {
			ivAlert.setVisibility(View.GONE);
			getAccountSharedPreferences().user_phone(etPhone.getText().toString().trim());
			code_type = entity.getData().getCode_type();
			if (code_type == 1) {
				// Argument 5 is passed to LoginTipDrawerUp.open as it stands.
				drawerTip.open(5);
			}
			//test code
			if (ConstantValues.Runtime_Mode == 1){
				etCode.setText(entity.getData().getCode());
			}
		} else if (entity.getCode() == 206) {
			ivAlert.setVisibility(View.VISIBLE);
			// A ViewStub can be inflated only once, so the first 206 reply inflates it and keeps
			// references to the layout and its text view. Later 206 replies reuse them.
			if (llAlertHint == null) {
				llAlertHint = (LinearLayout) vsAlert.inflate();
				tvAlertHint = (TextView) llAlertHint.findViewById(R.id.i_tv_login_code_alert_hint);
				llAlertHint.setOnClickListener(this);
			} else {
				llAlertHint.setVisibility(View.VISIBLE);
			}
			tvAlertHint.setText(entity.getData().getMsg());
			llAlertHint.setVisibility(View.VISIBLE);
			//test code
			if (ConstantValues.Runtime_Mode == 1){
				etCode.setText(entity.getData().getCode());
			}
		}
	}

	private void getVoiceVerifyCode(String phone){
		if (!CheckNetUtils.checkNet(mContext)){
			showToast(getString(R.string.s_no_net));
			return;
		}
		initTimerThread();
		mControl.getVoiceVerifyCode(phone);
	}

	/**
	 * Only a successful reply with code_type 1 changes the screen: it loads the server's toast_msg
	 * into the tip drawer before opening it. Unlike the SMS reply, it does not save the phone.
	 */
	public void getVoiceVerifyCodeCallBack(){
		Code entity = (Code) mModel.get(1);
		showToast(entity.getMsg());

		if (entity.getCode() == 0) {
			code_type = entity.getData().getCode_type();
			if (code_type == 1) {
				drawerTip.setTipContent(entity.getData().getToast_msg());
				drawerTip.open(5);
			}
		}
	}

	/**
	 * Checks the phone first, then requires a non-empty code. The keyboard is hidden before the
	 * request is sent.
	 */
	private void login(){
		String phone = etPhone.getText().toString().trim();
		String code = etCode.getText().toString().trim();
		if (isPhoneNumValid(phone)) {
			if (TextUtils.isEmpty(code)) {
				showToast(getResources().getString(R.string.s_login_please_enter_code));
			} else {
				KeyBoardUtil.hideKeyboard(this);
				//0表示验证码登录
				mControl.login(phone, code, 0 + "", code_type, kitchen_id);
			}
		}
	}

	/**
	 * On code 0 this stops the countdown and sets it to the idle value, so the next visit does not
	 * resume it. It saves token, phone, login flag and balance, registers push aliases and
	 * analytics ids, and then finishes with LOGIN_OK. On any other code the screen only shows the
	 * message and stays open.
	 */
	public void loginCallBack() {
		Login entity = (Login) mModel.get(1);
		showToast(entity.getMsg());
		if (entity.getCode() == 0) {
			//如果登陆成功 就停止计时
			GlobalParams.CODE_SECOND = VERIFY_CODE_SECONDS;
			if (timer != null) {
				timer.cancel();
			}
			// The trimmed phone serves as the user id for the push registration below.
			String uid = etPhone.getText().toString().trim();
			getAccountSharedPreferences().uToken(entity.getData().getUtoken());
			getAccountSharedPreferences().user_phone(uid);
			getAccountSharedPreferences().is_login(true);
			getAccountSharedPreferences().balance(entity.getData().getTotal()+"");

			restartJpush(entity.getData().getUtoken());
			com.f2f.core.OyePush.Register(uid);
			HJClickAgent.setToken(entity.getData().getUtoken());
			GrowingIO.getInstance().setCS1("phone", getAccountSharedPreferences().user_phone());
			setResult(LOGIN_OK);
			finish();
		}
	}

	/**
	 * Empty input and a number that CheckPhoneUtils rejects show different toasts, and both return
	 * false.
	 */
	private boolean isPhoneNumValid(String phone_test) {
		if (!StringUtils.isEmpty(phone_test)) {
			if (CheckPhoneUtils.isMobileNum(phone_test)) {
				return true;
			} else {
				showToast(getResources().getString(R.string.s_login_please_right_phone));
				return false;
			}
		}
		showToast(getResources().getString(R.string.s_login_please_enter_phone));
		return false;
	}

	/**
	 * 登陆成功后重启极光推送并设置别名
	 */
	private void restartJpush(final String token) {
		// The alias is the part of the base64-decoded token before the first underscore; with no
		// underscore, split returns the whole decoded string. The callback ignores the result.
		JPushInterface.resumePush(getApplicationContext());
		final String ut = Util.base64Decode(token);
		String rid = ut.split("_")[0];
		JPushInterface.setAlias(getApplicationContext(), rid, new TagAliasCallback() {
			@Override
			public void gotResult(int i, String s, Set<String> set) {
			}
		});
	}

	/**
	 * A Runnable that runs once per timer tick through messageProxy. While timerValue is above 0
	 * it displays the value, decrements it and copies it into GlobalParams.CODE_SECOND. At 0 it
	 * cancels the timer, resets to 30 and enables both send options again.
	 */
	private class VerifyCodeThread implements Runnable {
		int timerValue = VERIFY_CODE_SECONDS;

		public VerifyCodeThread(int timerValue) {
			this.timerValue = timerValue;
		}

		@Override
		public void run() {
			if (timerValue > 0) {
				tvSendCode.setSelected(true);
				tvSendCode.setClickable(false);
				tvSendCode.setText("重新获取（" + timerValue + "）");

				//15秒后能点语音验证码
				if (timerValue < VERIFY_CODE_SECONDS/2) {
					if (!llVoiceLayout.isShown()) {
						llVoiceLayout.setVisibility(View.VISIBLE);
					}
					if (!tvVoice.isClickable()) {
						tvVoice.setClickable(true);
						tvVoice.setTextColor(getResources().getColor(R.color.c_home_city_font));
						tvVoiceTip.setTextColor(getResources().getColor(R.color.c_text_black));
					}
				}
				// The decrement follows the display, so a start at 30 shows 30 down to 1. The tick
				// after 1 sees 0 and takes the reset branch.
				timerValue--;
				GlobalParams.CODE_SECOND = timerValue;
			} else {
				if (timer != null)
					timer.cancel();
				GlobalParams.CODE_SECOND = VERIFY_CODE_SECONDS;
				timerValue = GlobalParams.CODE_SECOND;
				tvSendCode.setSelected(false);
				tvSendCode.setClickable(true);
				tvSendCode.setText("重新获取");

				tvVoice.setClickable(true);
				tvVoice.setTextColor(getResources().getColor(R.color.c_home_city_font));
				tvVoiceTip.setTextColor(getResources().getColor(R.color.c_text_black));
			}
		}
	}

	@Override
	protected void onResume() {
		HJClickAgent.onPageStart("HJCodeLoginActivity");
		HJClickAgent.onResume(this);
		super.onResume();
	}


	@Override
	protected void onPause() {
		HJClickAgent.onPageEnd("HJCodeLoginActivity");
		HJClickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the ticks and asks messageProxy to drop pending runs of verifyCodeThread.
		// GlobalParams.CODE_SECOND keeps its value, so a new instance can resume the count.
		if (timer != null) {
			timer.cancel();
		}
		messageProxy.removeCallBack(verifyCodeThread);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes the is_login flag stored in mSp on to this screen's caller, and returning from
		// the password screen closes this screen too. Every other request and result pair goes to
		// the base class.
		if (requestCode == GOTO_PSW_LOGIN && resultCode == BACK_TO_LOGIN){
			boolean is_login = mSp.getBoolean("is_login", false);
			if (is_login){
				setResult(LOGIN_OK);
			}else {
				setResult(LOGIN_FAIL);
			}
			finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
