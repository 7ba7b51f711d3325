/*
 * Shows a centered message dialog over the current activity, with a full-screen mask behind it.
 * The constructor inflates both views, binds the fields and adds them hidden to the window's decor
 * view. Each show variant fills in the text, makes the mask and dialog visible and picks the
 * button set: either a single center button, or Cancel on the left and OK on the right. Button
 * actions come from the set…Listener methods; only the close icon hides the dialog on its own.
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
import com.renrorio.huijia.utils.NavigationBarUtil;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class V3DialogView implements View.OnClickListener {

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.content)
    TextView mContent;
    @Bind(R.id.tv_ok)
    TextView mTvOk;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.layout)
    RelativeLayout mLayout;
    @Bind(R.id.iv_close_dialog)
    ImageView mIvCloseDialog;
    @Bind(R.id.rl_root_view)
    RelativeLayout mRlRootView;
    @Bind(R.id.centerBtn)
    TextView mCenterBtn;

    private Activity mActivity;
    private View fullMaskView;
    private View contentLayout;
    private int panelHeight = 0;
    private int navigationBarHeight = 0;
    /**
     * Set by each show and cleared by hide; isShow returns it.
     */
    private boolean isShown = false;
    private String strTip;

    public V3DialogView(Activity activity) {
        this.mActivity = activity;
        initShareView(activity);
    }

    private void initShareView(Activity activity) {
        fullMaskView = View.inflate(activity, R.layout.ui_view_full_mask_layout,
                null);
        contentLayout = LayoutInflater.from(activity).inflate(
                R.layout.dialog_v3_tip_layout, null);
        // Binding must happen before attachView and initListener, which use the bound views.
        ButterKnife.bind(this, contentLayout);
        attachView();
        initListener();
    }

    private void attachView() {
        ((ViewGroup) mActivity.getWindow().getDecorView())
                .addView(fullMaskView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // With MATCH_PARENT in both directions the layout covers the whole decor view, so
        // Gravity.CENTER has no room to move it.
        lp.gravity = Gravity.CENTER;
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(contentLayout, lp);
        fullMaskView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);

        if (NavigationBarUtil.hasNavigationBar(mActivity)) {
            navigationBarHeight = NavigationBarUtil
                    .getNavigationBarHeight(mActivity);
        }
    }


    public void show(String strTip, String center) {
        isShown = true;
        mContent.setText(strTip);
        // Center-button mode; the title's visibility is not touched, so it keeps whatever an
        // earlier four-argument show set.
        mCenterBtn.setText(center);
        fullMaskView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        mTvOk.setVisibility(View.GONE);
        mTvCancel.setVisibility(View.GONE);
        mCenterBtn.setVisibility(View.VISIBLE);
    }

    /**
     * OK and Cancel are made visible here and the center button is hidden.
     */
    public void show(String strTip, String leftBtn, String rightBtn) {
        isShown = true;
        mContent.setText(strTip);
        // rightBtn labels OK and leftBtn labels Cancel; the title is left as an earlier call set
        // it.
        mTvOk.setText(rightBtn);
        mTvCancel.setText(leftBtn);
        fullMaskView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        mTvOk.setVisibility(View.VISIBLE);
        mTvCancel.setVisibility(View.VISIBLE);
        mCenterBtn.setVisibility(View.GONE);
    }

    public void show(String strTip, String title, String leftBtn, String rightBtn) {
        isShown = true;
        mContent.setText(strTip);
        mTvOk.setText(rightBtn);
        mTitle.setText(title);
        mTvCancel.setText(leftBtn);
        fullMaskView.setVisibility(View.VISIBLE);
        // Only this variant makes the title visible.
        mTitle.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        mTvOk.setVisibility(View.VISIBLE);
        mTvCancel.setVisibility(View.VISIBLE);
        mCenterBtn.setVisibility(View.GONE);
    }

    public void hide() {
        // There is no animation: both views go to GONE at once, and the button listeners stay in
        // place for the next show.
        isShown = false;
        fullMaskView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    private void initListener() {
        fullMaskView.setOnClickListener(this);
        mIvCloseDialog.setOnClickListener(this);
    }


    public void setRightListener(View.OnClickListener onClickListener) {
        // Each setter replaces that button's listener. The buttons do not hide the dialog
        // themselves, so the listener must call hide if the dialog should close.
        mTvOk.setOnClickListener(onClickListener);
    }

    public void setLeftListener(View.OnClickListener onClickListener) {
        mTvCancel.setOnClickListener(onClickListener);
    }

    public void setCenterListener(View.OnClickListener onClickListener) {
        mCenterBtn.setOnClickListener(onClickListener);
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The mask is registered here too but matches no case, so a tap on it is taken without
        // closing the dialog; only the close icon hides it.
        switch (v.getId()) {
            case R.id.iv_close_dialog:
                hide();
                break;
        }
    }

    public boolean isShow() {
        return isShown;
    }

}
