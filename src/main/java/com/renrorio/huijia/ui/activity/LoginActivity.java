package com.renrorio.huijia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.f2f.core.OyePush;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.Code;
import com.renrorio.huijia.model.KitchenDetailDataV3;
import com.renrorio.huijia.model.Login;
import com.renrorio.huijia.model.LoginBind;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.model.sharedpreferences.StewardSharedPreferences;
import com.renrorio.huijia.utils.CheckPhoneUtils;
import com.renrorio.huijia.utils.KF5Control;
import com.renrorio.huijia.utils.KeyBoardUtil;
import com.renrorio.huijia.utils.PreferenceHelper;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.LoginTipDrawerUp;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Main login screen: phone and SMS (or voice) code, a link to the password login (request
 * GOTO_PWD_LOGIN) and WeChat login. A WeChat account already bound to a phone logs in at once;
 * otherwise the bind-phone screen finishes the login (request 13).
 * <p>
 * Extras: "gotoClass" (and "bundle") is the screen opened after logging in; all extras are passed
 * on to it (so StewardActivity gets "tab" and "originType"). With "isRiskControlLogin" the logged
 * in user only confirms the stored phone with a code ("code_type" says SMS or voice), then
 * "gotoClass" (ConfirmOrderActivity) gets "kitchenData" and "isToday".
 * <p>
 * Result: CODE_LOGIN_OK once logged in, CODE_LOGIN_FAILED when closed.
 */
public class LoginActivity extends BaseActivity<SingleControl> {

    private static final int VERIFY_CODE_SECONDS = 30;
    private static final int GOTO_BIND_PHONE = 13;

    private ImageView ivClose;
    private EditText etPhone;
    private ImageView ivAlert;
    private ViewStub vsAlert;
    private LinearLayout llAlertHint;
    private TextView tvAlertHint;
    private EditText etCode;
    private TextView tvSendCode;
    private LinearLayout llVoice;
    private TextView tvVoiceTip;
    private TextView tvVoice;
    private TextView tvLogin;
    private TextView tvPwdLogin;
    private ImageView ivWxLogin;
    private LoginTipDrawerUp drawerTip;

    private boolean isRiskControlLogin;
    private int code_type = 0;
    private int kitchen_id = 0;
    private String phone;
    private UMShareAPI mUMShareAPI;

    /**
     * One tick a second while a code countdown runs. GlobalParams.CODE_SECOND carries the count so
     * the other code screens resume it; 30 means no countdown.
     */
    private Runnable countDown = new Runnable() {
        @Override
        public void run() {
            if (GlobalParams.CODE_SECOND > 0) {
                tvSendCode.setSelected(true);
                tvSendCode.setClickable(false);
                tvSendCode.setText(GlobalParams.CODE_SECOND + "s");
                // The voice code opens once half the time has passed.
                if (GlobalParams.CODE_SECOND < VERIFY_CODE_SECONDS / 2) {
                    setVoiceEnabled(true);
                }
                GlobalParams.CODE_SECOND--;
                mHandler.postDelayed(this, 1000);
            } else {
                GlobalParams.CODE_SECOND = VERIFY_CODE_SECONDS;
                tvSendCode.setSelected(false);
                tvSendCode.setClickable(true);
                tvSendCode.setText("重新获取");
                setVoiceEnabled(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A user already logged in goes straight on to the screen asked for.
        if (!getIntent().getBooleanExtra("isRiskControlLogin", false) && getIntent().hasExtra("gotoClass") && isLogin()) {
            loginSuccess();
            return;
        }
        setContentView(R.layout.activity_login);
        initStatusBar();
        initView();
        initData();
        initListener();
    }

    private void initView() {
        ivClose = (ImageView) findViewById(R.id.iv_close);
        etPhone = (EditText) findViewById(R.id.et_phone);
        ivAlert = (ImageView) findViewById(R.id.iv_alert);
        vsAlert = (ViewStub) findViewById(R.id.vs_alert);
        etCode = (EditText) findViewById(R.id.et_code);
        tvSendCode = (TextView) findViewById(R.id.tv_send_code);
        llVoice = (LinearLayout) findViewById(R.id.ll_voice);
        tvVoiceTip = (TextView) findViewById(R.id.tv_voice_tip);
        tvVoice = (TextView) findViewById(R.id.tv_voice);
        tvLogin = (TextView) findViewById(R.id.tv_code_login);
        tvPwdLogin = (TextView) findViewById(R.id.tv_pwd_login);
        ivWxLogin = (ImageView) findViewById(R.id.iv_wx_login);
        drawerTip = (LoginTipDrawerUp) findViewById(R.id.drawer_tip);
        setContentTypeface(etPhone, etCode, tvSendCode, tvVoiceTip, tvVoice, tvLogin, tvPwdLogin);
        setTextViewUnderLine(tvVoice);
        setVoiceEnabled(false);
    }

    private void initData() {
        mUMShareAPI = UMShareAPI.get(this);
        isRiskControlLogin = getIntent().getBooleanExtra("isRiskControlLogin", false);
        if (isRiskControlLogin) {
            // The logged-in user confirms the stored phone; password and WeChat login do not apply.
            code_type = getIntent().getIntExtra("code_type", 0);
            KitchenDetailDataV3 kitchenData = (KitchenDetailDataV3) getIntent().getSerializableExtra("kitchenData");
            if (kitchenData != null) {
                kitchen_id = kitchenData.getKitchen_id();
            }
            etPhone.setText(getAccountSharedPreferences().user_phone());
            etPhone.setEnabled(false);
            setVisibility(View.GONE, tvPwdLogin, ivWxLogin);
        } else {
            ShowActivityUtils sUtils = new ShowActivityUtils(this, "ValidCodeLogin", "", "", "", "", "", "");
            sUtils.getShowDialog();
        }
        // A countdown left running by another code screen goes on here.
        if (GlobalParams.CODE_SECOND > 0 && GlobalParams.CODE_SECOND < VERIFY_CODE_SECONDS) {
            mHandler.post(countDown);
        }
    }

    private void initListener() {
        setClickListener(ivClose, ivAlert, tvSendCode, tvVoice, tvLogin, tvPwdLogin, ivWxLogin);
        // Setting the listener makes the view clickable again; the voice code stays closed until the countdown opens it.
        setVoiceEnabled(false);
    }

    private void setVoiceEnabled(boolean enabled) {
        tvVoice.setClickable(enabled);
        tvVoice.setTextColor(getResources().getColor(enabled ? R.color.c_home_city_font : R.color.c_home_search_font));
        tvVoiceTip.setTextColor(getResources().getColor(enabled ? R.color.c_text_black : R.color.c_home_search_font));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        String phoneNum = etPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.iv_close:
                onBackPressed();
                break;
            case R.id.iv_alert:
                // The mark shows or hides the server's warning.
                if (llAlertHint != null) {
                    llAlertHint.setVisibility(llAlertHint.isShown() ? View.GONE : View.VISIBLE);
                }
                break;
            case R.id.tv_send_code:
                if (isPhoneNumValid(phoneNum) && checkNet()) {
                    startCountDown();
                    mControl.getSmsVerifyCode(phoneNum, kitchen_id);
                }
                break;
            case R.id.tv_voice:
                if (isPhoneNumValid(phoneNum) && checkNet()) {
                    startCountDown();
                    mControl.getVoiceVerifyCode(phoneNum);
                }
                break;
            case R.id.tv_code_login:
                login(phoneNum);
                break;
            case R.id.tv_pwd_login:
                Intent intent = new Intent(this, PwdLoginActivity.class);
                intent.putExtra("kitchen_id", kitchen_id);
                intent.putExtra("user_phone", phoneNum);
                startActivityForResult(intent, NavigateManager.GOTO_PWD_LOGIN);
                break;
            case R.id.iv_wx_login:
                wxLogin();
                break;
        }
    }

    private boolean checkNet() {
        if (!CheckNetUtils.checkNet(this)) {
            showToast(getString(R.string.s_no_net));
            return false;
        }
        return true;
    }

    /**
     * Restarts the countdown at 30; the voice code waits for its second half again.
     */
    private void startCountDown() {
        mHandler.removeCallbacks(countDown);
        GlobalParams.CODE_SECOND = VERIFY_CODE_SECONDS;
        setVoiceEnabled(false);
        mHandler.post(countDown);
    }

    private void login(String phoneNum) {
        String code = etCode.getText().toString().trim();
        if (!isPhoneNumValid(phoneNum)) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.s_login_please_enter_code));
            return;
        }
        if (!checkNet()) {
            return;
        }
        KeyBoardUtil.hideKeyboard(this);
        phone = phoneNum;
        // "0": code login, not password.
        if (isRiskControlLogin) {
            mControl.riskControl(phoneNum, code, "0", code_type, kitchen_id);
        } else {
            mControl.login(phoneNum, code, "0", code_type, kitchen_id);
        }
    }

    public void getSmsVerifyCodeCallBack() {
        showCodeResult((Code) mModel.get(1));
    }

    public void getVoiceVerifyCodeCallBack() {
        showCodeResult((Code) mModel.get(1));
    }

    /**
     * Code 0: the code is on its way; code_type 1 (a voice call) opens the tip drawer. Code 206:
     * the server's warning shows under the alert mark.
     */
    private void showCodeResult(Code entity) {
        showToast(entity.getMsg());
        if (entity.getCode() == 0) {
            ivAlert.setVisibility(View.GONE);
            code_type = entity.getData().getCode_type();
            if (code_type == 1) {
                drawerTip.setTipContent(entity.getData().getToast_msg());
                drawerTip.open(5);
            }
            if (ConstantValues.Runtime_Mode == 1) {
                etCode.setText(entity.getData().getCode());
            }
        } else if (entity.getCode() == 206) {
            ivAlert.setVisibility(View.VISIBLE);
            if (llAlertHint == null) {
                llAlertHint = (LinearLayout) vsAlert.inflate();
                tvAlertHint = (TextView) llAlertHint.findViewById(R.id.tv_alert_hint);
                setContentTypeface(tvAlertHint);
                llAlertHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        llAlertHint.setVisibility(View.GONE);
                    }
                });
            }
            llAlertHint.setVisibility(View.VISIBLE);
            tvAlertHint.setText(entity.getData().getMsg());
        }
    }

    /**
     * Reply of the code login, the risk check and the bound-WeChat login.
     */
    public void loginCallBack() {
        Login entity = (Login) mModel.get(1);
        if (entity == null) {
            return;
        }
        showToast(entity.getMsg());
        if (entity.getCode() == 0) {
            mHandler.removeCallbacks(countDown);
            GlobalParams.CODE_SECOND = VERIFY_CODE_SECONDS;
            String utoken = entity.getData().getUtoken();
            getAccountSharedPreferences().uToken(utoken);
            getAccountSharedPreferences().user_phone(phone);
            getAccountSharedPreferences().is_login(true);
            getAccountSharedPreferences().balance(entity.getData().getTotal() + "");
            KF5Control.createKF5(phone, utoken);
            // The push alias is the part of the decoded token before the first "_".
            OyePush.bindthree("jpushAlias", Util.base64Decode(utoken).split("_")[0]);
            OyePush.Register(phone);
            GrowingIO.getInstance().setCS1("phone", phone);
            EventBus.getDefault().postSticky(new EventEntity("TYPE_UPDATE_USER_PREFERENCES", true));
            EventBus.getDefault().post(new EventEntity("TYPE_LOGIN_SUCCESS"));
            PreferenceHelper.cache(this, "loginSuccess", true);
            loginSuccess();
        }
    }

    /**
     * Opens the screen the caller asked for, handing it every extra of this screen, and reports
     * the login to the caller.
     */
    private void loginSuccess() {
        Class<?> gotoClass = (Class<?>) getIntent().getSerializableExtra("gotoClass");
        if (gotoClass != null) {
            Intent intent = new Intent(this, gotoClass);
            intent.putExtras(getIntent());
            startActivity(intent);
        }
        setResult(NavigateManager.CODE_LOGIN_OK);
        finish();
    }

    /**
     * WeChat login: the WeChat account (uid, name, iconurl) is kept for the bind screen, then the
     * server says whether it is bound to a phone.
     */
    private void wxLogin() {
        if (!mUMShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            showToast("请安装微信");
            return;
        }
        mUMShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                map.put("type", "weixin");
                getCacheSharedPreferences().loginData(map);
                if (checkNet()) {
                    mControl.bindQuery(map.get("uid"), "weixin");
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                showToast("获取数据失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                showToast("获取数据取消");
            }
        });
    }

    /**
     * A bound account logs in with its phone; an unbound one goes to the bind-phone screen.
     */
    public void bindQueryCallBack() {
        LoginBind entity = (LoginBind) mModel.get("bindQuery");
        if (entity == null) {
            return;
        }
        if (entity.code == 0 && entity.data != null && !TextUtils.isEmpty(entity.data.phone)) {
            phone = entity.data.phone;
            mControl.simpleLogin(phone);
        } else {
            NavigateManager.gotoLoginBindPhoneNumberActivity(this);
        }
    }

    /**
     * An empty and a malformed number each get their own toast.
     */
    private boolean isPhoneNumValid(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            showToast(getString(R.string.s_login_please_enter_phone));
            return false;
        }
        if (!CheckPhoneUtils.isMobileNum(phoneNum)) {
            showToast(getString(R.string.s_login_please_right_phone));
            return false;
        }
        return true;
    }

    /**
     * The password screen returns CODE_LOGIN_OK or BACK_TO_LOGIN once logged in, the bind screen
     * 13; both have stored the login already.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mUMShareAPI.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == NavigateManager.GOTO_PWD_LOGIN
                && (resultCode == NavigateManager.CODE_LOGIN_OK || resultCode == NavigateManager.BACK_TO_LOGIN))
                || (requestCode == GOTO_BIND_PHONE && resultCode == GOTO_BIND_PHONE)) {
            loginSuccess();
        }
    }

    /**
     * Leaving without logging in also keeps the steward screen closed.
     */
    @Override
    public void onBackPressed() {
        getSharedPreferences(StewardSharedPreferences.class).closeSteward(true);
        setResult(NavigateManager.CODE_LOGIN_FAILED);
        finish();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(countDown);
        super.onDestroy();
    }
}
