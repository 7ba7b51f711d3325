/*
 * Builds a payment-password panel inside the activity's own window. A full-screen mask and a
 * content layout are inflated, bound, and added hidden to the decor view when the object is
 * constructed. The show variants set the texts and the visibility of the tip, forget-password link
 * and OK button, then reveal both layers. hide and the close icon set them to GONE again, and
 * isShown records the last of these. When the SeparatedEditText reports complete input, the text
 * is posted on the default EventBus rather than returned through a callback. OK and
 * forget-password actions come from the caller's listeners.
 */
package com.renrorio.huijia.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.NavigationBarUtil;

import org.greenrobot.eventbus.EventBus;

/****
 *
 * 设置支付密码弹出层
 *
 */

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SettingPayPasswordDialogView implements View.OnClickListener, SeparatedEditText.TextChangedListener {
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.tip_text)
    TextView mTipText;
    @Bind(R.id.content)
    TextView mContent;
    @Bind(R.id.PayEditText_pay)
    SeparatedEditText mPayEditTextPay;
    @Bind(R.id.tv_ok)
    TextView mOk;
    @Bind(R.id.forget_pwd)
    TextView mForgetPwd;
    @Bind(R.id.layout)
    RelativeLayout mLayout;
    @Bind(R.id.iv_close_dialog)
    ImageView mIvCloseDialog;
    @Bind(R.id.rl_root_view)
    RelativeLayout mRlRootView;
    /**
     * Bound as a TextView but not used by any method of this class.
     */
    @Bind(R.id.view)
    TextView mView;
    private View fullMaskView;
    private View contentLayout;

    private int panelHeight = 0;
    private int navigationBarHeight = 0;
    private String strTip;
    private Activity mActivity;
    private boolean isShown = false;

    /**
     * Construction attaches views immediately, so each new instance adds another mask and panel to
     * the activity.
     */
    public SettingPayPasswordDialogView(Activity mActivity){
        this.mActivity = mActivity;
        initShareView(mActivity);
    }

    private void initShareView(Activity mActivity) {
        fullMaskView = View.inflate(mActivity, R.layout.ui_view_full_mask_layout, null);
        // Uses a different layout from SettingPayPasswordDialog, but the same ids, so both bind
        // the same field names.
        contentLayout = LayoutInflater.from(mActivity).inflate(R.layout.dialog_pay_password_layout, null);
        ButterKnife.bind(this, contentLayout);

        attachView();
        initListener();
    }

    /***
     * 挂载到Activity的decorView下
     */
    private void attachView() {
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(fullMaskView);
        //添加弹出层布局
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity= Gravity.CENTER;
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(contentLayout,params);
        // Hidden until one of the show methods runs.
        fullMaskView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);

        // Queried once at attach time; stays 0 when no navigation bar is reported.
        if (NavigationBarUtil.hasNavigationBar(mActivity))
            navigationBarHeight = NavigationBarUtil.getNavigationBarHeight(mActivity);
    }

    /**
     * tip_vi must be a View visibility constant (VISIBLE, INVISIBLE or GONE); passing GONE hides
     * the tip line while its text is still updated.
     */
    public void show(String title, String content, int tip_vi, String tip_text, String ok) {
        isShown = true;
        mTitle.setText(title);
        mContent.setText(content);
        mOk.setText(ok);
        mTipText.setText(tip_text);
        mTipText.setVisibility(tip_vi);
        fullMaskView.setVisibility(View.VISIBLE);
        // This variant always hides the forget-password link and shows OK, regardless of what a
        // previous showForgetPwd set.
        mForgetPwd.setVisibility(View.GONE);
        mOk.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Resets every optional element: title, content and OK visible; tip and forget link gone.
     */
    public void show(String title, String content, String ok) {
        isShown = true;
        mTitle.setText(title);
        mContent.setText(content);
        mOk.setText(ok);
        mOk.setVisibility(View.VISIBLE);
        mContent.setVisibility(View.VISIBLE);
        mTitle.setVisibility(View.VISIBLE);
        mTipText.setVisibility(View.GONE);
        mForgetPwd.setVisibility(View.GONE);
        fullMaskView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves all three optional visibilities to the caller. For example, forgetVi VISIBLE with
     * okVi GONE shows only the forget link below the content.
     */
    public void showForgetPwd(String title, String content, int tip_vi, String tip_text, int forgetVi , int okVi , String ok) {
        isShown = true;
        mTitle.setText(title);
        mContent.setText(content);
        mOk.setText(ok);
        mOk.setVisibility(okVi);
        mForgetPwd.setVisibility(forgetVi);
        mTipText.setText(tip_text);
        mTipText.setVisibility(tip_vi);
        fullMaskView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only updates the tip line; it neither shows the panel nor changes isShown, so it is meant
     * for a panel already on screen.
     */
    public void showForgetPwd(String tip) {
        mTipText.setVisibility(View.VISIBLE);
        mTipText.setText(tip);
    }

    /**
     * The entered digits are not cleared, so they are still present on the next show.
     */
    public void hide() {
        isShown = false;
        fullMaskView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    private void initListener() {
        fullMaskView.setOnClickListener(this);
        mIvCloseDialog.setOnClickListener(this);
        // Clicks on the edit text reach onClick but have no case there; input goes through the
        // text-changed callback below.
        mPayEditTextPay.setOnClickListener(this);

        mPayEditTextPay.setTextChangedListener(this);
    }

    public void setCommitListener(View.OnClickListener onClickListener) {
        mOk.setOnClickListener(onClickListener);
    }

    /**
     * Without this call the forget-password link has no action even when made visible.
     */
    public void setForgetPwdListener(View.OnClickListener onClickListener) {
        mForgetPwd.setOnClickListener(onClickListener);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Only the close icon's id leads to hide; mask and edit text clicks do nothing.
        switch (view.getId()) {
            case R.id.iv_close_dialog:
                hide();
                break;
        }
    }

    public boolean isShow() {
        return isShown;
    }

    @Override
    public void textChanged(CharSequence changeText) {

    }

    /**
     * Fires when the SeparatedEditText reports complete input; the panel stays visible, and any
     * EventEntity subscriber must handle hiding or errors.
     */
    @Override
    public void textCompleted(CharSequence changeText) {
        // The entered password travels as plain text under the type_payment_password key to every
        // subscriber of EventEntity on the default bus.
        EventBus.getDefault().post(new EventEntity("type_payment_password" ,changeText.toString() )) ;

    }
}
