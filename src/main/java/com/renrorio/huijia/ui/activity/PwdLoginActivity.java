/*
 * Password login screen: it reads optional intent extras (a return-to-H5 flag, a kitchen id and a
 * phone to prefill), sends every click to onClick, and checks the phone and password before
 * passing them to the controller's login call. loginCallBack reads the response stored under key 1
 * of mModel. On code 0 it saves the token, phone, login flag and balance to account preferences,
 * sets up customer service, push and analytics for the user, and posts login events. It then
 * finishes with a result chosen by isBackHtml. login() must run before the callback, because the
 * callback takes the user id from loginPhone, which login() sets.
 */
package com.renrorio.huijia.ui.activity;

import com.renrorio.huijia.ConstantValues;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.f2f.core.OyePush;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.Login;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Password login screen. On success it stores the token and phone, binds push, posts login events
 * and finishes with result CODE_LOGIN_OK or BACK_TO_LOGIN.
 */
public class PwdLoginActivity extends BaseActivity<SingleControl> {
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.drawer_tip)
    LoginTipDrawerUp drawerTip;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.iv_pwd_eye)
    ImageView ivPwdEye;
    @Bind(R.id.tv_find_pwd)
    TextView tvFindPwd;
    @Bind(R.id.tv_pwd_login)
    TextView tvPwdLogin;
    @Bind(R.id.tv_code_login)
    TextView tvCodeLogin;
    @Bind(R.id.tv_xieyi_tip)
    TextView tvXieyiTip;
    @Bind(R.id.tv_xieyi)
    TextView tvXieyi;
    @Bind(R.id.ll_xieyi)
    LinearLayout llXieyi;

    private boolean isBackHtml;//是否返回H5页面的标记
    private int kitchen_id = 0;//厨房的id
    private boolean isShowPwd = false;//记录是否显示密码
    private String loginPhone;//提交登录请求时使用的手机号


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_login);
        // Binding must come after setContentView so the views exist. initData runs after binding
        // because it writes into etPhone.
        ButterKnife.bind(this);
        initStatusBar();
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // Each extra is read only when present, so a missing one leaves the field at its default:
        // false, 0, or an empty phone box.
        if (getIntent() != null) {
            if (getIntent().hasExtra("isBackHtml")) {//是否返回H5页面的标记
                isBackHtml = getIntent().getBooleanExtra("isBackHtml", false);
            }
            if (getIntent().hasExtra("kitchen_id")) {//厨房的id
                kitchen_id = getIntent().getIntExtra("kitchen_id", 0);
            }
            if (getIntent().hasExtra("user_phone")) {//获取手机号并回显
                String userPhone = getIntent().getStringExtra("user_phone");
                // The phone is prefilled only when it is exactly 11 characters long. A
                // 10-character value is ignored and the box stays empty.
                if (!TextUtils.isEmpty(userPhone) && userPhone.length() == 11) {
                    etPhone.setText(userPhone);
                    // Puts the cursor after the prefilled digits.
                    etPhone.setSelection(userPhone.length());
                }
            }
        }
        ShowActivityUtils sUtils = new ShowActivityUtils(this, "PasswordLogin", "", "", "", "", "", "");
        sUtils.getShowDialog();
    }

    private void initView() {
        setContentTypeface(tvCodeLogin, tvFindPwd, tvPwdLogin, tvXieyi, tvXieyiTip, etPhone, etPwd);
    }

    private void initListener() {
        // All six clickable views use this activity as their listener, so their handling lives in
        // the switch in onClick.
        ivClose.setOnClickListener(this);
        tvCodeLogin.setOnClickListener(this);
        tvFindPwd.setOnClickListener(this);
        tvXieyi.setOnClickListener(this);
        tvPwdLogin.setOnClickListener(this);
        ivPwdEye.setOnClickListener(this);
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setLetterSpacing exists only from API 21. An empty box gets 0 spacing, and any
                // text gets 0.3 em. On older devices the spacing is never changed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //SDK版本大于等于21
                    if (TextUtils.isEmpty(s)) {
                        etPwd.setLetterSpacing(0f);
                    } else {
                        etPwd.setLetterSpacing(0.3f);
                    }
                }
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before the click is handled.
        VdsAgent.onClick(this, v);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close: //关闭按钮，保存管家的关闭状态后返回上一级
                getSharedPreferences(StewardSharedPreferences.class).closeSteward(true);
                finish();
                break;
            case R.id.tv_find_pwd: //忘记密码，跳转到重置密码页面
                Intent intent = new Intent(mContext, FindPwdActivity.class);
                String phone = etPhone.getText().toString().trim();
                // Uses the same 11-character rule as initData. Any other input opens the reset
                // page without a phone extra.
                if(!TextUtils.isEmpty(phone) && phone.length()==11){
                    intent.putExtra("user_phone",phone);
                }
                startActivity(intent);
                break;
            case R.id.iv_pwd_eye: //密码开关，如果当前是密码时，点击显示明文密码，反之亦然
                // isShowPwd holds the current state: false means the text is masked, so the first
                // tap shows plain text and swaps to the open-eye icon.
                if (!isShowPwd) {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    ivPwdEye.setImageResource(R.drawable.ic_open_eye_gray);
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    ivPwdEye.setImageResource(R.drawable.ic_close_eye_gray);
                }
                // The flag flips only after the view has been updated, so it always matches what
                // is on screen.
                isShowPwd = !isShowPwd;
                String pwd = etPwd.getText().toString().trim();
                if (!TextUtils.isEmpty(pwd)) {
                    // Changing the transformation method redraws the text, so the cursor is put
                    // back at the end. It is skipped when the trimmed password is empty.
                    etPwd.setSelection(pwd.length());
                }
                break;
            case R.id.tv_code_login: //验证码登录，关闭当前页面
                // Finishes without setting a result, returning to the previous screen.
                finish();
                break;
            case R.id.tv_pwd_login: //密码登录按钮
                // When there is no network, only a toast is shown and no request is made.
                if(!CheckNetUtils.checkNet(mContext)){
                    showToast(getString(R.string.s_no_net));
                }else{
                    login();
                }
                break;
            case R.id.tv_xieyi: //跳转到用户协议链接
                Intent uintent = new Intent(mContext, HtmlActivity.class);
                uintent.putExtra("url",ConstantValues.SERVER_ADDRESS + "/Public/CAgreement?title=用户协议");
                startActivity(uintent);
                break;
        }
    }

    //密码登录
    private void login() {
        String phone = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        // isPhoneNumValid shows its own toast on failure, so an invalid phone just ends here
        // silently.
        if(isPhoneNumValid(phone)){
            if(TextUtils.isEmpty(pwd)){
                showToast(getResources().getString(R.string.s_login_please_enter_psw));
            }else if (Util.filterEngMath(pwd).length() != pwd.length()) { //设置的密码不符合
                showToast(getString(R.string.s_login_set_psw_alert));
            }else{
                KeyBoardUtil.hideKeyboard(this);
                // Saved before the request so loginCallBack can use the exact trimmed phone that
                // was sent.
                loginPhone = phone;
                // The request carries the kitchen id taken from the intent, or 0 when that extra
                // was absent.
                mControl.login(phone, pwd, "1", 0, kitchen_id);
            }
        }
    }


    public void loginCallBack() {//登录请求的回调
        Login entity =
                (Login) mModel.get(1);

        // The server message is shown for every response code. Any code other than 0 does nothing
        // further and leaves the screen open.
        showToast(entity.getMsg());
        if (entity.getCode() == 0) {
            // uid is the trimmed phone that was sent with the login request.
            String uid = loginPhone;
            String utoken = entity.getData().getUtoken();
            getAccountSharedPreferences().uToken(utoken);
            getAccountSharedPreferences()
                    .user_phone(uid);
            getAccountSharedPreferences().is_login(true);
            // The total is concatenated with an empty string so it is stored as text.
            getAccountSharedPreferences().balance(
                    entity.getData().getTotal() + "");
            KF5Control.createKF5(uid, uid + "YOUR_KF5_SUBDOMAIN.kf5.com");
            // The token is base64-decoded and split on underscores, and the first part is the
            // alias. A decoded "a_b" gives "a", and a value with no underscore is used whole.
            String jpushAlias = Util.base64Decode(utoken).split("_")[0];//推送别名
            OyePush.bindthree("jpushAlias", jpushAlias);
            OyePush.Register(uid);
            // Reads back the phone that was just written a few lines above.
            GrowingIO.getInstance().setCS1("phone",getAccountSharedPreferences().user_phone());//GrowingIO统计
            // Posted as sticky so subscribers that register later still receive the latest update.
            EventBus.getDefault().postSticky(
                    new EventEntity("TYPE_UPDATE_USER_PREFERENCES"
                            , true));//发送用户信息更新的事件
            // A plain post reaches only subscribers registered right now, such as
            // SafeGuardListActivity, which reloads its list on it.
            EventBus.getDefault().post(new EventEntity("TYPE_LOGIN_SUCCESS"));//登录成功的事件
            PreferenceHelper.cache(this, "loginSuccess", true);//登录成功，在缓存中置登录成功
            // CODE_LOGIN_OK tells the caller to return to the H5 page; BACK_TO_LOGIN is the normal
            // result.
            if (isBackHtml) { //需要返回H5页面
                setResult(NavigateManager.CODE_LOGIN_OK);
            } else {
                setResult(NavigateManager.BACK_TO_LOGIN);
            }
            finish();

        }
    }

    //检验电话号码是否合法
    private boolean isPhoneNumValid(String tel) {
        // Returns true only for a non-empty value that CheckPhoneUtils.isMobileNum accepts. Empty
        // and invalid input each show their own toast.
        if (!TextUtils.isEmpty(tel)) {
            if (CheckPhoneUtils.isMobileNum(tel)) {
                return true;
            } else {
                showToast(getResources().getString(R.string.s_login_please_right_phone));
                return false;
            }
        } else {
            showToast(getResources().getString(R.string.s_login_please_enter_phone));
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
