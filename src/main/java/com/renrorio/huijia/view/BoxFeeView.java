/*
 * Builds a centered tip dialog as a full-screen mask plus a content panel, both added once to the
 * activity's decor view. After that, show and hide only switch their visibility between VISIBLE
 * and GONE. Construction inflates both views, binds the annotated fields, attaches the views and
 * then registers listeners. A click on the mask, the OK text or the close icon hides the dialog.
 * isShow reports the flag that show and hide keep in step with the visibility.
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
public class BoxFeeView implements View.OnClickListener {

    private Activity mActivity;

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

    private View contentLayout;
    private View fullMaskView;
    private int panelHeight = 0;
    private int navigationBarHeight = 0;
    private String strTip;
    private boolean isShown = false;


    public BoxFeeView(Activity activity) {
        mActivity = activity;
        initShareView(activity);
    }

    private void initShareView(Activity activity) {
        fullMaskView = View.inflate(activity, R.layout.ui_view_full_mask_layout, null);
        contentLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_box_fee_tip_layout, null);
        // Binding has to come before initListener, which reads mTvOk and mIvCloseDialog; they stay
        // null until this call fills them.
        ButterKnife.bind(this, contentLayout);
        attachView();
        initListener();
    }

    private void attachView() {
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(fullMaskView);
        // The panel fills the decor view, so the layout itself decides where the visible card
        // sits; CENTER only matters if the panel measures smaller.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(contentLayout, lp);

        // Both views are added hidden, so constructing a BoxFeeView shows nothing until show is
        // called.
        fullMaskView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);

        if (NavigationBarUtil.hasNavigationBar(mActivity)) {
            navigationBarHeight = NavigationBarUtil.getNavigationBarHeight(mActivity);
        }
    }

    /**
     * The same views are reused on every call, so repeated show calls only replace the text and
     * never stack extra dialogs.
     */
    public void show(String content) {
        isShown = true;
        mContent.setText(content);
        this.fullMaskView.setVisibility(View.VISIBLE);
        this.contentLayout.setVisibility(View.VISIBLE);
    }

    public void hide() {
        isShown = false;
        this.fullMaskView.setVisibility(View.GONE);
        this.contentLayout.setVisibility(View.GONE);
    }

    private void initListener() {
        fullMaskView.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        mIvCloseDialog.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // onClick does not check the view id, so each of the three registered views simply closes
        // the dialog.
        VdsAgent.onClick(this, v);
        hide();
    }

    public boolean isShow() {
        return isShown;
    }

}
