/*
 * Lets a user reset the payment password by proving with an SMS code that they own the account
 * phone stored in preferences. Tapping send checks the network and the number, starts a 30-second
 * countdown and asks the control to send a code. Commit validates the typed code and asks the
 * control to check it. Replies arrive in getSmsVerifyCodeCallBack and checkCodeCallBack, which
 * read results from mModel; a passed check opens PayPwdSettingActivity, and its OK result is
 * broadcast on EventBus and closes this screen. The countdown is a Timer that posts a
 * VerifyCodeThread through messageProxy each second, with the remaining seconds mirrored in
 * GlobalParams.CODE_SECOND.
 */
package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.Code;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.CheckPhoneUtils;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.HJTextView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 忘记支付密码
 */

public class ForgetPaymentPasswordActivity extends BaseActivity<SingleControl> {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_phone)
    HJTextView mEtPhone;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.tv_send_code)
    TextView tvSendCode;
    @Bind(R.id.code_pwd_layout)
    LinearLayout mCodePwdLayout;
    @Bind(R.id.tv_commit)
    TextView mTvCommit;
    /**
     * Countdown length in seconds; CODE_SECOND equal to this value means no countdown is running.
     */
    private static final int VERIFY_CODE_SECONDS = 30;
    /**
     * Ticks once per second during a countdown; it is replaced on each start and cancelled on
     * error, pause, success or the end of the count.
     */
    private Timer timer;

    /**
     * Built once in resetTimerThread and reused by every timer, so onDestroy can remove the one
     * instance that was posted.
     */
    private VerifyCodeThread verifyCodeThread;

    private String phone;
    /**
     * Forwarded unchanged to PayPwdSettingActivity; it is 0 when the caller passed no extra.
     */
    private float thresholdPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_password);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // initView reads and writes the bound views, so it must run after ButterKnife.bind.
        initView();
        initDate();
    }

    private void initView() {
        thresholdPrice = getIntent().getFloatExtra("thresholdPrice", 0.0f);
        phone = getAccountSharedPreferences().user_phone();
        mEtPhone.setText(phone);
        setContentTypeface(mEtCode);
        // May resume a countdown left in GlobalParams.CODE_SECOND by an earlier screen.
        resetTimerThread();
    }

    private void initDate() {

    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_send_code, R.id.tv_commit})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_code:
                // Checked first so an offline user gets no phone-validation toast.
                if (!CheckNetUtils.checkNet(mContext)) {
                    showToast(getString(R.string.s_no_net));
                    return;
                }
                // isPhoneNumValid shows its own toast on failure, so a false result needs no more
                // handling here.
                if (isPhoneNumValid(phone)) {
                    getSmsVerifyCode(phone);
                }

                break;
            case R.id.tv_commit: //验证验证码-跳转到设置支付密码界面
                // Empty text gets this message; text made only of spaces passes here and is caught
                // after trimming below.
                if (TextUtils.isEmpty(mEtCode.getText().toString())) {
                    ToastTip.show("\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                    return;
                }
                String code = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast(this.getResources().getString(R.string.s_login_please_enter_code));
                    return;
                }
                // Short codes are rejected locally: "123" shows the error and nothing is sent to
                // the server.
                if (code.length() < 4) {
                    showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u9a8c\u8bc1\u7801");
                    return;
                }
                // The outcome comes back through checkCodeCallBack.
                mControl.checkCode(phone, code);
                break;
            default:
                break;
        }
    }

    //验证码校验
    public void checkCodeCallBack() {
        // If nothing is stored under "checkCode" the method does nothing.
        Code entity = (Code) mModel.get("checkCode");
        if (entity != null) {
            // A nonzero code means the server rejected the code and its message is shown; zero
            // means it matched.
            if (entity.getCode() != 0) {
                ToastTip.show(entity.getMsg());
            } else {
                //检验成功，进入设置支付密码界面
                Intent intent = new Intent(this, PayPwdSettingActivity.class);
                // The phone and trimmed code go on to the setting screen; request code 19 is
                // matched in onActivityResult.
                intent.putExtra("balance", 1.0f);
                intent.putExtra("thresholdPrice", thresholdPrice);
                intent.putExtra("phone", phone);
                intent.putExtra("code", mEtCode.getText().toString().trim());
                intent.putExtra("claType", ForgetPaymentPasswordActivity.class.getSimpleName());
                startActivityForResult(intent, 19);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from request 19 counts; a cancelled setting screen leaves this one
        // open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 19:
                    // This activity's own subscriber also receives the event and cancels the timer
                    // when it does.
                    EventBus.getDefault().post(new EventEntity("type_modify_payment_password_success"));
                    finish();
                    break;
            }
        }
    }

    /**
     * 判断手机号号码是否合法
     */
    private boolean isPhoneNumValid(String phone) {
        // Empty and malformed numbers get different toasts; in both cases the caller sends no
        // code.
        if (!TextUtils.isEmpty(phone)) {
            if (CheckPhoneUtils.isMobileNum(phone)) {
                return true;
            } else {
                showToast(this.getResources().getString(R.string.s_login_please_right_phone));
                return false;
            }
        } else {
            showToast(this.getResources().getString(R.string.s_login_please_enter_phone));
            return false;
        }
    }

    /**
     * 获取验证码
     */
    private void getSmsVerifyCode(String phone) {
        if (!CheckNetUtils.checkNet(mContext)) {
            showToast(getString(R.string.s_no_net));
        } else {
            // The countdown starts before the request is sent and is rolled back in
            // getSmsVerifyCodeCallBack if the server rejects it.
            mEtCode.requestFocus();
            initTimerThread();
            mControl.getSmsVerifyCode(phone, 0);
        }
    }

    private void initTimerThread() {
        // A value below 30 means a countdown may still be running, so its timer is cancelled
        // before a new one replaces the reference.
        if (GlobalParams.CODE_SECOND < VERIFY_CODE_SECONDS && timer != null) {
            timer.cancel();
        }
        GlobalParams.CODE_SECOND = VERIFY_CODE_SECONDS;
        // Both the shared global and the runnable's own counter restart from 30.
        verifyCodeThread.timerValue = VERIFY_CODE_SECONDS;

        // The button is disabled at once and shows "30s" before the first tick runs.
        tvSendCode.setSelected(true);
        tvSendCode.setClickable(false);
        tvSendCode.setText(GlobalParams.CODE_SECOND + "s");

        timer = new Timer();
        // Delay 0 makes the first tick immediate, then one per 1000 ms; TimerTask runs on the
        // Timer's thread, so the view update is posted through messageProxy rather than run here.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                messageProxy.postRunnable(verifyCodeThread);
            }
        }, 0, 1000);
    }

    private void resetTimerThread() {
        // The runnable starts from the shared count, for example 12 if an earlier screen left 12
        // seconds.
        verifyCodeThread = new VerifyCodeThread(GlobalParams.CODE_SECOND);
        // Only a value strictly between 0 and 30 counts as an unfinished countdown; 30 is the idle
        // value.
        if (GlobalParams.CODE_SECOND > 0 && GlobalParams.CODE_SECOND < VERIFY_CODE_SECONDS) {
            //如果上次倒计时，没倒计时完，暂停了
            //则重新开始计时
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    messageProxy.postRunnable(verifyCodeThread);
                }
            }, 0, 1000);
            tvSendCode.setSelected(true);
            tvSendCode.setClickable(false);
            tvSendCode.setText(GlobalParams.CODE_SECOND + "s");
            if (!TextUtils.isEmpty(getAccountSharedPreferences().user_phone())) {
                mEtPhone.setText(getAccountSharedPreferences().user_phone());
            }
        }
    }

    /**
     * 获取验证码回调
     */
    public void getSmsVerifyCodeCallBack() {
        // The reply to the send request is read from key 1 of mModel.
        Code mCode = (Code) mModel.get(1);
        if (mCode != null) {
            // On failure the countdown stops and the button is restored, so the user can ask again
            // at once.
            if (mCode.getCode() != 0) {
                if (!TextUtils.isEmpty(mCode.getMsg())) {
                    showToast(mCode.getMsg());
                }
                if (timer != null) {
                    timer.cancel();
                }
                GlobalParams.CODE_SECOND = VERIFY_CODE_SECONDS;
                mEtCode.setText(null);
                tvSendCode.setSelected(false);
                tvSendCode.setClickable(true);
                tvSendCode.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
            } else {
                //调试模式下直接填充验证码
                if (mCode.getData() != null && ConstantValues.Runtime_Mode == 1) {
                    String code = mCode.getData().getCode();
                    if (!TextUtils.isEmpty(code)) {
                        mEtCode.setText(code);
                        mEtCode.setSelection(code.length());
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity entity) {
        // Other event types are ignored.
        switch (entity.getType()) {
            case "type_modify_payment_password_success":
                if (timer != null) {
                    timer.cancel();
                }
                finish();
                break;
        }
    }

    private class VerifyCodeThread implements Runnable {
        /**
         * Remaining seconds; it drops by one per tick and is set back to 30 on reaching 0.
         */
        int timerValue = VERIFY_CODE_SECONDS;

        public VerifyCodeThread(int timerValue) {
            this.timerValue = timerValue;
        }

        @Override
        public void run() {
            // Starting at 3, ticks show 3s, 2s and 1s, and the fourth tick cancels the timer and
            // restores the button text.
            if (timerValue > 0) {
                tvSendCode.setSelected(true);
                tvSendCode.setClickable(false);
                tvSendCode.setText(timerValue + "s");
                --timerValue;

                // Mirrored into the global so another screen can resume with the same count.
                GlobalParams.CODE_SECOND = timerValue;
            } else {
                if (timer != null) {
                    timer.cancel();
                }
                GlobalParams.CODE_SECOND = VERIFY_CODE_SECONDS;
                timerValue = GlobalParams.CODE_SECOND;

                tvSendCode.setSelected(false);
                tvSendCode.setClickable(true);
                tvSendCode.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a posted tick that has not run yet; the timer itself is cancelled in onPause.
        messageProxy.removeCallBack(verifyCodeThread);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen drops the countdown: the global goes back to 30 and the field and
        // button are cleared, so the user must request a new code on return.
        if (timer != null) {
            timer.cancel();
        }
        GlobalParams.CODE_SECOND = VERIFY_CODE_SECONDS;

        mEtCode.setText(null);
        tvSendCode.setSelected(false);
        tvSendCode.setClickable(true);
        tvSendCode.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
    }
}
