/*
 * Lets a user reset a forgotten password with a phone number, an SMS code and a new password. Taps
 * go through onClick to clickSendCode or checkIfCanResetPsw, which validate input before posting
 * to the server. Each request carries a ResetCallBack tagged with SEND_CODE or RESET_PASSWORD, and
 * a successful reply is passed to mHandler as a Message. Sending a code starts a one-second
 * java.util.Timer whose ticks, also delivered through mHandler, count down
 * GlobalParams.PSW_FIND_SECOND and relabel the send button. That counter is static and holds 60
 * when idle, so a countdown begun on an earlier visit is picked up again by checkIfstartCountDown.
 */
package com.renrorio.huijia.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.HJApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.domain.Code;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.utils.CheckPhoneUtils;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HJFindPswActivity extends HJBaseActivity{
	/**
	 * SEND_CODE and RESET_PASSWORD tag which request a ResetCallBack answers; the HANDLER_* values
	 * are Message.what codes for mHandler.
	 */
	private final static int SEND_CODE = 1;
	private final static int RESET_PASSWORD = 4;
	/**
	 * Result code set only when the close icon is tapped; the back link finishes with no result.
	 */
	private final static int BACK_TO_PSW = 1003;
	private final static int HANDLER_SEND_CODE = 2;
	private final static int HANDLER_CODE_NUM = 0;
	// 执行计时的handler	
	private final static int HANDLER_CODE_NUM1 = 3;
	private final static int HANDLER_RESET_PASSWORD = 5;
	private LinearLayout llBack;
	private ImageView ivClose ;
	private EditText etPhone;
	private EditText etCode;
	private EditText etPsw;
	private TextView tvSendCode;
	private Button btnOk;
	/**
	 * A new Timer is made each time a countdown starts; its task runs on the timer's own thread
	 * and only posts messages, so all view changes happen in mHandler.
	 */
	private Timer timer;
	/** 找回密码页面 */
	private TextView tvTitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_login_find_psw);
		init();
		setListener();
		// Picks up a countdown that is already running, for example after the page was closed and
		// opened again during the wait.
		checkIfstartCountDown();
	}
	/**
	 * 初始化各种控件
	 */
	private void init() {
		llBack = (LinearLayout)findViewById(R.id.i_ll_login_find_psw_back);
		ivClose = (ImageView)findViewById(R.id.i_iv_login_find_psw_close);
		etPhone = (EditText)findViewById(R.id.i_et_login_find_psw_phone);
		etCode = (EditText)findViewById(R.id.i_et_login_find_psw_code);
		etPsw = (EditText)findViewById(R.id.i_et_login_find_psw_psw);
		tvSendCode = (TextView)findViewById(R.id.i_tv_login_find_psw_send_code);
		btnOk = (Button)findViewById(R.id.i_btn_login_find_psw_ok);
		tvTitle = (TextView)findViewById(R.id.i_tv_find_psw_title);

		ShowActivityUtils sUtils = new ShowActivityUtils(mContext, "FindPassword", "", "", "", "", "", "");
		sUtils.getShowDialog();
		tvSendCode.setTypeface(HJApplication.contentTf);
		tvTitle.setTypeface(HJApplication.titleTf);
		etCode.setTypeface(HJApplication.contentTf);
		etPhone.setTypeface(HJApplication.contentTf);
		etPsw.setTypeface(HJApplication.contentTf);
		btnOk.setTypeface(HJApplication.contentTf);
	}
	/** 设置控件的监听 */
	private void setListener(){
		llBack.setOnClickListener(this);
		ivClose.setOnClickListener(this);
		tvSendCode.setOnClickListener(this);
		btnOk.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
			case R.id.i_ll_login_find_psw_back :
				HJClickAgent.onEvent(mContext, "FindPswBack");
				finish();
				break;
			case R.id.i_iv_login_find_psw_close :
				HJClickAgent.onEvent(mContext, "FindPswClose");
				setResult(BACK_TO_PSW);
				finish();
				break;
			case R.id.i_tv_login_find_psw_send_code :
				HJClickAgent.onEvent(mContext, "FindPswGetCode");
				clickSendCode();
				break;
			case R.id.i_btn_login_find_psw_ok :
				HJClickAgent.onEvent(mContext, "FindPswOk");
				checkIfCanResetPsw();
				break;
		}
		super.onClick(v);
	}
	/**
	 * 判断是否能重置密码
	 */
	private void checkIfCanResetPsw(){
		String phoneNum = etPhone.getText().toString();
		String code = etCode.getText().toString();
		// Spaces are removed before any check, so "ab 12" is both validated and sent as "ab12".
		String psw = etPsw.getText().toString().replace(" ", "");
		// The checks run in a fixed order and only the first failure is shown; the request goes
		// out only when all of them pass.
		if(StringUtils.isEmpty(phoneNum)){
			showToast(getResources().getString(R.string.s_login_please_enter_phone));
		}else if(!CheckPhoneUtils.isMobileNum(phoneNum)){
			showToast(getResources().getString(R.string.s_login_please_right_phone));
		}else if(StringUtils.isEmpty(code)){
			showToast(getString(R.string.s_login_please_enter_code));
		}else if(StringUtils.isEmpty(psw)){
			showToast(getString(R.string.s_login_please_enter_psw));
		}else if(Util.filterEngMath(psw).length() == psw.length()){
			resetPsw(phoneNum, code, psw);
		}else{
			showToast(getString(R.string.s_login_set_psw_alert));
		}
	}
	/**
	 * 获取验证码，先验证手机号码
	 */
	private void clickSendCode(){
		String phone = etPhone.getText().toString();
		if(!StringUtils.isEmpty(phone)){
			if(CheckPhoneUtils.isMobileNum(phone)){
				sendCode(phone);
			}else{
				showToast(getResources().getString(R.string.s_login_please_right_phone));
			}
		}else{
			showToast(getResources().getString(R.string.s_login_please_enter_phone));
		}
	}
	/**
	 * 判断是否开始倒计时，看当前的秒数是否小于60
	 * 小于60秒为开始了倒计时
	 */
	private void checkIfstartCountDown(){
		// 60 is the idle value, so anything lower means a code was sent recently and the wait is
		// not over.
		if(GlobalParams.PSW_FIND_SECOND < 60){
			tvSendCode.setText("再次发送（"+ GlobalParams.PSW_FIND_SECOND +"）");
			tvSendCode.setSelected(true);
			tvSendCode.setClickable(false);
			timer = new Timer();
			// These ticks post HANDLER_CODE_NUM1, which relabels the button but does not decrement
			// the shared counter.
			timer.schedule(new TimerTask() {
				
				@Override
				public void run() {
					mHandler.sendEmptyMessage(HANDLER_CODE_NUM1);
				}
			}, 0 , 1000);
		}
	}
	/**
	 * 执行重置密码的方法
	 * @param phoneNum String  手机号码
	 * @param code String 验证码
	 * @param psw String 重置的密码
	 */
	private void resetPsw(String phoneNum,String code,String psw){
		if(CheckNetUtils.checkNet(mContext)){
			ResetCallBack callback = new ResetCallBack();
			// The tag makes onSuccess parse the reply as a password reset.
			callback.setCount(RESET_PASSWORD);
			Map<String, String> params = new HashMap<String, String>();
			params.put("phone", phoneNum);
			params.put("v_code",code);
			params.put("password", psw);
			mClient.sendPost("https://user.mapi.kitchen.example/Passport/resetUserPassword", params, callback);
		}else {
			showToast(getString(R.string.s_no_net));
		}
	}
	/**
	 * 执行发送验证码的方法
	 * @param phone 手机号码
	 */
	private void sendCode(String phone){
		if(CheckNetUtils.checkNet(mContext)){
			// The button is locked before the request goes out, so repeated taps cannot start a
			// second timer or a second request.
			tvSendCode.setSelected(true);
			tvSendCode.setClickable(false);
			timer = new Timer();
			// With a delay of 0 and a period of 1000 ms, the first tick comes at once, so the
			// counter drops from 60 to 59 right away and the label then counts 59 down to 0.
			timer.schedule(new TimerTask() {
				
				@Override
				public void run() {
					mHandler.sendEmptyMessage(HANDLER_CODE_NUM);
				}
			}, 0 , 1000);
			ResetCallBack callback = new ResetCallBack();
			callback.setCount(SEND_CODE);
			Map<String, String> params = new HashMap<String, String>();
			params.put("phone", phone);
			mClient.sendPost("https://user.mapi.kitchen.example/Passport/sendVerificationCode", params, callback);
		}else {
			showToast(getString(R.string.s_no_net));
		}
	}
	@Override
	protected void onResume() {
		HJClickAgent.onPageStart("HJFindPswActivity");
		HJClickAgent.onResume(this);
		super.onResume();
	}
	@Override
	protected void onPause() {
		HJClickAgent.onPageEnd("HJFindPswActivity");
		HJClickAgent.onPause(this);
		super.onPause();
	}
	/**
	 * mHandler is made as a field during construction on the main thread, so these messages,
	 * whether from the timer or from network callbacks, are handled where views may be touched.
	 */
	class FindPswHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case HANDLER_CODE_NUM :
					// This is the only place the shared counter is decremented.
					GlobalParams.PSW_FIND_SECOND--;
					// An end value of 0 means the countdown is reset after 60 ticks, when the
					// counter reaches 0.
					secoundCountDown(0);
					break;
				case HANDLER_CODE_NUM1:
					// An end value of 60 means this branch only resets once the shared counter
					// reads 60 again.
					secoundCountDown(60);
					break;
				case HANDLER_SEND_CODE :
					// A code that was sent successfully needs no further UI step here; the
					// countdown is already running.
					break;
				case HANDLER_RESET_PASSWORD :
					com.renrorio.huijia.domain.Code codeData = (com.renrorio.huijia.domain.Code)msg.obj;
					showToast(codeData.getMsg());
					// After a successful reset the server's message is shown and the page closes
					// without setting a result.
					finish();
					break;
			}
			super.handleMessage(msg);
		}
	}
	public void secoundCountDown(int seconds){
		tvSendCode.setClickable(false);
		tvSendCode.setText("再次发送（"+ GlobalParams.PSW_FIND_SECOND +"）");
		// Once the counter reaches the given end value, the timer is stopped, the counter is put
		// back to its idle 60 and the button becomes tappable again with its original label.
		if(GlobalParams.PSW_FIND_SECOND == seconds){
			if(timer != null)
				timer.cancel();
			GlobalParams.PSW_FIND_SECOND = 60;
			tvSendCode.setText("发送验证码");
			tvSendCode.setSelected(false);
			tvSendCode.setClickable(true);
		}
	}
	private Handler mHandler = new FindPswHandler();
	class ResetCallBack implements HttpCallBack{
		/**
		 * Selects the branch in onSuccess; if setCount is never called it stays 0, which matches
		 * neither case, so the reply is ignored.
		 */
		private int mCount;
		public void setCount(int count){
			mCount = count;
		}
		public void onCallStart() {
			
		}
		public void onLoading(float progress) {
			
		}
		public void onSuccess(String responseInfo) {
			switch (mCount){
				case SEND_CODE :
					try {
						JSONObject sObject = NBSJSONObjectInstrumentation.init(responseInfo);
						// A code of 0 means success; any other code shows the server's msg text. A
						// missing field makes getInt or getString throw JSONException, which shows
						// the no-network text.
						int code = sObject.getInt("code");
						String str = sObject.getString("msg");
						if(code == 0){
							Code data = JSON.parseObject(responseInfo, Code.class);
							Message msg = new Message();
							msg.what =  HANDLER_SEND_CODE;
							msg.obj = data;
							mHandler.sendMessage(msg);
						}else{
							showToast(str);
						}
					} catch (JSONException e) {
						showToast(getString(R.string.s_no_net));
					}
					break;
				case RESET_PASSWORD :
					try {
						JSONObject rObject = NBSJSONObjectInstrumentation.init(responseInfo);
						int code = rObject.getInt("code");
						String str = rObject.getString("msg");
						if(code == 0){
							Code data = JSON.parseObject(responseInfo, Code.class);
							Message msg = new Message();
							msg.what = HANDLER_RESET_PASSWORD;
							msg.obj = data;
							mHandler.sendMessage(msg);
						}else{
							showToast(str);
						}
					} catch (JSONException e) {
						showToast(getString(R.string.s_no_net));
					}
					break;
			}
		}
		public void onFailure(Exception error, String msg) {
			// Any failed request shows the same no-network text, whichever call it was.
			showToast(getString(R.string.s_no_net));
		}
		
	}
	/**
	 * 显示验证码的土司
	 * @param msg Message msg
	 */
	public void showCodeToast(Message msg){
		com.renrorio.huijia.domain.Code code = (com.renrorio.huijia.domain.Code)msg.obj;
		String codeValue = code.getData().getCode();
		showToast(codeValue);
	}
}
