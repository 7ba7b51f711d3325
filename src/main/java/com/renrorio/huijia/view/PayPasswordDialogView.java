/*
 * Imitates a dialog by adding a full-screen mask and a content panel directly to the activity's
 * decor view rather than opening a window. The constructor inflates both, binds the content
 * fields, attaches them hidden and hooks up the close icon. show fills in the texts and makes both
 * views visible, and hide makes them gone again. The views are only hidden and never removed, so
 * each instance keeps its pair attached to the activity for as long as it exists.
 */
package com.renrorio.huijia.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.utils.NavigationBarUtil;
import com.renrorio.huijia.utils.Util;
import com.renrorio.huijia.view.paykey.PayEditTextDialog;

/**
 * 使用inflate进行初始化，并将遮罩层和内容层添加到Activity的DecorView上显示
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class PayPasswordDialogView implements View.OnClickListener {
    @Bind(R.id.view)
    TextView mView;
    @Bind(R.id.rl_root_view)
    RelativeLayout mRootView;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.tip_text)
    TextView mTipText;
    @Bind(R.id.content)
    TextView mContent;
    @Bind(R.id.PayEditText_pay)
    PayEditTextDialog mPayEditTextPay;
    @Bind(R.id.tv_ok)
    TextView mOk;
    @Bind(R.id.forget_pwd)
    TextView mForgetPwd;
    @Bind(R.id.layout)
    RelativeLayout mLayout;
    @Bind(R.id.iv_close_dialog)
    ImageView mIvCloseDialog;


    // 键盘的key值
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6", "7",
            "8", "9", "<<", "0", "完成"};
    private int panelHeight = 0;
    private int navigationBarHeight = 0;
    /**
     * Held to reach the decor view and for the soft-input call in onClick.
     */
    private Activity mActivity;
    /**
     * Set by show and cleared by hide; read back through isShow.
     */
    private boolean isShown = false;
    private View fullMaskView;
    private View contentLayout;
    private String strTip;

    public PayPasswordDialogView(Activity activity) {
        mActivity = activity;

        // Each construction inflates and attaches a new mask and panel, so creating a second
        // instance for the same activity stacks another hidden pair on top.
        initShareView(activity);
    }

    private void initShareView(Activity activity) {
        //创建全屏的mask
        fullMaskView = View.inflate(activity, R.layout.ui_view_full_mask_layout, null);
        //创建内容view
        contentLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_pay_password_layout, null);
        // Binding must come before initListener, which uses mIvCloseDialog.
        ButterKnife.bind(this, contentLayout);
        attachView();
        initListener();
    }

    private void attachView() {
        //添加mask层
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(fullMaskView);
        //添加内容层
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // The decor view is a FrameLayout, so these params center the full-size panel.
        flp.gravity = Gravity.CENTER;
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(contentLayout, flp);
        fullMaskView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        // The navigation bar height stays 0 when the activity has no navigation bar.
        if (NavigationBarUtil.hasNavigationBar(mActivity)) {
            navigationBarHeight = NavigationBarUtil.getNavigationBarHeight(mActivity);
        }
    }

    public void show(String title, String content, int tipVisibility, String tipStr, String ok) {
        isShown = true;
        mTitle.setText(title);
        mContent.setText(content);
        mOk.setText(ok);
        mTipText.setText(tipStr);
        // Expects a View visibility constant such as View.VISIBLE or View.GONE.
        mTipText.setVisibility(tipVisibility);
        fullMaskView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);

    }


    public void hide() {
        isShown = false;
        fullMaskView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    private void initListener() {
        mIvCloseDialog.setOnClickListener(this);
    }

    /*** 设置确定按钮的监听事件
     * @param listener*/
    public void setCommitListener(View.OnClickListener listener) {
        // Only the OK action comes from the caller; without this call OK has no click handler
        // here.
        mOk.setOnClickListener(listener);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.PayEditText_pay:
                Util.showSoftInput(mActivity, mPayEditTextPay);
                break;
            case R.id.iv_close_dialog:
                hide();
                break;
        }
    }

    public boolean isShow() {
        return isShown;
    }
}
