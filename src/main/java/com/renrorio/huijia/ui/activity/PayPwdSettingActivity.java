/*
 * Lets the user type a six-digit payment password twice and submit it, either as a new password or
 * as a reset that also sends the phone and verification code from the intent. onCreate binds the
 * views and registers on EventBus. initView then reads the intent extras and shows either the
 * password form or a no-balance panel. onClick validates the two entries and calls mControl. The
 * two CallBack methods read the matching result from mModel and finish with RESULT_OK on success,
 * as does the refresh event.
 */
package com.renrorio.huijia.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.Discount;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.FloatUtils;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.SeparatedEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayPwdSettingActivity extends BaseActivity<SingleControl> {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.PayEditText_pay)
    SeparatedEditText mPayEditTextPay;
    @Bind(R.id.PayEditText_pay_2)
    SeparatedEditText mPayEditTextPay2;
    @Bind(R.id.tv_commit)
    TextView mTvCommit;
    @Bind(R.id.title_bar)
    RelativeLayout mTitleBar;
    @Bind(R.id.title_line)
    View mTitleLine;
    @Bind(R.id.scroll)
    ScrollView mScroll;
    @Bind(R.id.no_dish_list_img)
    ImageView mNoDishListImg;
    @Bind(R.id.no_dish_list_text)
    TextView mNoDishListText;
    @Bind(R.id.tv_pay)
    TextView mTvPay;
    @Bind(R.id.no_layout)
    LinearLayout mNoLayout;
    @Bind(R.id.tip_text)
    HJTextView mTipText;

    /**
     * Comes from the intent and defaults to 0 when absent. Only its sign is used: above 0 shows
     * the password form, and 0 or less shows the no-balance panel.
     */
    private float balance;
    private float thresholdPrice; //余额支付大于该值时需要输入密码
    private String claType;//从哪个Activity跳过来的
    private String phone;//手机号
    private String code;//验证码


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd_setting);
        // Binding must come before initView, which dereferences the bound fields. The EventBus
        // registration here is paired with the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        setContentTypeface(mTipText);
        balance = getIntent().getFloatExtra("balance", 0);
        thresholdPrice = getIntent().getFloatExtra("thresholdPrice", 0);
        claType = getIntent().getStringExtra("claType");
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");

        // A null or empty claType, or any value other than ForgetPaymentPasswordActivity's simple
        // name, gets the setting title. Only an exact match gets the modification title. onClick
        // uses the same three-way check to choose between set and reset.
        if (TextUtils.isEmpty(claType)){
            mTvTitle.setText("余额支付密码设置");
        }else if (claType.equals(ForgetPaymentPasswordActivity.class.getSimpleName())){
            mTvTitle.setText("支付密码修改");
        }else{
            mTvTitle.setText("余额支付密码设置");
        }
        // For example, a thresholdPrice of 50 puts FloatUtils.floatFormat(50) into the tip. A
        // value of 0 or less, including a missing extra, gives the tip without an amount.
        if(thresholdPrice > 0){
            mTipText.setText("为保障账户安全，余额支付大于" + FloatUtils.floatFormat(thresholdPrice) + "元需输入密码");
        }else{
            mTipText.setText("为保障账户安全，余额支付需输入密码");
        }

        if(balance > 0) {
            mNoLayout.setVisibility(View.GONE);
            mScroll.setVisibility(View.VISIBLE);
            mPayEditTextPay.setVisibility(View.VISIBLE);
            mPayEditTextPay2.setVisibility(View.VISIBLE);
            // Focus and the soft keyboard are requested on the first field 500 ms later, after
            // onCreate has returned.
            mPayEditTextPay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPayEditTextPay.requestFocus();
                    Util.showSoftInput(PayPwdSettingActivity.this, mPayEditTextPay);
                }
            }, 500);
        }else{
            //余额不足
            mScroll.setVisibility(View.GONE);
            mPayEditTextPay.setVisibility(View.GONE);
            mPayEditTextPay2.setVisibility(View.GONE);
            mNoLayout.setVisibility(View.VISIBLE);
            // In the no-balance case, tv_pay opens the user balance screen and passes this class's
            // simple name. VdsAgent reports the click to the GrowingIO agent first.
            mTvPay.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NavigateManager.gotoUserBalanceActivity(PayPwdSettingActivity.this, PayPwdSettingActivity.class.getSimpleName());
                }
            });
            // The keyboard is hidden after the same delay, since this branch hides both password
            // fields.
            mTvPay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Util.hideSoftInput(PayPwdSettingActivity.this, mTvPay);
                }
            }, 500);
        }
    }

    private void initData() {
        // The back arrow hides the keyboard before finishing.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Util.hideSoftInput(PayPwdSettingActivity.this);
                finish();
            }
        });
    }

    @OnClick(R.id.tv_commit)
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.tv_commit:
                String oneP = mPayEditTextPay.getText().toString();
                String twoP = mPayEditTextPay2.getText().toString();
                // The checks run in order: either entry empty, then either entry shorter than 6
                // characters, then the two entries differing. For example, "123456" and "123465"
                // pass the first two checks and fail the third. That clears only the second field
                // and keeps the first entry. A request is sent only when both entries match.
                if(TextUtils.isEmpty(oneP) || TextUtils.isEmpty(twoP)){
                    ToastTip.show("请输入6位数字密码");
                }else if((!TextUtils.isEmpty(oneP) && oneP.length() < 6) || (!TextUtils.isEmpty(twoP) && twoP.length() < 6)){
                    ToastTip.show("请输入6位数字密码");
                }else if(!oneP.equals(twoP)){
                    ToastTip.show("两次密码输入不一致，请重新输入");
                    mPayEditTextPay2.clearText();
                }else{
                    // This uses the same claType rule as the title. Only the reset path sends the
                    // phone and code taken from the intent.
                    if (TextUtils.isEmpty(claType)){
                        mControl.setUserPaymentPassword(oneP);
                    }else if (claType.equals(ForgetPaymentPasswordActivity.class.getSimpleName())){
                        mControl.resetUserPaymentPassword(oneP,phone,code);
                    }else{
                        mControl.setUserPaymentPassword(oneP);
                    }
                }
                break;
        }
    }

    public void setUserPaymentPasswordCallBack(){
        // Reads the result stored under "setUserPaymentPassword". When the entity is null, nothing
        // happens.
        Discount entity = (Discount) mModel.get("setUserPaymentPassword");
        if(entity != null){
            int code = entity.code;
            // Code 202 calls loginInOtherWay, and because 202 is not 0, the else branch below also
            // toasts entity.msg.
            if(code == 202){
                loginInOtherWay(this);
            }
            if(code == 0){
                ToastTip.show("设置成功");
                Util.hideSoftInput(this);
                // The result is set before finish so it reaches a caller that started this
                // activity for a result.
                setResult(RESULT_OK);
                finish();
            }else{
                ToastTip.show(entity.msg);
            }
        }
    }

    public void resetUserPaymentPasswordCallBack(){
        // Follows the same flow as setUserPaymentPasswordCallBack, reading
        // "resetUserPaymentPassword" and showing its own success message.
        Discount entity = (Discount) mModel.get("resetUserPaymentPassword");
        if(entity != null){
            int code = entity.code;
            if(code == 202){
                loginInOtherWay(this);
            }
            if(code == 0){
                ToastTip.show("支付密码已经修改成功");
                Util.hideSoftInput(this);
                setResult(RESULT_OK);
                finish();
            }else{
                ToastTip.show(entity.msg);
            }
        }
    }

    /**
     * EventBus回调函数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusListener(EventEntity entity) {
        // ThreadMode.MAIN delivers this on the UI thread, where finish and the keyboard call can
        // run. Only the refresh type is handled; it closes the screen with RESULT_OK, as a
        // successful callback does. Any other type is ignored.
        switch(entity.getType()){
            case "type_pay_password_setting_refresh":
                Util.hideSoftInput(this);
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to the destroyed activity and from
        // keeping a reference to it.
        EventBus.getDefault().unregister(this);
    }
}
