/*
 * Signs a user in with a phone number and password and reports the outcome to the calling activity
 * through a result code. init reads the isBackHtml and kitchen_id extras, checkPswLogin validates
 * the input, login posts it, and PswLoginCallBack parses the reply. On success, the parsed Login
 * goes through mHandler to handleMsg, which saves the session, sets push aliases and finishes.
 * isBackHtml chooses the result codes: LOGIN_OK or LOGIN_FAIL when true, BACK_TO_LOGIN otherwise,
 * though the back control returns LOGIN_FAIL in both cases. The forgot-password screen is opened
 * for a result, and its BACK_TO_PSW reply closes this screen too.
 */
package com.renrorio.huijia.ui;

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
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.oyekeji.core.OyePush;
import com.renrorio.huijia.R;
import com.renrorio.huijia.domain.Login;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.renrorio.huijia.ui.base.HJBaseActivity;
import com.renrorio.huijia.utils.CheckPhoneUtils;
import com.renrorio.huijia.utils.DeviceHelper;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.statistics.HJClickAgent;
import com.renrorio.huijia.ui.activity.HJFindPswActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动：密码登录界面
 */
public class HJPswLoginActivity extends HJBaseActivity{

    /**
     * The no-argument Handler binds to the looper of the thread constructing the activity, so
     * messages sent from PswLoginCallBack are handled on that thread.
     */
    private Handler mHandler = new PswLoginHandler();

    private LinearLayout llBack;

    private TextView tvCodeLogin;
    private TextView tvFont1;
    private TextView tvTitle;

    private EditText etPhone;
    private EditText etPsw;

    private ImageView ivClose;
    private ImageView ivResetPsw;

    private Button btnLogin;

    private ProgressDialog pdLoading;

    /**
     * The only message code handleMsg acts on; any other value falls to the default branch and is
     * ignored.
     */
    private static final int HANDLER_LOGIN = 0;

    private static final int BACK_TO_LOGIN = 1001;//验证码登录界面返回码
    private static final int GOTO_FIND_PSW = 1002;//前往忘记密码界面请求码
    private static final int BACK_TO_PSW = 1003;//忘记密码界面返回码

    /**
     * LOGIN_OK is returned only when isBackHtml is true; LOGIN_FAIL comes from close and the
     * reset-screen reply only in that case, but from the back control regardless.
     */
    private static final int LOGIN_OK = 301;//密码登录成功
    private static final int LOGIN_FAIL = 302;//密码登录失败
    private static final int PSW_LOGIN_ACTIVITY = 400;//密码登录界面

    /**
     * Read from the launching intent and false when the extra is absent, which makes close and a
     * successful login return BACK_TO_LOGIN.
     */
    private boolean isBackHtml = false;
    /**
     * Keeps its default 0 unless the intent carries kitchen_id; login sends it only when positive.
     */
    private int kitchen_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_login_psw);
        init();
        setListener();
    }

    private void init() {
        // Not cancelable, so the user cannot dismiss it; every exit of a started request (success,
        // error code, parse error, transport failure) dismisses it.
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
        // Html.fromHtml renders the label underlined so it reads as a link.
        tvCodeLogin.setText(Html.fromHtml("<u>验证码登录</u>"));


        ShowActivityUtils sUtils = new ShowActivityUtils(mContext,"PasswordLogin","","","","","","");
        sUtils.getShowDialog();

        tvCodeLogin.setTypeface(contentTf);
        tvFont1.setTypeface(contentTf);
        etPhone.setTypeface(contentTf);
        etPsw.setTypeface(contentTf);
        tvTitle.setTypeface(titleTf);
        btnLogin.setTypeface(contentTf);

        isBackHtml = getIntent().getBooleanExtra("isBackHtml",false);
        if(getIntent()!= null && getIntent().hasExtra("kitchen_id")){
            kitchen_id = getIntent().getIntExtra("kitchen_id",0);
        }

    }

    /**
     * All five controls share this activity's onClick.
     */
    private void setListener() {
        llBack.setOnClickListener(this);

        ivClose.setOnClickListener(this);

        tvCodeLogin.setOnClickListener(this);

        btnLogin.setOnClickListener(this);
        ivResetPsw.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the instrumentation before dispatching on the view id.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.i_ll_login_psw_back://返回
                HJClickAgent.onEvent(mContext,"PswLoginBack");
                // Unlike close, the back control returns LOGIN_FAIL whatever isBackHtml is.
                setResult(LOGIN_FAIL);
                finish();
                break;
            case R.id.i_iv_login_psw_close://关闭
                HJClickAgent.onEvent(mContext,"PswLoginClose");
                if(isBackHtml){
                    setResult(LOGIN_FAIL);
                }else{
                    setResult(BACK_TO_LOGIN);
                }
                finish();
                break;
            case R.id.i_iv_login_psw_reset://重设密码
                HJClickAgent.onEvent(mContext,"PswLoginLogin");
                Intent intent = new Intent(mContext, HJFindPswActivity.class);
                // Opened for a result; onActivityResult closes this screen as well when the reset
                // screen replies BACK_TO_PSW.
                startActivityForResult(intent,GOTO_FIND_PSW);
                break;
            case R.id.i_btn_login_psw_login://登录
                HJClickAgent.onEvent(mContext,"PswLoginFindPsw");
                checkPswLogin();
                break;
            case R.id.i_tv_login_psw_code://验证码登录
                HJClickAgent.onEvent(mContext,"PswLoginCodeLogin");
                // Finishes without setting a result, so the caller receives whatever was last set,
                // by default RESULT_CANCELED.
                finish();
                break;
            default:
                break;
        }
        // Runs after the switch for every click, including those that already called finish.
        super.onClick(v);
    }

    /**
     * Checks in order and stops at the first failure with a toast: empty phone, phone failing
     * CheckPhoneUtils.isMobileNum, empty password, then password characters. Spaces are stripped
     * from the password before any check, so "ab c1" is validated and sent as "abc1"; the phone is
     * used exactly as typed.
     */
    private void checkPswLogin() {
        String phone = etPhone.getText().toString();
        String psw = etPsw.getText().toString().replace(" ", "");
        if (StringUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.s_login_please_enter_phone));
            return;
        }
        if (!CheckPhoneUtils.isMobileNum(phone)) {
            showToast(getResources().getString(R.string.s_login_please_right_phone));
            return;
        }
        if (StringUtils.isEmpty(psw)) {
            showToast(getResources().getString(
                    R.string.s_login_please_enter_psw));
            return;
        }

        // Rejects the password whenever Util.filterEngMath returns a string whose length differs
        // from the input's.
        if (Util.filterEngMath(psw).length() != psw.length()) {
            showToast(getString(R.string.s_login_set_psw_alert));
            return;
        }
        login(phone, psw);
    }

    /**
     * With no network it only shows a toast; otherwise it shows the loading dialog and posts the
     * credentials, which PswLoginCallBack answers.
     */
    private void login(String phone, String psw) {
        if (CheckNetUtils.checkNet(mContext)) {
            pdLoading.show();
            PswLoginCallBack callBack = new PswLoginCallBack();
            String dif = DeviceHelper.EncodeString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("phone", phone);
            params.put("password", psw);
            params.put("is_password","1");//表示使用密码登录
            params.put("dif", dif);
            // Sent only when positive, so the default 0 never appears in the request.
            if(kitchen_id>0){
                params.put("kitchen_id",String.valueOf(kitchen_id));
            }
            mClient.sendPost("https://user.mapi.homekitchen.example/Passport/userLogin", params, callBack);
        } else {
            showToast(getString(R.string.s_no_net));
        }
    }

    /**
     * Forwards every message to handleMsg.
     */
    class PswLoginHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            handleMsg(msg);
            super.handleMessage(msg);
        }
    }

    /**
     * Finishes a successful login: dismisses the dialog, shows the server message, saves the
     * session to mSp, sets push aliases and closes with a result chosen by isBackHtml. Expects
     * msg.obj to be the Login parsed in PswLoginCallBack.onSuccess, with non-null data.
     */
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case HANDLER_LOGIN:
                pdLoading.dismiss();
                Login login = (Login) msg.obj;
                String str = login.getMsg();
                showToast(str);
                int total = login.getData().getTotal();
                // The stored phone is read again from the input field at this point, not taken
                // from the request.
                String uid = etPhone.getText().toString();

                SharedPreferences.Editor editor = mSp.edit();
                editor.putString("uToken", login.getData().getUtoken());
                editor.putString("user_phone", uid);
                editor.putBoolean("is_login", true);
                // Stored as text, so a total of 25 is saved as "25".
                editor.putString("balance", total + "");
                // commit writes synchronously, so the session is saved before the activity
                // finishes below.
                editor.commit();

                JPushInterface.resumePush(getApplicationContext());
                // The alias is the part of the base64-decoded token before its first underscore: a
                // decoded token "123_xyz" gives "123", and one without an underscore is used
                // whole.
                String maxTag = Util.base64Decode(login.getData().getUtoken())
                        .split("_")[0];

                JPushInterface.setAlias(getApplicationContext(), maxTag,
                        new TagAliasCallback() {
                            @Override
                            public void gotResult(int responseCode, String alias,
                                                  Set<String> tags) {

                            }
                        });
                // OyePush.Register receives the phone number, while the JPush alias comes from the
                // token.
                OyePush.Register(uid);
                HJClickAgent.setToken(login.getData().getUtoken());
                if(isBackHtml){
                    setResult(LOGIN_OK);
                }else{
                    setResult(BACK_TO_LOGIN);
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the reset screen's BACK_TO_PSW reply closes this screen; any other result leaves it
        // open for another attempt.
        if(requestCode == GOTO_FIND_PSW && resultCode == BACK_TO_PSW){
            if(isBackHtml){
                setResult(LOGIN_FAIL);
            }else{
                setResult(BACK_TO_LOGIN);
            }
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles the login reply: code 0 hands off to mHandler, while any other code, an unparsable
     * reply or a transport failure dismisses the dialog and keeps the screen open.
     */
    class PswLoginCallBack implements HttpCallBack{
        @Override
        public void onCallStart() {

        }

        @Override
        public void onLoading(float progress) {

        }

        @Override
        public void onSuccess(String responseInfo) {
            try {
                JSONObject lObject = NBSJSONObjectInstrumentation.init(responseInfo);
                int code = lObject.getInt("code");
                String str = lObject.getString("msg");
                if(code == 0){
                    // user_phone is saved here and again in handleMsg, both times from the current
                    // phone field.
                    SharedPreferences.Editor edit = mSp.edit();
                    edit.putString("user_phone", etPhone.getText().toString());
                    edit.commit();
                    // The same response is parsed again with fastjson into Login, which handleMsg
                    // reads.
                    Login data = JSON.parseObject(responseInfo, Login.class);
                    Message msg = new Message();
                    msg.what = HANDLER_LOGIN;
                    msg.obj = data;
                    mHandler.sendMessage(msg);
                } else {
                    pdLoading.dismiss();
                    showToast(str);
                }
            }catch (JSONException e){
                // A reply that is not JSON or lacks code or msg is reported with the no-network
                // message.
                pdLoading.dismiss();
                showToast(getString(R.string.s_no_net));
            }
        }

        @Override
        public void onFailure(Exception error, String msg) {
            pdLoading.dismiss();
            showToast(getString(R.string.s_no_net));
        }
    }

    @Override
    protected void onResume() {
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
