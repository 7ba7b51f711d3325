/*
 * A bottom share panel that uses the same scheme as the time picker: a mask and a panel are added
 * to the activity's decor view, then slid in and out with translationY. Share data goes through
 * setShareData into a ShareManager created once at attach time. The two share icons call shareWx
 * with true or false, and any handled click then hides the panel and dismisses the manager's
 * dialog.
 */
package com.renrorio.huijia.view;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.manager.ShareManager;
import com.renrorio.huijia.model.ShareData;
import com.renrorio.huijia.utils.NavigationBarUtil;
import com.renrorio.huijia.utils.SetTypefaceUtils;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ShareView implements View.OnClickListener {

    @Bind(R.id.i_iv_share_friend)
    ImageView ivShareFriend;
    @Bind(R.id.i_iv_share_wx)
    ImageView ivShareWx;
    @Bind(R.id.i_tv_share_cancel)
    TextView tvShareCancel;

    private Activity mActivity;
    private View contentLayout;
    private View fullMaskView;
    private int panelHeight = 0;
    /**
     * Stays 0 without a navigation bar; otherwise it lifts the panel above the bar.
     */
    private int navigationBarHeight = 0;
    // 是否显示出来
    private boolean isShown = false;

    private ShareManager mShareManager;

    public ShareView(Activity activity) {
        this.mActivity = activity;
        initShareView(activity);
    }

    private void initShareView(Activity activity) {
        fullMaskView = View.inflate(activity, R.layout.ui_view_full_mask_layout, null);
        contentLayout = LayoutInflater.from(activity).inflate(R.layout.ui_share_layout, null);
        ButterKnife.bind(this, contentLayout);
        attachView();
        initListener();
    }

    private void attachView() {
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(fullMaskView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(contentLayout, params);
        fullMaskView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        // 设置字体
        SetTypefaceUtils.setContentTypeface(tvShareCancel);
        if (NavigationBarUtil.hasNavigationBar(mActivity)) {
            navigationBarHeight = NavigationBarUtil.getNavigationBarHeight(mActivity);
        }
        // One manager per view, tied to the same activity, and reused for every share.
        mShareManager = new ShareManager(mActivity);
    }

    public void show() {
        isShown = true;
        fullMaskView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        // Waits for layout so that the parent height and the panel top are real values before
        // panelHeight is derived.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ViewGroup parent = (ViewGroup) contentLayout.getParent();
                panelHeight = parent.getHeight() - contentLayout.getTop();
                ObjectAnimator.ofFloat(contentLayout, "translationY", panelHeight, -navigationBarHeight).setDuration(200).start();

            }
        });
    }

    /**
     * Unlike the time picker, nothing else is reset here; the panel stays VISIBLE, only translated
     * off screen.
     */
    public void hide() {
        isShown = false;
        fullMaskView.setVisibility(View.GONE);
        ObjectAnimator.ofFloat(contentLayout, "translationY", -navigationBarHeight, panelHeight).setDuration(200).start();
    }

    private void initListener() {
        fullMaskView.setOnClickListener(this);
        ivShareFriend.setOnClickListener(this);
        ivShareWx.setOnClickListener(this);
        tvShareCancel.setOnClickListener(this);
    }

    public void setShareData(ShareData shareData) {
        // Null data is ignored, so the manager keeps whatever it had before.
        if (shareData != null) {
            mShareManager.setShareData(shareData);
            // Logs the data under the "log-share-data" tag.
            Logger.d("log-share-data", shareData.toString());
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.full_mask_view:
            case R.id.i_tv_share_cancel:
                hide();
                break;
            case R.id.i_iv_share_wx:
                mShareManager.shareWx(true);
                break;
            case R.id.i_iv_share_friend:
                mShareManager.shareWx(false);
                break;
        }
        // These run after every click, whichever branch was taken, so the panel closes even after
        // a share.
        hide();
        dismissDialog();
    }

    /**
     * Delegates directly to the manager, which owns whatever dialog is open.
     */
    public void dismissDialog() {
        mShareManager.dismissDialog();
    }

    /**
     * Reflects the last show or hide call, not whether the slide animation has finished.
     */
    public boolean isShow() {
        return isShown;
    }
}
