/*
 * Runs the phone-and-password login screen. It validates the two fields and posts them with a
 * device string to the user-login endpoint. On a zero response code it saves the session and
 * registers the user with the push and analytics services before closing. The HTTP callback does
 * not store the session itself: it hands the parsed Login object to mHandler, whose handleMsg does
 * the saving on the handler's looper. Every exit chooses a result code from isBackHtml, which the
 * caller passes in the starting intent, so the caller can tell a completed login from a plain
 * return.
 */
package com.renrorio.huijia.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.f2f.core.OyePush;
import com.growingio.android.sdk.collection.GrowingIO;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.Login;
import com.renrorio.huijia.utils.CheckPhoneUtils;
import com.renrorio.huijia.utils.DeviceHelper;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录，输入密码
 */
public class LoginPwdActivity extends BaseActivity {
    /**
     * This is the what value of the message built in onSuccess; handleMsg reacts to no other
     * value.
     */
    private static final int HANDLER_LOGIN = 0x00;
    /**
     * These are the result codes returned to the caller: LOGIN_OK only after a login when
     * isBackHtml is set, LOGIN_FAIL when such a caller gets no login, and BACK_TO_LOGIN otherwise.
     */
    private static final int LOGIN_OK = 301;
    private static final int LOGIN_FAIL = 302;
    private static final int BACK_TO_LOGIN = 1001;
    /**
     * Request code for the password-reset screen; a BACK_TO_PSW reply to it makes onActivityResult
     * close this screen as well.
     */
    private static final int GOTO_FIND_PSW = 1002;
    private static final int BACK_TO_PSW = 1003;
    private static final int PSW_LOGIN_ACTIVITY = 400;
    /**
     * The handler is created with the activity, so it is bound to that thread's looper, and
     * handleMsg runs there whichever thread delivers the HTTP callback.
     */
    private Handler mHandler = new PswLoginHandler();

    private LinearLayout llBack;
    private ImageView ivClose;
    private EditText etPhone;
    private EditText etPsw;
    private ImageView ivResetPsw;
    private Button btnLogin;
    private TextView tvFont1;
    private TextView tvTitle;
    private TextView tvCodeLogin;


    /**
     * The dialog cannot be cancelled, so it stays up from login() until one of the callback paths
     * dismisses it.
     */
    private ProgressDialog pdLoading;
    /**
     * Read from the starting intent; when true, a successful login returns LOGIN_OK, and closing
     * or returning from the reset screen returns LOGIN_FAIL.
     */
    private boolean isBackHtml = false;
    /**
     * Stays 0 when the intent has no kitchen_id extra, and login() sends it only when it is
     * positive.
     */
    private int kitchen_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_pwd);
        init();
        setListener();
    }

    private void init() {
        pdLoading = new ProgressDialog(this);
        pdLoading.setCancelable(false);
        pdLoading.setMessage("登录中...");

        llBack = (LinearLayout) findViewById(R.id.i_ll_login_psw_back);
        ivClose = (ImageView) findViewById(R.id.i_iv_login_psw_close);
        etPhone = (EditText) findViewById(R.id.i_et_login_psw_phone);
        etPsw = (EditText) findViewById(R.id.i_et_login_psw_psw);
        ivResetPsw = (ImageView) findViewById(R.id.i_iv_login_psw_reset);
        btnLogin = (Button) findViewById(R.id.i_btn_login_psw_login);
        tvFont1 = (TextView) findViewById(R.id.i_tv_psw_login_font1);
        tvTitle = (TextView) findViewById(R.id.i_tv_psw_login_title);
        tvCodeLogin = (TextView) findViewById(R.id.i_tv_login_psw_code);

        tvCodeLogin.setText(Html.fromHtml("<u>验证码登录</u>"));
        ShowActivityUtils sUtils = new ShowActivityUtils(this,"PasswordLogin","","","","","","");
        sUtils.getShowDialog();

        tvCodeLogin.setTypeface(MainApplication.contentTf);
        tvFont1.setTypeface(MainApplication.contentTf);
        etPhone.setTypeface(MainApplication.contentTf);
        etPsw.setTypeface(MainApplication.contentTf);
        tvTitle.setTypeface(MainApplication.titleTf);
        btnLogin.setTypeface(MainApplication.contentTf);

        isBackHtml = getIntent().getBooleanExtra("isBackHtml", false);
        // A missing extra and an explicit 0 both leave kitchen_id at 0, so neither adds it to the
        // request.
        if (getIntent()!=null && getIntent().hasExtra("kitchen_id")){
            kitchen_id = getIntent().getIntExtra("kitchen_id",0);
        }
    }

    private void setListener() {
        llBack.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        tvCodeLogin.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        ivResetPsw.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.i_ll_login_psw_back:
                HJClickAgent.onEvent(mContext, "PswLoginBack");
                // Back always reports LOGIN_FAIL, unlike close, whose result depends on
                // isBackHtml.
                setResult(LOGIN_FAIL);
                finish();
                break;
            case R.id.i_iv_login_psw_close:
                HJClickAgent.onEvent(mContext, "PswLoginClose");
                if (isBackHtml) {
                    setResult(LOGIN_FAIL);
                } else {
                    setResult(BACK_TO_LOGIN);
                }
                finish();
                break;
            case R.id.i_iv_login_psw_reset:
                HJClickAgent.onEvent(mContext, "PswLoginLogin");
                Intent intent = new Intent(mContext, HJFindPswActivity.class);
                startActivityForResult(intent, GOTO_FIND_PSW);
                break;
            case R.id.i_btn_login_psw_login:
                HJClickAgent.onEvent(mContext, "PswLoginFindPsw");
                checkPswLogin();
                break;
            case R.id.i_tv_login_psw_code:
                HJClickAgent.onEvent(mContext, "PswLoginCodeLogin");
                // Finishes without setResult, so the caller gets Android's default
                // RESULT_CANCELED.
                finish();
                break;
        }
        super.onClick(view);
    }

    /**
     * The checks run in order and stop at the first failure, each showing one toast: empty phone,
     * a phone rejected by CheckPhoneUtils, empty password, then the character check.
     */
    private void checkPswLogin() {
        String phone = etPhone.getText().toString();
        // Spaces anywhere in the password are dropped before it is checked and sent, so "ab 12" is
        // validated and sent as "ab12". The phone is used exactly as typed.
        String psw = etPsw.getText().toString().replace(" ", "");
        if (StringUtils.isEmpty(phone)) {
            showToast(getResources().getString(
                    R.string.s_login_please_enter_phone));
        } else if (!CheckPhoneUtils.isMobileNum(phone)) {
            showToast(getResources().getString(
                    R.string.s_login_please_right_phone));
        } else if (StringUtils.isEmpty(psw)) {
            showToast(getResources().getString(R.string.s_login_please_enter_psw));
        } else if (Util.filterEngMath(psw).length() == psw.length()) {
            this.login(phone, psw);
        } else {
            showToast(getString(R.string.s_login_set_psw_alert));
        }
    }

    private void login(String phone, String psw) {
        // Without a network the dialog is never shown and no request is sent.
        if (CheckNetUtils.checkNet(mContext)) {
            pdLoading.show();
            PswLoginCallBack callback = new PswLoginCallBack();
            // dif carries the encoded device string from DeviceHelper alongside the credentials,
            // and is_password is always 1 on this screen.
            String dif = DeviceHelper.EncodeString();
            Map<String, String> params = new HashMap<>();
            params.put("phone", phone);
            params.put("password", psw);
            params.put("is_password", "1");
            params.put("dif",dif);
            if (kitchen_id>0){
                params.put("kitchen_id",String.valueOf(kitchen_id));
            }
            mClient.sendPost(ConstantValues.HTTPS_SERVER_ADDRESS+ "/Passport/userLogin", params, callback);
        } else {
            showToast(getString(R.string.s_no_net));
        }
    }

    /**
     * Completes a successful login: it stores the token, phone, login flag and balance, registers
     * the push alias and tracking identifiers, then closes with a result code.
     */
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HANDLER_LOGIN:
                pdLoading.dismiss();
                Login login = (Login)msg.obj;
                String str = login.getMsg();
                showToast(str);
                // The integer total is saved as text under balance, so a total of 25 is stored as
                // "25".
                int total = login.getData().getTotal();
                // The phone is read from the field again here, so the saved value is whatever the
                // field holds when the message is handled.
                String uid = etPhone.getText().toString();

                SharedPreferences.Editor editor = mSp.edit();
                editor.putString("uToken", login.getData().getUtoken());
                editor.putString("user_phone", uid);
                editor.putBoolean("is_login", true);
                editor.putString("balance", "" + total);
                // commit writes synchronously, so the saved session is in place before the
                // registrations that follow and before finish.
                editor.commit();

                // 恢复 JPush，用解码后的 utoken 的第一段作为别名注册
                JPushInterface.resumePush(getApplicationContext());
                String utoken_decrypt = Util.base64Decode(login.getData().getUtoken());
                // Only the part before the first underscore becomes the alias: a decoded token
                // "abc_def" gives "abc", and a token with no underscore is used whole.
                String sharedToken = utoken_decrypt.split("_")[0];
                // The alias callback has an empty body, so the outcome of alias registration is
                // not acted on.
                JPushInterface.setAlias(getApplicationContext(), sharedToken, new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {

                    }
                });

                // 用用户的手机号注册 OyePush
                OyePush.Register(uid);

                // 用账户系统的 utoken 来设置统计 sdk 的 token
                HJClickAgent.setToken(login.getData().getUtoken());

                // 设置用户登录后用户的手机号信息
                GrowingIO.getInstance().setCS1("phone", getAccountSharedPreferences().user_phone());

                // code 代表用户从登录页 跳转到 哪个页面
                if (isBackHtml) {
                    setResult(LOGIN_OK);
                } else {
                    setResult(BACK_TO_LOGIN);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a BACK_TO_PSW reply from the reset screen closes this one; any other reply leaves
        // the user on the password form.
        if (requestCode == GOTO_FIND_PSW && resultCode == BACK_TO_PSW) {
            if (isBackHtml) {
                setResult(LOGIN_FAIL);
            } else {
                setResult(BACK_TO_LOGIN);
            }
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every message is forwarded to handleMsg, which acts only on HANDLER_LOGIN.
     */
    class PswLoginHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            handleMsg(msg);
            super.handleMessage(msg);
        }
    }

    class PswLoginCallBack implements HttpCallBack {
        @Override
        public void onCallStart() {

        }

        @Override
        public void onLoading(float len) {

        }

        @Override
        public void onSuccess(String responseInfo) {
            // Any JSONException, such as a missing code or msg key, is reported with the
            // no-network toast.
            try {
                JSONObject lObject = NBSJSONObjectInstrumentation.init(responseInfo);
                int code = lObject.getInt("code");
                String str = lObject.getString("msg");
                // Code 0 means success; any other code shows the server's msg and keeps the form
                // open with the dialog dismissed.
                if (code == 0) {
                    SharedPreferences.Editor edit = mSp.edit();
                    // The phone is saved here before handleMsg saves it again with the rest of the
                    // session.
                    edit.putString("user_phone", etPhone.getText().toString());
                    edit.commit();

                    // The whole response is parsed a second time with fastjson into Login, from
                    // which handleMsg reads msg, utoken and total.
                    Login data = JSON.parseObject(responseInfo, Login.class);
                    Message msg = new Message();
                    msg.what = HANDLER_LOGIN;
                    msg.obj = data;
                    mHandler.sendMessage(msg);

                } else {
                    pdLoading.dismiss();
                    showToast(str);
                }
            } catch (JSONException e) {
                pdLoading.dismiss();
                showToast(getString(R.string.s_no_net));
            }
        }

        @Override
        public void onFailure(Exception error, String msg) {
            // Transport failures dismiss the dialog and show the generic no-network message; the
            // error and msg arguments are not displayed.
            pdLoading.dismiss();
            showToast(getString(R.string.s_no_net));
        }
    }

    @Override
    protected void onResume() {
        // The page name given here must match the one in onPageEnd so the two tracking calls pair
        // up.
        HJClickAgent.onPageStart("HJPswLoginActivity");
        HJClickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        HJClickAgent.onPageEnd("HJPswLoginActivity");
        HJClickAgent.onPause(this);
        super.onPause();
    }
}
