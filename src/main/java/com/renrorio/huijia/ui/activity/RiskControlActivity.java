/*
 * Asks for an SMS or voice verification code for the stored account phone and submits it as a
 * risk-control check, then returns to order confirmation. The intent extras "type" and "params"
 * pick the starting UI and carry the ConfirmOrderParams whose kitchen id goes with the requests. A
 * 30-second countdown is kept in GlobalParams.CODE_SECOND so it outlives this screen.
 * resetTimerThread resumes a running count, initTimerThread starts a new one, and a Timer hands
 * VerifyCodeThread to messageProxy once a second. Server results come back through public
 * callbacks that read mModel.get(1), and a successful check stores the session and passes params
 * back through setResult.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.Code;
import com.renrorio.huijia.model.Login;
import com.renrorio.huijia.model.params.ConfirmOrderParams;
import com.renrorio.huijia.utils.KeyBoardUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 登录界面
 */
public class RiskControlActivity extends BaseActivity<SingleControl> {

    /**
     * Countdown length in seconds; half of it (15) is the point where VerifyCodeThread unlocks the
     * voice option.
     */
    private static final int VERIFY_CODE_SECONDS = 30;

    /**
     * Result code handed to setResult after a successful check, together with the unchanged
     * params.
     */
    private static final int GOTO_CONFIRM_ORDER = 1000;

    @Bind(R.id.i_iv_risk_control_finish)
    ImageView ivFinish;

    @Bind(R.id.i_tv_risk_control_tip0)
    TextView tvTip0;

    @Bind(R.id.i_et_risk_control_input_verify_code)
    EditText etInputVerifyCode;

    @Bind(R.id.i_tv_risk_control_get_sms_verify_code)
    TextView tvGetSmsVerifyCode;

    @Bind(R.id.i_tv_risk_control_voice_tip1)
    TextView tvVoiceTip1;

    @Bind(R.id.i_tv_risk_control_get_voice_verify_code)
    TextView tvGetVoiceVerifyCode;

    @Bind(R.id.i_btn_risk_control_submit)
    Button btnSubmit;

    @Bind(R.id.i_ll_risk_control_voice_verify_code)
    LinearLayout llVoiceVerifyCode;

    private Timer timer;
    private VerifyCodeThread verifyCodeThread;

    /**
     * 0 selects the SMS layout in initView. Successful code callbacks overwrite it with the
     * server's code_type, and login sends that value to riskControl.
     */
    private int type = 0;

    /**
     * getSmsVerifyCode and login both call getKitchen_id on it, so the caller must supply a
     * non-null "params" extra.
     */
    private ConfirmOrderParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_risk_control_activity);
        ButterKnife.bind(this);

        // initData must run before initView, which reads type. initListener runs after
        // resetTimerThread, so its disabling of the voice link has the last word.
        initData();
        initView();
        resetTimerThread();
        initListener();
    }

    private void initData() {
        type = getIntent().getIntExtra("type",0);   //传入类型不同,显示界面UI不同
        params = (ConfirmOrderParams) getIntent().getSerializableExtra("params");
    }

    private void initView() {
        setContentTypeface(tvTip0, etInputVerifyCode, tvGetSmsVerifyCode, tvVoiceTip1, tvGetVoiceVerifyCode, btnSubmit);
        setTextViewUnderLine(tvGetVoiceVerifyCode);

        // For any value other than 0, the voice row is hidden and the main code button asks for a
        // voice code instead of an SMS code.
        if(type == 0){
            tvTip0.setText(getString(R.string.s_login_voice_tip3,getAccountSharedPreferences().user_phone()));  //短信
            llVoiceVerifyCode.setVisibility(View.VISIBLE);
            tvGetSmsVerifyCode.setText(getString(R.string.s_login_code_get_code));
        }else{
            tvTip0.setText(getString(R.string.s_login_voice_tip4,getAccountSharedPreferences().user_phone()));    //语音
            llVoiceVerifyCode.setVisibility(View.GONE);
            tvGetSmsVerifyCode.setText(getString(R.string.s_login_code_get_voice_code));
        }
    }

    /**
     * Resumes a count left from an earlier visit only when CODE_SECOND is strictly between 0 and
     * 30. For example, with 12 seconds left the timer starts, the button shows 重新获取（12）, and
     * because 12 < 15 the voice row is shown. At 0 or 30 no Timer is created and timer stays null.
     */
    private void resetTimerThread() {
        // The runnable is always built so that initTimerThread can later reset its timerValue.
        verifyCodeThread = new VerifyCodeThread(GlobalParams.CODE_SECOND);
        if (GlobalParams.CODE_SECOND > 0 && GlobalParams.CODE_SECOND < VERIFY_CODE_SECONDS) {
            timer = new Timer();
            // Schedules with no delay and a 1000 ms period, so the first tick runs at once.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    messageProxy.postRunnable(verifyCodeThread);
                }
            }, 0, 1000);
            tvGetSmsVerifyCode.setSelected(true);
            tvGetSmsVerifyCode.setClickable(false);
            tvGetSmsVerifyCode.setText("重新获取（" + GlobalParams.CODE_SECOND + "）");
            if (GlobalParams.CODE_SECOND < VERIFY_CODE_SECONDS / 2) {
                llVoiceVerifyCode.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initListener() {
        ivFinish.setOnClickListener(this);
        tvGetSmsVerifyCode.setOnClickListener(this);
        tvGetVoiceVerifyCode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // The voice link starts out unclickable even on a resumed count below 15. The first tick
        // finds it unclickable and enables it.
        tvGetVoiceVerifyCode.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.i_iv_risk_control_finish:
                finish();
                break;
            case R.id.i_tv_risk_control_get_sms_verify_code:    //短信验证码
                // Reads the intent extra, not the type field, so the original mode decides SMS
                // versus voice even after a callback has changed type.
                if (getIntent().getIntExtra("type", 0) == 0) {
                    getSmsVerifyCode(getAccountSharedPreferences().user_phone());
                } else {
                    getVoiceVerifyCode(getAccountSharedPreferences().user_phone());
                }
                break;
            case R.id.i_tv_risk_control_get_voice_verify_code:  //语音验证码
                getVoiceVerifyCode(getAccountSharedPreferences().user_phone());
                break;
            case R.id.i_btn_risk_control_submit:        //提交按钮
                login();
                break;
        }
    }

    /**
     * 倒计时
     */
    private void initTimerThread() {
        // A running timer is cancelled only when the shared count is below 30, i.e. while a
        // countdown is active.
        if (GlobalParams.CODE_SECOND < VERIFY_CODE_SECONDS) {
            if (timer != null) {
                timer.cancel();
            }
        }
        // Both the shared value and the runnable's own counter are reset, because each tick
        // decrements the runnable's counter and copies it into CODE_SECOND.
        GlobalParams.CODE_SECOND = VERIFY_CODE_SECONDS;
        verifyCodeThread.timerValue = VERIFY_CODE_SECONDS;
        tvGetSmsVerifyCode.setSelected(true);
        tvGetSmsVerifyCode.setClickable(false);
        tvGetSmsVerifyCode.setText("重新获取（" + GlobalParams.CODE_SECOND + "）");

        // The voice option is disabled and greyed out until the count falls below 15.
        tvGetVoiceVerifyCode.setClickable(false);
        tvGetVoiceVerifyCode.setTextColor(getResources().getColor(R.color.c_home_search_font));
        tvVoiceTip1.setTextColor(getResources().getColor(R.color.c_home_search_font));
        // A new Timer is needed because a cancelled java.util.Timer throws IllegalStateException
        // if it is scheduled again.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                messageProxy.postRunnable(verifyCodeThread);
            }
        }, 0, 1000);
    }

    /**
     * 获取短信验证码
     * @param phoneNum 电话号码
     */
    private void getSmsVerifyCode(String phoneNum) {

        // With no network the method returns before either the countdown or the request starts.
        if (!CheckNetUtils.checkNet(mContext)) {
            showToast(getString(R.string.s_no_net));
            return;
        }
        tvTip0.setText(getString(R.string.s_login_voice_tip3,getAccountSharedPreferences().user_phone()));
        initTimerThread();
        // Only the SMS request sends the kitchen id; the voice request sends just the phone
        // number.
        mControl.getSmsVerifyCode(phoneNum, params.getKitchen_id());
    }

    /**
     * 获取短信验证码回调
     */
    public void getSmsVerifyCodeCallBack() {
        // On code 0 the server's code_type replaces type for the later riskControl call. When
        // Runtime_Mode is 1 the returned code is also filled into the input.
        Code entity = (Code) mModel.get(1);
        showToast(entity.getMsg());

        if (entity.getCode() == 0) {
            type = entity.getData().getCode_type();
            if (ConstantValues.Runtime_Mode == 1) {
                etInputVerifyCode.setText(entity.getData().getCode());
            }
        }
    }

    /**
     * 获取语音验证码
     * @param phoneNum 电话号码
     */
    private void getVoiceVerifyCode(String phoneNum) {

        if (!CheckNetUtils.checkNet(mContext)) {
            showToast(getString(R.string.s_no_net));
            return;
        }
        tvTip0.setText(getString(R.string.s_login_voice_tip4,getAccountSharedPreferences().user_phone()));
        initTimerThread();
        mControl.getVoiceVerifyCode(phoneNum);
    }

    /**
     * 获取语音验证码回调
     */
    public void getVoiceVerifyCodeCallBack() {

        // Same handling as the SMS callback: the message is toasted, and on code 0 type and the
        // optional prefill are updated.
        Code entity = (Code) mModel.get(1);
        showToast(entity.getMsg());

        if (entity.getCode() == 0) {
            type = entity.getData().getCode_type();
            if (ConstantValues.Runtime_Mode == 1) {
                etInputVerifyCode.setText(entity.getData().getCode());
            }
        }
    }

    /**
     * 登陆
     */
    private void login() {

        // The code is trimmed first; an empty result shows a toast and sends no request.
        String verifyCode = etInputVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            showToast(getResources().getString(R.string.s_login_please_enter_code));
            return;
        }

        KeyBoardUtil.hideKeyboard(this);
        mControl.riskControl(getAccountSharedPreferences().user_phone(),verifyCode,"0",type, this.params.getKitchen_id());
    }

    /**
     * 登陆回调
     */
    public void loginCallBack() {

        Login entity = (Login) mModel.get(1);

        // On success the shared count is set back to 30 and the timer stopped. That way
        // resetTimerThread on a later visit sees 30 and does not resume a stale countdown.
        if (entity.getCode() == 0) {
                    /*风控*/
            GlobalParams.CODE_SECOND=VERIFY_CODE_SECONDS;
            if (timer != null) {
                timer.cancel();
                }
            // Stores the new token, the logged-in flag and the total balance as a string.
            getAccountSharedPreferences().uToken(entity.getData().getUtoken());
            getAccountSharedPreferences().is_login(true);
            getAccountSharedPreferences().balance("" + entity.getData().getTotal());

        // Returns the same params it received, so the caller can continue confirming the order.
        Intent intent = new Intent();
        intent.putExtra("params", params);
        setResult(GOTO_CONFIRM_ORDER,intent);
        finish();
        } else {
            showToast(entity.getMsg());
        }
    }


    @Override
    protected void onResume() {
        // The same page name is passed to onPageEnd in onPause, so start and end events pair up.
        HJClickAgent.onPageStart("HJRiskControlActivity");
        HJClickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        HJClickAgent.onPageEnd("HJRiskControlActivity");
        HJClickAgent.onPause(this);
        super.onPause();
    }

    /**
     * 倒计时线程
     */
    private class VerifyCodeThread implements Runnable {

        /**
         * The constructor always overwrites this default with GlobalParams.CODE_SECOND.
         */
        int timerValue = VERIFY_CODE_SECONDS;

        public VerifyCodeThread(int timerValue) {
            this.timerValue = timerValue;
        }

        /**
         * Starting from 30, the ticks display 30 down to 1 and store 29 down to 0 in CODE_SECOND.
         * The tick displaying 14 is the first to show the voice row and enable the voice link. The
         * next tick, seeing 0, cancels the timer, resets both counters to 30 and re-enables both
         * buttons.
         */
        @Override
        public void run() {
            if (timerValue > 0) {
                tvGetSmsVerifyCode.setSelected(true);
                tvGetSmsVerifyCode.setClickable(false);
                tvGetSmsVerifyCode.setText("重新获取（" + timerValue + "）");

                if (timerValue < VERIFY_CODE_SECONDS / 2) {
                    // isShown is also false when an ancestor is hidden, so the visibility is set
                    // whenever the row is not actually on screen.
                    if (!llVoiceVerifyCode.isShown()) {
                        llVoiceVerifyCode.setVisibility(View.VISIBLE);
                    }

                    if (!tvGetVoiceVerifyCode.isClickable()) {
                        tvGetVoiceVerifyCode.setClickable(true);
                        tvGetVoiceVerifyCode.setTextColor(getResources().getColor(R.color.c_home_city_font));
                        tvVoiceTip1.setTextColor(getResources().getColor(R.color.c_text_black));
                    }

                }
                timerValue--;
                GlobalParams.CODE_SECOND = timerValue;
            } else {
                if (timer != null) {
                    timer.cancel();
                }
                GlobalParams.CODE_SECOND =VERIFY_CODE_SECONDS;
                // Resets this runnable's counter as well, so a later initTimerThread or tick
                // starts again from 30.
                timerValue = GlobalParams.CODE_SECOND;
                tvGetSmsVerifyCode.setSelected(false);
                tvGetSmsVerifyCode.setClickable(true);
                tvGetSmsVerifyCode.setText("重新获取");
                tvGetVoiceVerifyCode.setClickable(true);
                tvGetVoiceVerifyCode.setTextColor(getResources().getColor(R.color.c_home_city_font));
                tvVoiceTip1.setTextColor(getResources().getColor(R.color.c_text_black));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer and drops a tick still queued on messageProxy so it does not touch views after destruction.
        if (timer != null) {
            timer.cancel();
        }
        messageProxy.removeCallBack(verifyCodeThread);
    }
}
