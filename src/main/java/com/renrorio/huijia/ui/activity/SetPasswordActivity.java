/*
 * Screen where the user types a new password twice, can switch each entry between masked and
 * visible, and submits it. The complete button first requires a network, then validateCheck checks
 * both entries before passing the password to the control's setPassword. The result comes back
 * later through setPasswordCallBack, which reads it from mModel under "setPassword" and, on
 * success, hides the keyboard, returns RESULT_OK and closes. The back icon and the system back key
 * also close with RESULT_OK, whether or not a password was set.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.kf5.sdk.system.utils.Utils;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.SettingControl;
import com.renrorio.huijia.model.BaseEntity;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StewardUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * 重新设置密码的Activity
 */
public class SetPasswordActivity extends BaseActivity<SettingControl> implements CheckBox.OnCheckedChangeListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.cb_viewpassword)
    CheckBox cbViewpassword;
    @Bind(R.id.et_repassword)
    EditText etRepassword;
    @Bind(R.id.cb_viewrepassword)
    CheckBox cbViewrepassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpassword);
        // Must run after setContentView, which creates the views, and before initView and
        // initListener, which use the bound fields.
        ButterKnife.bind(this);
        initStatusBar();
        initView();
        initListener();
    }
    private void initView() {
        SetTypefaceUtils.setContentTypeface(etPassword,etRepassword);

    }

    /**
     * Both checkboxes share this activity as their listener, so onCheckedChanged tells them apart
     * by reference.
     */
    private void initListener() {
        cbViewpassword.setOnCheckedChangeListener(this);
        cbViewrepassword.setOnCheckedChangeListener(this);
    }
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Back hides the keyboard and leaves with RESULT_OK. Complete stops with a toast while
        // offline and otherwise runs validation, which may send the request.
        switch (v.getId()) {
            case R.id.iv_back:
                Utils.hideSoftInput(this,etPassword);
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_complete:
                if(!CheckNetUtils.checkNet(mContext)){
                    showToast("网络错误");
                    return;
                }
                validateCheck();
                break;
        }
    }
    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        // Only the two checkboxes register this listener, so any button other than cbViewpassword
        // is taken to be cbViewrepassword.
        if(buttonView ==cbViewpassword){
            showPassword(etPassword,isChecked);
        }else{
            showPassword(etRepassword,isChecked);
        }

    }
    /**
     * The parameter shadows the field of the same name, so the field passed in is the one changed.
     * A checked box sets the masked text-password type, and an unchecked box sets the
     * visible-password variation.
     */
    private void showPassword(EditText etPassword,boolean isChecked) {
        if (isChecked) {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }
    /**
     * 验证数据
     */
    private void validateCheck() {
        // The checks run in order and only the first failure is reported. For example, "" and
        // "abc" gives the enter-password message, "abc12" twice fails the length rule (5 < 6),
        // "abcdef" against "abcdeg" gives the mismatch message, and "abcdef" twice is submitted.
        String password = etPassword.getText().toString();
        String rePassword = etRepassword.getText().toString();
        // 判断输入框内是否为空
        if (StringUtils.isEmpty(password) || StringUtils.isEmpty(rePassword)) {
            showToast(getString(R.string.s_login_please_enter_pswre));
        } else if(password.length()<6||rePassword.length()<6){
            showToast("请输入6位及以上密码");
        } else if (password.equals(rePassword)) {
            setPassword(password);
        } else {
            showToast(getString(R.string.s_set_psw_not_equals));
        }
    }

    private void setPassword(String password) {
        mControl.setPassword( password);
    }

    /**
     * Called once the control has stored its result. A null result does nothing. A false return
     * from dealBaseMessage is treated as success, so any other return leaves the screen open.
     */
    public void setPasswordCallBack() {
        BaseEntity baseMessage = (BaseEntity) mModel.get("setPassword");
        if (baseMessage != null) {
            Logger.d(baseMessage.toString());
            if (!StewardUtil.dealBaseMessage( this, baseMessage)) {
                showToast("设置成功");
                Utils.hideSoftInput(this,etPassword);
                setResult(RESULT_OK);
                finish();
            }
        }
    }
    /**
     * Same exit as the back icon. The keyboard is hidden first, and RESULT_OK is returned even
     * when no password was saved.
     */
    @Override
    public void onBackPressed() {
        Utils.hideSoftInput(this,etPassword);
        setResult(RESULT_OK);
       finish();
    }



}
