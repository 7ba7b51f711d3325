/*
 * Lets a logged-in user set a password and close the screen when the server confirms it. Clicking
 * the OK button runs checkAndSetPsw, which checks the two inputs in order and then calls setPsw.
 * setPsw posts the token and password over HTTPS, and SetPswCallBack handles the reply code. On
 * success the reply goes through mHandler, which shows the server message and finishes. The back
 * link and the underlined link both just close the screen.
 */
package com.renrorio.huijia.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.utils.ShowActivityUtils;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置密码界面
 */
public class HJSetPswActivity extends BaseActivity {
    private LinearLayout llBack;
    /**
     * Created while the activity is built; it receives the code-0 message from SetPswCallBack and
     * ends the screen on that thread.
     */
    private Handler mHandler = new SetPswHandler();
    private ProgressDialog pdLoading;
    private EditText etPsw;
    private EditText etPswRe;
    private Button btnOk;
    private TextView tvAfter;
    private TextView tvTitle;
    private TextView tvFont1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_login_set_psw);

        init();
        setListener();
    }

    private void init() {
        pdLoading = new ProgressDialog(this);
        // The dialog cannot be closed by touching outside it; only the two callbacks dismiss it.
        pdLoading.setCanceledOnTouchOutside(false);
        pdLoading.setMessage("提交中...");

        llBack = (LinearLayout) findViewById(R.id.i_ll_login_set_psw_back);

        etPsw = (EditText) findViewById(R.id.i_et_login_set_psw);
        etPswRe = (EditText) findViewById(R.id.i_et_login_set_psw_re);

        btnOk = (Button) findViewById(R.id.i_btn_login_set_psw);

        tvAfter = (TextView) findViewById(R.id.i_tv_login_psw_after);

        tvTitle = (TextView) findViewById(R.id.i_tv_set_psw_title);
        tvFont1 = (TextView) findViewById(R.id.i_tv_set_psw_font1);

        // The link text is underlined with HTML.
        tvAfter.setText(Html.fromHtml("<u>先点餐</u>"));

        // Set up with the page key "SetPassword" and empty extra arguments, then asked for its
        // dialog as soon as the screen opens.
        ShowActivityUtils sUtils = new ShowActivityUtils(this, "SetPassword", "", "", "", "", "", "");
        sUtils.getShowDialog();

        // The shared content and title typefaces from MainApplication are applied to each text
        // view.
        tvAfter.setTypeface(MainApplication.contentTf);
        tvFont1.setTypeface(MainApplication.contentTf);
        tvTitle.setTypeface(MainApplication.titleTf);
        etPsw.setTypeface(MainApplication.contentTf);
        etPswRe.setTypeface(MainApplication.contentTf);
        btnOk.setTypeface(MainApplication.contentTf);
    }

    private void setListener() {
        llBack.setOnClickListener(this);
        tvAfter.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.i_ll_login_set_psw_back:
                finish();
                break;
            case R.id.i_btn_login_set_psw:
                checkAndSetPsw();
                break;
            // The underlined link closes the screen the same way the back button does, without
            // setting a password.
            case R.id.i_tv_login_psw_after:
                finish();
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    private void checkAndSetPsw() {
        String psw = etPsw.getText().toString();
        String pswRe = etPswRe.getText().toString();

        // The checks stop at the first failure, in this order: empty, disallowed characters, too
        // short, mismatch.
        if (StringUtils.isEmpty(psw) || StringUtils.isEmpty(pswRe)) {
            showToast(getString(R.string.s_login_please_enter_pswre));
            return;
        }

        // A field is rejected when filtering changes its length, so both raw strings must pass
        // through Util.filterEngMath unchanged.
        String psw1 = Util.filterEngMath(psw);
        String pswRe1 = Util.filterEngMath(pswRe);
        if (!(psw.length() == psw1.length() && pswRe.length() == pswRe1.length())) {
            showToast(getString(R.string.s_login_set_psw_alert));
            return;
        }

        // Both fields need at least 6 characters; for example "abc12" has 5 and is rejected.
        if(!(psw.length() >= 6 && pswRe.length() >= 6)) {
            showToast("请输入6位及以上密码");
            return;
        }

        // They are compared only after both have passed every earlier check.
        if (psw.equals(pswRe)) {
            setPsw(psw, pswRe);
        } else showToast(getString(R.string.s_set_psw_not_equals));
    }

    /**
     * Only psw goes into the request, together with the saved user token.
     */
    private void setPsw(String psw, String pswRe) {
        if (CheckNetUtils.checkNet(mContext)) {
            pdLoading.show();
            // With no saved "uToken" an empty token is sent, and the server decides the reply
            // code.
            String uToken = mSp.getString("uToken", "");
            SetPswCallBack callback = new SetPswCallBack();
            Map<String, String> params = new HashMap<String, String>();
            params.put("utoken", uToken);
            params.put("password", psw);
            // The request goes to the HTTPS server address, not the plain one.
            mClient.sendPost(ConstantValues.HTTPS_SERVER_ADDRESS + "/Passport/setUserPassword", params, callback);
        } else showToast(getString(R.string.s_no_net));
    }

    /**
     * On what 0 it shows the server message from msg.obj and then finishes the activity.
     */
    class SetPswHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String message = (String) msg.obj;
                    showToast(message);
                    finish();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    class SetPswCallBack implements HttpCallBack {
        @Override
        public void onCallStart() {
        }

        @Override
        public void onLoading(float percent) {

        }

        @Override
        public void onSuccess(String responseInfo) {
            // The dialog is dismissed first so that every path below, including the catch, leaves
            // it closed.
            pdLoading.dismiss();
            try {
                JSONObject object = NBSJSONObjectInstrumentation.init(responseInfo);
                int code = object.getInt("code");
                String message = object.getString("msg");
                if (code == 0) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = message;
                    mHandler.sendMessage(msg);
                } else if (code == 202) {
                    loginInOtherWay(HJSetPswActivity.this);
                } else showToast(message);
            } catch (JSONException e) {
                showToast(getString(R.string.s_no_net));
            }
        }

        @Override
        public void onFailure(Exception error, String msg) {
            // A transport failure only shows the no-network toast, and the inputs are kept so the
            // user can try again.
            pdLoading.dismiss();
            showToast(getString(R.string.s_no_net));
        }
    }

    @Override
    protected void onResume() {
        // The page-start and onResume calls here pair with the page-end and onPause calls in
        // onPause, using the same page name.
        HJClickAgent.onPageStart("HJSetPswActivity");
        HJClickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        HJClickAgent.onPageEnd("HJSetPswActivity");
        HJClickAgent.onPause(this);
        super.onPause();
    }
}
