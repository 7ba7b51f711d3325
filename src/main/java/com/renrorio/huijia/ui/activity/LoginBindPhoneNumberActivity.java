/*
 * Binds a phone number to the account held in the cached login data, using a verification code. It
 * shows the cached name and avatar and lets the user request an SMS or a voice code for the typed
 * number. It then submits the phone, the code and the cached uid, type, name and iconurl through
 * mControl.tpBind. Replies come back through loginCallBack and sendLoginBindCodeCallBack, which
 * read their results from mModel. A countdown of at most thirty seconds locks the send button
 * while it runs. It is driven by a java.util.Timer whose ticks post VerifyCodeThread to
 * messageProxy. The seconds left are mirrored in the static GlobalParams.CODE_SECOND, so a newly
 * created screen resumes an unfinished countdown.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.util.statusbar.StatusBarCompat;
import com.f2f.core.OyePush;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.Login;
import com.renrorio.huijia.model.LoginBind;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.CheckPhoneUtils;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.KF5Control;
import com.renrorio.huijia.utils.KeyBoardUtil;
import com.renrorio.huijia.utils.PreferenceHelper;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.LoginTipDrawerUp;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号
 */
public class LoginBindPhoneNumberActivity extends BaseActivity<SingleControl> implements View.OnClickListener {

    @Bind(R.id.iv_close)
    ImageView mClose;
    @Bind(R.id.civ_user_avatar)
    CircularImageView mCivUserAvatar;
    @Bind(R.id.tv_user_name)
    HJTextView mUserName;
    @Bind(R.id.et_phone)
    EditText mPhone;
    @Bind(R.id.iv_alert)
    ImageView mAlert;
    @Bind(R.id.et_code)
    EditText mCode;
    @Bind(R.id.tv_send_code)
    TextView mSendCode;
    @Bind(R.id.tv_voice_tip)
    TextView mVoiceTip;
    @Bind(R.id.tv_voice)
    TextView mVoice;
    @Bind(R.id.ll_voice)
    LinearLayout mVoiceLayout;
    @Bind(R.id.tv_code_login)
    TextView mCodeLogin;
    @Bind(R.id.drawer_tip)
    LoginTipDrawerUp mDrawerTip;

    /**
     * Set from loginBind.data.code on each successful send reply. A value of 1 opens mDrawerTip
     * for drawerStayTime.
     */
    private int code_type = 0;// 根据code_type控制抽屉的展示
    private boolean isRiskControlLogin = false;//是否需要风控验证
    private static final int drawerStayTime = 5;//抽屉滞留时间
    @Bind(R.id.vs_alert)
    ViewStub vsAlert;
    /**
     * These stay null until the first reply with code 206 inflates vsAlert. initAlertView treats a
     * null llAlertHint as meaning the stub has not been inflated yet.
     */
    private LinearLayout llAlertHint;
    private TextView tvAlertHint;

    /**
     * The full countdown length. Ticks are 1000 ms apart, so this is seconds, and the voice option
     * unlocks once fewer than half of them remain.
     */
    private static final int VERIFY_CODE_SECONDS = 30;
    /**
     * The cached login data loaded in initData. Its uid, type, name and iconurl fields are sent
     * with tpBind.
     */
    Map<String, String> map;

    /**
     * Order matters: views must be bound before initData and initListener use them, and initData
     * resets an expired GlobalParams.CODE_SECOND before resetTimerThread reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_v38_new_login);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        initData();
        initListener();
        resetTimerThread();
    }

    private void initListener() {
        mClose.setOnClickListener(this);
        mAlert.setOnClickListener(this);
        mSendCode.setOnClickListener(this);
        mCodeLogin.setOnClickListener(this);
        mVoice.setOnClickListener(this);
        // The status bar turns red while the tip drawer is open and back to white when it closes,
        // matching the white set in onCreate.
        mDrawerTip.setListener(new LoginTipDrawerUp.OnDrawerStateChangedListener() {
            @Override
            public void onDrawerOpen() {
                StatusBarCompat.setStatusBarColor(LoginBindPhoneNumberActivity.this, getResources().getColor(R.color.red), true);
            }

            @Override
            public void onDrawerClosed() {
                StatusBarCompat.setStatusBarColor(LoginBindPhoneNumberActivity.this, getResources().getColor(R.color.white), true);
            }
        });
        // The alert's position depends on measured sizes, so this waits for the first layout pass.
        // The listener removes itself at once, so the margin is computed only one time.
        mAlert.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mAlert.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ViewGroup parent = (ViewGroup) mAlert.getParent();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vsAlert.getLayoutParams();
                // Puts the stub's top 5dp above the bottom of mAlert, measured in the parent's
                // frame. For example, with parent top 200, mAlert top 10, height 40 and 5dp equal
                // to 10px, the margin is 240. The cast assumes vsAlert sits in a LinearLayout.
                layoutParams.topMargin = parent.getTop() + mAlert.getTop() + mAlert.getHeight() - DensityUtil.dip2px(mContext, 5.0F);
                vsAlert.setLayoutParams(layoutParams);
            }
        });
    }

    private void initData() {
        setContentTypeface(mUserName, mPhone, mCode, mSendCode, mVoiceTip, mVoice, mCodeLogin);
        map = getCacheSharedPreferences().loginData();
        // The name and avatar are filled in only from a non-empty cache. A blank iconurl falls
        // back to the default small header drawable.
        if (map != null && map.size() > 0) {
            if (!TextUtils.isEmpty(map.get("name"))) {
                mUserName.setText(map.get("name"));
            }
            if (!TextUtils.isEmpty(map.get("iconurl"))) {
                ImageLoaderUtils.mImageLoader.displayImage(map.get("iconurl").trim(), mCivUserAvatar, ImageLoaderUtils.mCookHeaderSmallOptions);
            } else {
                mCivUserAvatar.setImageResource(R.drawable.ic_cook_header_small);
            }
        }
        // Zero or less means no countdown is left, so the value goes back to the full length.
        // resetTimerThread only starts a timer for values strictly between 0 and 30. For example,
        // a saved 12 resumes the countdown at 12s, while a saved 0 becomes 30 and starts nothing.
        if (GlobalParams.CODE_SECOND <= 0) {
            GlobalParams.CODE_SECOND = VERIFY_CODE_SECONDS;
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Every click, including close, is checked for connectivity first. With no network, only a
        // toast is shown.
        if (!CheckNetUtils.checkNet(this)) {
            showToast(getString(R.string.s_no_net));
        } else {
            String phone = mPhone.getText().toString().trim();
            switch (v.getId()) {
                case R.id.iv_close:
                    finish();
                    break;
                case R.id.tv_send_code:
                    if (isPhoneNumValid(phone)) {
                        getSmsVerifyCode(phone);
                    }
                    break;
                case R.id.tv_voice:
                    if (isPhoneNumValid(phone)) {
                        getVoiceVerifyCode(phone);
                    }
                    break;
                // Login needs a valid phone first and then a non-empty code. Each failure shows
                // its own toast.
                case R.id.tv_code_login:
                    String code = mCode.getText().toString().trim();
                    if (isPhoneNumValid(phone)) {
                        if (TextUtils.isEmpty(code)) {
                            showToast(getResources().getString(R.string.s_login_please_enter_code));
                        } else {//登录
                            KeyBoardUtil.hideKeyboard(this);
                            mControl.tpBind(phone, map.get("uid"), map.get("type"), map.get("name"), map.get("iconurl"), code);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 获取短信验证码请求
     */
    private void getSmsVerifyCode(String phone) {
        if (!CheckNetUtils.checkNet(this)) {
            showToast(getString(R.string.s_no_net));
        } else {
            // The countdown starts before the request is sent, so the button locks immediately
            // whatever the reply turns out to be.
            mCode.requestFocus();
            initTimerThread();
            mControl.sendLoginBindCode(phone);
        }
    }

    /**
     * 获取语音验证码请求
     */
    private void getVoiceVerifyCode(String phoneNum) {
        if (!CheckNetUtils.checkNet(this)) {
            showToast(getString(R.string.s_no_net));
        } else {
            // This follows the same path as the SMS request, except the code field is not focused.
            initTimerThread();
            mControl.getVoiceVerifyCode(phoneNum);
        }
    }

    /**
     * 登录请求返回
     */
    public void loginCallBack() {
        // The result is read from the model entry keyed 1. Its message is shown whether or not the
        // login succeeded.
        Login login = (Login) mModel.get(1);
        showToast(login.getMsg());
        if (login.getCode() == 0) {
            // The countdown is reset and stopped here, so the next screen that opens starts idle
            // instead of resuming.
            GlobalParams.CODE_SECOND = VERIFY_CODE_SECONDS;
            if (timer != null) timer.cancel();

            // The typed phone number is stored as user_phone and also used as the push
            // registration id and the KF5Control user.
            String uid = mPhone.getText().toString().trim();
            String utoken = login.getData().getUtoken();
            getAccountSharedPreferences().uToken(utoken);
            getAccountSharedPreferences().user_phone(uid);
            getAccountSharedPreferences().is_login(true);
            getAccountSharedPreferences().balance("" + login.getData().getTotal());
            // The push alias is the decoded token's text before the first "_". CS1 is the text
            // after the first "_" up to the first "#". For example, a decoded "a_b#c" gives the
            // alias "a" and CS1 "b".
            String jpushAlias = Util.base64Decode(utoken).split("_")[0];
            OyePush.bindthree("jpushAlias", jpushAlias);
            OyePush.Register(uid); // 绑定广播通知
            GrowingIO.getInstance().setCS1("phone", Util.base64Decode(utoken).split("_")[1].split("#")[0]);
            KF5Control.createKF5(uid, uid + "support.example"); // 初始化创建kf5Sdk
            PreferenceHelper.cache(this, "loginSuccess", true); // 判断登陆成功状态
            EventBus.getDefault().post(new EventEntity("TYPE_LOGIN_SUCCESS"));
            setResult(2001);
            KF5Control.createKF5(uid, utoken);
            // The later setResult replaces 2001, so the caller receives 13 when the activity
            // finishes.
            setResult(13);
            finish();
        }
    }

    /**
     * 发送验证码返回，显示
     */
    public void sendLoginBindCodeCallBack() {
        // A null entry or an unhandled code leaves the screen unchanged.
        LoginBind loginBind = (LoginBind) mModel.get("sendLoginBindCode");
        if (loginBind != null) {
            if (loginBind.code == 0) {
                code_type = loginBind.data.code;
                if (code_type == 1) {// 需要风控验证，弹出拉霸，弹出提示
                    mDrawerTip.open(drawerStayTime);
                }
            } else if (loginBind.code == 206) {
                // Code 206 shows the alert icon and the server's message in the inflated hint.
                mAlert.setVisibility(View.VISIBLE);
                initAlertView(loginBind.msg);
            }
        }
    }

    /**
     * Returns true only for a non-empty number that passes CheckPhoneUtils.isMobileNum. It shows
     * the matching toast itself, so callers just return on false.
     */
    private boolean isPhoneNumValid(String phoneNumber) {
        boolean isValid = false;
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (CheckPhoneUtils.isMobileNum(phoneNumber)) {
                isValid = true;
            } else {
                showToast(getResources().getString(R.string.s_login_please_right_phone));
            }
        } else {
            showToast(getResources().getString(R.string.s_login_please_enter_phone));
        }
        return isValid;
    }

    /**
     * Created in resetTimerThread during onCreate. initTimerThread relies on it already existing
     * when it resets timerValue.
     */
    private VerifyCodeThread verifyCodeThread;
    private Timer timer;

    /**
     * Runs once per timer tick through messageProxy rather than on the Timer's own thread, and
     * updates the views and CODE_SECOND.
     */
    private class VerifyCodeThread implements Runnable {
        int timerValue = VERIFY_CODE_SECONDS;

        public VerifyCodeThread(int time) {
            timerValue = time;
        }

        @Override
        public void run() {
            // Starting from 30, the first tick shows 30s and stores 29. The voice option unlocks
            // on the tick that shows 14s, the first value below 30 / 2 = 15.
            if (timerValue > 0) {
                mSendCode.setSelected(true);
                mSendCode.setClickable(false);
                mSendCode.setText(timerValue + "s");
                if (timerValue < VERIFY_CODE_SECONDS / 2 && !mVoice.isClickable()) {
                    mVoice.setClickable(true);
                    mVoice.setTextColor(getResources().getColor(R.color.c_home_city_font));
                    mVoiceTip.setTextColor(getResources().getColor(R.color.c_text_black));
                }
                timerValue--;
                GlobalParams.CODE_SECOND = timerValue;
            } else {
                if (timer != null) timer.cancel();
                GlobalParams.CODE_SECOND = VERIFY_CODE_SECONDS;
                timerValue = GlobalParams.CODE_SECOND;
                mSendCode.setSelected(false);
                mSendCode.setClickable(true);
                mSendCode.setText("重新获取");
                mVoice.setClickable(true);
                mVoice.setTextColor(getResources().getColor(R.color.c_home_city_font));
                mVoiceTip.setTextColor(getResources().getColor(R.color.c_text_black));
            }
        }
    }

    /**
     * 重新设置Timer及线程
     */
    private void resetTimerThread() {
        // The runnable is always created, even when no timer starts, because initTimerThread
        // reuses it. A stored value of 30 counts as idle, so only a partly elapsed countdown is
        // resumed, and in that case the saved phone is prefilled.
        verifyCodeThread = new VerifyCodeThread(GlobalParams.CODE_SECOND);
        if (GlobalParams.CODE_SECOND > 0 && GlobalParams.CODE_SECOND < VERIFY_CODE_SECONDS) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    messageProxy.postRunnable(verifyCodeThread);
                }
            }, 0, 1000);
            mSendCode.setSelected(true);
            mSendCode.setClickable(false);
            mSendCode.setText(GlobalParams.CODE_SECOND + "s");

            if (!TextUtils.isEmpty(getAccountSharedPreferences().user_phone())) {
                mPhone.setText(getAccountSharedPreferences().user_phone());
                mPhone.setSelection(getAccountSharedPreferences().user_phone().length());
            }
        }
    }

    /**
     * 初始化Timer及线程
     */
    private void initTimerThread() {
        // Only a countdown in progress has a timer to cancel. The existing runnable is rewound
        // rather than replaced, then a new Timer is scheduled with an immediate first tick.
        if (GlobalParams.CODE_SECOND < VERIFY_CODE_SECONDS && timer != null)
            timer.cancel();
        GlobalParams.CODE_SECOND = VERIFY_CODE_SECONDS;
        verifyCodeThread.timerValue = GlobalParams.CODE_SECOND;
        mSendCode.setSelected(true);
        mSendCode.setClickable(false);
        mSendCode.setText(GlobalParams.CODE_SECOND + "s");

        // 点击短信验证码后，默认语音验证不可实行
        mVoice.setClickable(false);
        mVoice.setTextColor(getResources().getColor(R.color.c_home_search_font));
        // 语音验证码提示也变色
        mVoiceTip.setTextColor(getResources().getColor(R.color.c_home_search_font));
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                messageProxy.postRunnable(verifyCodeThread);
            }
        }, 0, 1000);
    }

    private void initAlertView(String alertHint) {
        // A ViewStub can be inflated only once, so the null check keeps later alerts reusing the
        // same views. Clicks on the hint reach onClick and fall into its default case.
        if (llAlertHint == null) {
            llAlertHint = (LinearLayout) vsAlert.inflate();
            tvAlertHint = (TextView) llAlertHint.findViewById(R.id.tv_alert_hint);
            setContentTypeface(tvAlertHint);
            llAlertHint.setOnClickListener(this);
        }
        // An empty hint leaves the current text and visibility as they are.
        if (!TextUtils.isEmpty(alertHint)) {
            llAlertHint.setVisibility(View.VISIBLE);
            tvAlertHint.setText(alertHint);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from posting to a destroyed screen. CODE_SECOND keeps the last remaining
        // value, so the next instance can resume from it.
        if (timer != null) timer.cancel();
    }
}
