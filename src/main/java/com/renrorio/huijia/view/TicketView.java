/*
 * Shows a bottom panel of kitchen tickets over the current activity, above a full-screen mask. The
 * constructor inflates both views, binds the fields, adds them hidden to the window's decor view
 * and wires the mask and the close icon to hide. show does nothing until a list has been given
 * through setKitchenTicketList. After that, show waits for a layout pass to measure the panel and
 * slides it up. hide slides it back down, posts a refresh event on the default EventBus and calls
 * the dismiss listener.
 */
package com.renrorio.huijia.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.KitchenTicketAdapter;
import com.renrorio.huijia.model.KitchenTicketEntity;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.NavigationBarUtil;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TicketView implements View.OnClickListener {

    @Bind(R.id.lv_ticket)
    ListView lvTicket;
    @Bind(R.id.tv_ticket_title)
    TextView tvTicketTitle;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.iv_tip_open)
    ImageView ivTipOpen;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.ll_tip)
    LinearLayout llTip;

    private Activity mActivity;
    private View fullMaskView;
    private View contentLayout;
    /**
     * Distance the panel slides, measured on each show; it stays 0 until the first layout after
     * show, so a hide before that animates to an offset of 0.
     */
    private int panelHeight = 0;
    /**
     * Lifts the panel above a system navigation bar; it stays 0 when NavigationBarUtil reports
     * none.
     */
    private int navigationBarHeight = 0;
    private boolean isShow = false;
    private List<KitchenTicketEntity> kitchenTicketList;
    KitchenTicketAdapter adapter;

    public TicketView(Activity activity) {
        this.mActivity = activity;
        initView(activity);
    }

    private void initView(Activity activity) {
        fullMaskView = View.inflate(activity, R.layout.ui_view_full_mask_layout,
                null);
        contentLayout = LayoutInflater.from(activity).inflate(
                R.layout.view_ticket_layout, null);
        // Binding must follow the inflate and come before attachView, which uses tvTicketTitle,
        // and before initListener, which uses ivClose.
        ButterKnife.bind(this, contentLayout);
        attachView();
        initListener();
    }

    private void attachView() {
        ((ViewGroup) mActivity.getWindow().getDecorView())
                .addView(fullMaskView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Bottom gravity with a wrap-content height pins the panel to the lower edge of the decor
        // view, so its top depends on how tall the list is.
        lp.gravity = Gravity.BOTTOM;
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(contentLayout, lp);
        fullMaskView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        SetTypefaceUtils.setContentTypeface(tvTicketTitle);

        if (NavigationBarUtil.hasNavigationBar(mActivity)) {
            navigationBarHeight = NavigationBarUtil.getNavigationBarHeight(mActivity);
        }
    }


    public void show() {
        // With no list set the call returns early and isShow stays false.
        if (kitchenTicketList == null || kitchenTicketList.size() == 0) {
            return;
        }
        isShow = true;
        fullMaskView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        // The panel's height is only known after layout, so the animation waits for the next
        // global layout pass; the listener removes itself so it runs once per show.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        contentLayout.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        ViewGroup parent = ((ViewGroup) contentLayout.getParent());
                        // For example, a 1920 px parent with the panel's top at 1200 gives
                        // panelHeight 720, so the panel starts 720 px down, fully below the edge,
                        // and rises to -navigationBarHeight.
                        panelHeight = parent.getHeight() - contentLayout.getTop();
                        ObjectAnimator
                                .ofFloat(contentLayout, "translationY",
                                        panelHeight, -navigationBarHeight)
                                .setDuration(200).start();

                    }
                });
    }

    public void hide() {
        isShow = false;
        fullMaskView.setVisibility(View.GONE);
        // Collapsing the tip here means the next show opens with it closed.
        llTip.setVisibility(View.GONE);
        // The panel is moved down by panelHeight rather than set to GONE, while the mask
        // disappears at once.
        ObjectAnimator
                .ofFloat(contentLayout, "translationY",
                        -navigationBarHeight, panelHeight)
                .setDuration(200).start();
        // Posted on every hide, whether it came from the close icon, the mask or a direct call.
        EventBus.getDefault().post(new EventEntity("type_kitchen_detail_refresh_ticket"));
        if (onDismissListener != null) onDismissListener.onDismiss();
    }


    public void setKitchenTicketList(List<KitchenTicketEntity> kitchenTicketList, int kitchen_id) {
        // A null or empty list is ignored, keeping any earlier list and adapter.
        if (kitchenTicketList == null || kitchenTicketList.size() <= 0) {
            return;
        }
        this.kitchenTicketList = kitchenTicketList;
        // A new adapter is built on each call, carrying kitchen_id together with the list.
        adapter = new KitchenTicketAdapter(mActivity, kitchenTicketList, kitchen_id);
        lvTicket.setAdapter(adapter);
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setTip(String desc) {
        // An empty desc hides both the icon and the tip box. Otherwise the icon toggles the box
        // and a tap on the box closes it. Each call replaces both click listeners.
        if (StringUtil.isEmpty(desc)) {
            ivTipOpen.setVisibility(View.GONE);
            llTip.setVisibility(View.GONE);
        } else {
            ivTipOpen.setVisibility(View.VISIBLE);
            tvTip.setText(desc);
            ivTipOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // isShown is true only when llTip and all its ancestors are visible, so it
                    // also reads false while the panel itself is hidden.
                    if (llTip.isShown()) {
                        llTip.setVisibility(View.GONE);
                    } else {
                        llTip.setVisibility(View.VISIBLE);
                    }
                }
            });

            llTip.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    llTip.setVisibility(View.GONE);
                }
            });
        }
    }

    private void initListener() {
        fullMaskView.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        // The mask, matched by the id full_mask_view, and the close icon both end in hide; other
        // ids are ignored.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.full_mask_view:
            case R.id.iv_close:
                hide();
                break;
        }
    }

    public boolean isShow() {
        return isShow;
    }

    // The older kitchen detail screen (KitchenDetailActivity) hears the panel close here.
    private OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
