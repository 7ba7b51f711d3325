/*
 * Builds an in-window tip box from two views: a full-screen mask and a content layout. Both are
 * inflated and bound, then added as hidden children of the activity's decor view during
 * construction. show fills the texts and makes both layers visible. hide and the close icon set
 * both back to GONE, and isShown records which of these ran last. The OK button's action comes
 * from the caller through setCommitListener, so the box can only be built once the activity's
 * window exists.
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
public class PublicDialogView implements View.OnClickListener{

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.content)
    TextView mContent;
    @Bind(R.id.tv_ok)
    TextView mTvOk;
    @Bind(R.id.layout)
    RelativeLayout mLayout;
    @Bind(R.id.iv_close_dialog)
    ImageView mIvCloseDialog;
    @Bind(R.id.rl_root_view)
    RelativeLayout mRlRootView;
    /**
     * Full-screen layer added beneath the content layout; it is shown and hidden together with it.
     */
    private View fullMaskView;
    private View contentLayout;

    private int panelHeight = 0;
    /**
     * Measured once in attachView and left at 0 when the device reports no navigation bar.
     */
    private int navigationBarHeight = 0;
    private String strTip;
    private Activity mActivity;
    private boolean isShown = false;

    /**
     * The constructor has side effects: it attaches views to the activity at once, so each
     * instance adds another mask and content pair to the decor view.
     */
    public PublicDialogView(Activity mActivity){
        this.mActivity = mActivity;
        initShareView(mActivity);
    }

    private void initShareView(Activity mActivity) {
        fullMaskView = View.inflate(mActivity, R.layout.ui_view_full_mask_layout, null);
        contentLayout = LayoutInflater.from(mActivity).inflate(R.layout.dialog_box_fee_tip_layout, null);
        // Binding must happen before attachView and initListener, because initListener uses
        // mIvCloseDialog, which is set here.
        ButterKnife.bind(this, contentLayout);

        attachView();
        initListener();
    }

    /***
     * 挂载到Activity的decorView下
     */
    private void attachView() {
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(fullMaskView);
        //添加内容布局
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With MATCH_PARENT in both directions the content layout fills the decor view, and the
        // visible box is centered by its own layout.
        params.gravity= Gravity.CENTER;
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(contentLayout,params);
        // Both layers start hidden, so nothing appears until show is called.
        fullMaskView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);

        if (NavigationBarUtil.hasNavigationBar(mActivity))
            navigationBarHeight = NavigationBarUtil.getNavigationBarHeight(mActivity);
    }

    /**
     * Changes only the content text; the title and OK label keep whatever the layout or an earlier
     * three-argument show put there.
     */
    public void show(String strTip){
        isShown = true;
        mContent.setText(strTip);
        fullMaskView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
    }


    public void show(String title, String strTip, String ok) {
        isShown = true;
        mContent.setText(strTip);
        mTitle.setText(title);
        mTvOk.setText(ok);
        fullMaskView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only hides the views; texts and listeners remain for the next show.
     */
    public void hide() {
        isShown = false;
        fullMaskView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    private void initListener() {
        // Registering a listener makes the mask clickable, so taps on it are consumed instead of
        // reaching the activity beneath. onClick takes no action for the mask's id.
        fullMaskView.setOnClickListener(this);
        mIvCloseDialog.setOnClickListener(this);

    }

    /**
     * Replaces the OK button's listener. The box does not hide itself on OK, so the caller's
     * listener has to call hide when that is wanted.
     */
    public void setCommitListener(View.OnClickListener onClickListener) {
        mTvOk.setOnClickListener(onClickListener);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Only the close icon's id has a case; clicks from any other registered view fall through
        // with no effect.
        switch (view.getId()) {
            case R.id.iv_close_dialog:
                hide();
                break;
        }
    }

    public boolean isShow() {
        return isShown;
    }
}
