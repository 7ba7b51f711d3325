/*
 * Password-reset screen: the user enters phone, verification code and new password. "Send code"
 * requests a code and starts a one-second Timer that posts messages to FindPswHandler. The
 * remaining seconds live in GlobalParams.PSW_FIND_SECOND, shared beyond this activity, and
 * checkIfstartCountDown reads it on entry. "Ok" validates the inputs in order and posts the reset
 * request. ResetCallBack picks its branch by mCount; on a successful reset, the handler shows the
 * server message and closes the screen.
 */
package com.renrorio.huijia.ui.activity;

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
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.Code;
import com.renrorio.huijia.utils.CheckPhoneUtils;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HJFindPswActivity extends BaseActivity {
    /**
     * Tick that decrements the shared counter; its value 0 is also the target at which the
     * countdown ends.
     */
    private static final int HANDLER_CODE_NUM = 0;
    /**
     * Result set only by the close icon; the back button finishes without a result.
     */
    private static final int BACK_TO_PSW = 1003;
    /**
     * SEND_CODE and RESET_PASSWORD tag a ResetCallBack so onSuccess knows which request it
     * answers.
     */
    private static final int SEND_CODE = 1;
    private static final int RESET_PASSWORD = 4;
    private static final int HANDLER_SEND_CODE = 2;
    private static final int HANDLER_RESET_PASSWORD = 5;
    /**
     * Tick used when reopening during a countdown. It redraws the label without decrementing, and
     * its reset check compares against 60.
     */
    private static final int HANDLER_CODE_NUM1 = 3;
    /**
     * Created on the thread that builds the activity, so Timer threads hand ticks and results to
     * it, and the UI work runs on that looper.
     */
    private Handler mHandler = new FindPswHandler();
    private LinearLayout llBack;
    private ImageView ivClose;
    private EditText etPhone;
    private EditText etCode;
    private EditText etPsw;
    private TextView tvSendCode;
    private Button btnOk;
    /**
     * Replaced on each send; only the most recent Timer is reachable for cancel.
     */
    private Timer timer;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_login_find_psw);
        init();
        setListener();
        // Must run after init, since it writes to tvSendCode.
        checkIfstartCountDown();
    }

    private void init() {
        llBack = (LinearLayout) findViewById(R.id.i_ll_login_find_psw_back);
        ivClose = (ImageView) findViewById(R.id.i_iv_login_find_psw_close);
        etPhone = (EditText) findViewById(R.id.i_et_login_find_psw_phone);
        etCode = (EditText) findViewById(R.id.i_et_login_find_psw_code);
        etPsw = (EditText) findViewById(R.id.i_et_login_find_psw_psw);
        tvSendCode = (TextView) findViewById(R.id.i_tv_login_find_psw_send_code);
        btnOk = (Button) findViewById(R.id.i_btn_login_find_psw_ok);
        tvTitle = (TextView) findViewById(R.id.i_tv_find_psw_title);
        ShowActivityUtils sUtils = new ShowActivityUtils(this, "FindPassword", "", "", "", "", "", "");
        sUtils.getShowDialog();
        tvSendCode.setTypeface(MainApplication.contentTf);
        tvTitle.setTypeface(MainApplication.titleTf);
        etCode.setTypeface(MainApplication.contentTf);
        etPhone.setTypeface(MainApplication.contentTf);
        etPsw.setTypeface(MainApplication.contentTf);
        btnOk.setTypeface(MainApplication.contentTf);
    }

    private void setListener() {
        llBack.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvSendCode.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.i_ll_login_find_psw_back:
                HJClickAgent.onEvent(mContext, "FindPswBack");
                finish();
                break;
            case R.id.i_iv_login_find_psw_close:
                HJClickAgent.onEvent(mContext, "FindPswClose");
                setResult(BACK_TO_PSW);
                finish();
                break;
            case R.id.i_tv_login_find_psw_send_code://发送验证码
                HJClickAgent.onEvent(mContext, "FindPswGetCode");
                clickSendCode();
                break;
            case R.id.i_btn_login_find_psw_ok://确定
                HJClickAgent.onEvent(mContext, "FindPswOk");
                checkIfCanResetPsw();
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    private void checkIfCanResetPsw() {
        String phoneNum = etPhone.getText().toString();
        String code = etCode.getText().toString();
        // Spaces are removed from the password before validation and sending; phone and code are
        // used exactly as typed.
        String psw = etPsw.getText().toString().replace(" ", "");
        // Checks run in order, and the first failure shows its toast; resetPsw is reached only
        // when all pass.
        if (StringUtils.isEmpty(phoneNum)) {
            showToast(getResources().getString(R.string.s_login_please_enter_phone));
        } else if (!CheckPhoneUtils.isMobileNum(phoneNum)) {
            showToast(getResources().getString(R.string.s_login_please_right_phone));
        } else if (StringUtils.isEmpty(code)) {
            showToast(getString(R.string.s_login_please_enter_code));
        } else if (StringUtils.isEmpty(psw)) {
            showToast(getString(R.string.s_login_please_enter_psw));
        } else if (Util.filterEngMath(psw).length()!=psw.length()) {
            showToast(getString(R.string.s_login_set_psw_alert));
        } else {
            resetPsw(phoneNum, code, psw);
        }
    }

    private void clickSendCode() {
        String phone = etPhone.getText().toString();
        if (!StringUtils.isEmpty(phone)) {
            if (CheckPhoneUtils.isMobileNum(phone)) {
                sendCode(phone);
            } else {
                showToast(getResources().getString(R.string.s_login_please_right_phone));
            }
        } else {
            showToast(getResources().getString(R.string.s_login_please_enter_phone));
        }
    }

    private void checkIfstartCountDown() {
        // A counter below 60 means a countdown is in progress, since reaching the end stores 60
        // again.
        if(GlobalParams.PSW_FIND_SECOND<60){
            tvSendCode.setText("再次发送（"+GlobalParams.PSW_FIND_SECOND+"）");
            tvSendCode.setSelected(true);
            tvSendCode.setClickable(false);
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(HANDLER_CODE_NUM1);
                }
            }, 0, 1000);
        }
    }

    private void resetPsw(String phoneNum, String code, String psw) {
        if (CheckNetUtils.checkNet(mContext)) {
            ResetCallBack callback = new ResetCallBack();
            callback.setCount(RESET_PASSWORD);
            Map<String,String> params = new HashMap<String,String>();
            params.put("phone",phoneNum);
            params.put("v_code",code);
            params.put("password",psw);
            mClient.sendPost(ConstantValues.HTTPS_SERVER_ADDRESS + "/Passport/resetUserPassword", params, callback);
        } else {
            showToast(getString(R.string.s_no_net));
        }
    }

    private void sendCode(String phone) {
        if (CheckNetUtils.checkNet(mContext)) {
            // The button is disabled and the countdown started before the request goes out, so the
            // countdown runs even if sending fails.
            tvSendCode.setSelected(true);
            tvSendCode.setClickable(false);
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(HANDLER_CODE_NUM);
                }
            }, 0, 1000);
            ResetCallBack callback = new ResetCallBack();
            callback.setCount(SEND_CODE);
            Map<String,String> params = new HashMap<String,String>();
            params.put("phone",phone);
            mClient.sendPost(ConstantValues.HTTPS_SERVER_ADDRESS + "/Passport/sendVerificationCode",params,callback);
        } else {
            showToast(getString(R.string.s_no_net));
        }
    }

    /**
     * Shows the counter on the button and compares it with the target. When they are equal, it
     * cancels the Timer, stores 60 and re-enables the button. Counting down from 60 with target 0,
     * the first tick shows 59, and the 60th tick, about 59 seconds later, hits 0 and resets.
     */
    public void secoundCountDown(int code) {
        tvSendCode.setClickable(false);
        tvSendCode.setText("再次发送（" + GlobalParams.PSW_FIND_SECOND + "）");
        if (GlobalParams.PSW_FIND_SECOND == code) {
            if (timer != null)
                timer.cancel();
            GlobalParams.PSW_FIND_SECOND = 60;
            tvSendCode.setText("发送验证码");
            tvSendCode.setSelected(false);
            tvSendCode.setClickable(true);
        }
    }

    /**
     * Expects msg.obj to be a Code and shows its data code as a toast.
     */
    public void showCodeToast(Message msg) {
        Code code= (Code) msg.obj;
        String codeValue = code.getData().getCode();
        showToast(codeValue);
    }

    class ResetCallBack implements HttpCallBack {
        /**
         * Holds SEND_CODE or RESET_PASSWORD, set before the request is posted, and selects the
         * branch in onSuccess.
         */
        private int mCount;

        public void setCount(int count) {
            this.mCount = count;
        }

        @Override
        public void onCallStart() {

        }

        @Override
        public void onLoading(float progress) {
        }

        @Override
        public void onSuccess(String responseInfo) {
            Message msg;
            switch (mCount) {
                case SEND_CODE:
                    try {
                        JSONObject sObject = NBSJSONObjectInstrumentation.init(responseInfo);
                        int code = sObject.getInt("code");
                        String errorMsg = sObject.getString("msg");
                        // Code 0 parses the body into Code and posts it to mHandler. Any other
                        // code shows the server's msg text, and a JSONException shows the
                        // no-network toast.
                        if (code == 0) {
                            Code data = JSON.parseObject(responseInfo, Code.class);
                            msg = new Message();
                            msg.what = HANDLER_SEND_CODE;
                            msg.obj = data;
                            mHandler.sendMessage(msg);
                        } else {
                            showToast(errorMsg);
                        }
                    } catch (JSONException e) {
                        showToast(getString(R.string.s_no_net));
                    }
                    break;
                case RESET_PASSWORD:
                    try {
                        JSONObject rObject = NBSJSONObjectInstrumentation.init(responseInfo);
                        int code = rObject.getInt("code");
                        String errorMsg = rObject.getString("msg");
                        // Success goes through mHandler, which shows the server message and
                        // finishes the activity.
                        if (code == 0) {
                            Code data = JSON.parseObject(responseInfo, Code.class);
                            msg = new Message();
                            msg.what = HANDLER_RESET_PASSWORD;
                            msg.obj = data;
                            mHandler.sendMessage(msg);
                        } else {
                            showToast(errorMsg);
                        }
                    } catch (JSONException e) {
                        showToast(getString(R.string.s_no_net));
                    }
                    break;
            }
        }

        @Override
        public void onFailure(Exception error, String msg) {
            // Failures of both requests show the same no-network toast, and any running countdown
            // keeps going.
            showToast(getString(R.string.s_no_net));
        }
    }

    @Override
    protected void onResume() {
        // Page tracking, paired with onPageEnd in onPause.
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

    class FindPswHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_CODE_NUM:
                    // Decrementing before redrawing is why the immediate first tick already shows
                    // one second less.
                    GlobalParams.PSW_FIND_SECOND--;
                    secoundCountDown(HANDLER_CODE_NUM);
                    break;
                case HANDLER_CODE_NUM1:
                    secoundCountDown(60);
                    break;
                case HANDLER_RESET_PASSWORD:
                    Code codeData = (Code) msg.obj;
                    showToast(codeData.getMsg());
                    finish();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
