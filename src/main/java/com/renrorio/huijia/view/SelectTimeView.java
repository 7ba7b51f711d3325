/*
 * Shows a bottom panel over the current activity for picking a time slot from two linked wheels,
 * one of meal tags and one of slots. The constructor inflates a full-screen mask and the panel,
 * adds both hidden to the window's decor view, and wires the listeners. setTimeData must run
 * before the wheels or OK are used, since it fills mTags and mTimes, which the listeners read.
 * Moving either wheel moves the other to match, and OK posts the chosen slot on the default
 * EventBus and hides the panel.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.ConfirmOrderTime;
import com.renrorio.huijia.model.ConfirmOrderTimeItem;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.NavigationBarUtil;
import com.renrorio.huijia.utils.SetTypefaceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SelectTimeView implements View.OnClickListener {
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_ok)
    TextView tvOk;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.wv_tag)
    TimeWheelView wvTag;
    @Bind(R.id.wv_time)
    TimeWheelView wvTime;
    /**
     * Full-screen layer added behind the panel and made visible only between show and hide.
     */
    private View fullMaskView;
    private View contentLayout;
    private Activity mActivity;
    private List<String> mTags;
    private List<ConfirmOrderTimeItem> mTimes;

    /**
     * Distance the panel slides, measured on each show as parent height minus panel top; it stays
     * 0 until the first layout after a show.
     */
    private int panelHeight = 0;
    /**
     * Height of the navigation bar, or 0 when there is none; the shown panel is lifted by this
     * amount so it sits above the bar.
     */
    private int navigationBarHeight = 0;
    /**
     * Tracks show and hide calls; hide does not change the panel view's own visibility, so this
     * flag is what isShown reports.
     */
    private boolean isShow = false;

    public SelectTimeView(Activity activity) {
        mActivity = activity;
        initShareView(activity);
    }

    /**
     * Binding must come before attachView and initListener, because both use the bound fields.
     */
    private void initShareView(Activity activity) {
        fullMaskView = View.inflate(activity, R.layout.ui_view_full_mask_layout, null);
        contentLayout = LayoutInflater.from(activity).inflate(R.layout.view_select_time, null);
        ButterKnife.bind(this, contentLayout);
        attachView();
        initListener();
    }

    private void attachView() {
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(fullMaskView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // WRAP_CONTENT height with bottom gravity pins the panel to the bottom edge of the decor
        // view.
        params.gravity = Gravity.BOTTOM;
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(contentLayout, params);
        fullMaskView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);

        SetTypefaceUtils.setContentTypeface(tvCancel, tvOk, tvTime);
        //get bottom bar height
        if (NavigationBarUtil.hasNavigationBar(mActivity)) {
            navigationBarHeight = NavigationBarUtil.getNavigationBarHeight(mActivity);
        }
    }

    public void show() {
        isShow = true;
        fullMaskView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        // The panel's position is unknown until it has been laid out, so the slide-in waits for
        // the next global layout.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Removed at once so the animation runs for this layout pass only, not on every
                // later one.
                contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ViewGroup parent = (ViewGroup) contentLayout.getParent();
                // Example: a parent height of 1920 and a panel top of 1400 give 520, so the panel
                // starts 520 px down and slides up to -navigationBarHeight.
                panelHeight = parent.getHeight() - contentLayout.getTop();
                ObjectAnimator.ofFloat(contentLayout, "translationY", panelHeight, -navigationBarHeight)
                        .setDuration(200).start();
            }
        });
    }

    public void hide() {
        isShow = false;
        fullMaskView.setVisibility(View.GONE);
        // Both wheels return to their first item, so the next show starts from the earliest
        // choice.
        wvTime.setSeletion(0);
        wvTag.setSeletion(0);
        // Reverses the show animation using the last measured panelHeight; the panel stays VISIBLE
        // but is moved down out of view.
        ObjectAnimator.ofFloat(contentLayout, "translationY", -navigationBarHeight, panelHeight)
                .setDuration(200).start();
    }

    public boolean isShown() {
        return isShow;
    }

    private void initListener() {
        fullMaskView.setOnClickListener(this);
        // Clicks on the panel body and title reach onClick but match no case, so they do nothing.
        llContent.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        rlTitle.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        wvTag.setOnWheelViewListener(new TimeWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                if (selectedIndex >= mTags.size() || selectedIndex < 0) {
                    return;
                }

                // With three tags the index maps directly: 0 moves the slot wheel to its first
                // item, 1 to the first type 2 slot, and 2 to the first type 3 slot.
                if (mTags.size() == 3) {
                    switch (selectedIndex) {
                        case 0:
                            wvTime.setSeletion(0);
                            break;
                        case 1:
                            goAfternoon(mTimes);
                            break;
                        case 2:
                            goDinner(mTimes);
                            break;
                    }
                } else if (mTags.size() == 2) {
                    // With two tags, index 1 means different things depending on which tag is
                    // first, so changeDay resolves it; a single tag needs no change.
                    changeDay(mTags, mTimes, selectedIndex);
                }

            }
        });

        wvTime.setOnWheelViewListener(new TimeWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                if (selectedIndex >= mTimes.size() || selectedIndex < 0) {
                    return;
                }
                // The slot's type decides which tag to select, keeping the tag wheel in step with
                // the slot wheel.
                ConfirmOrderTimeItem info = mTimes.get(selectedIndex);
                int type = info.getType();
                switch (mTags.size()) {
                    case 1:
                        wvTag.setSeletion(0);
                        break;
                    case 2:
                        // The two tags are either breakfast and lunch or lunch and dinner; for
                        // lunch and dinner, a type 3 slot selects index 1 and any other type
                        // selects index 0.
                        wvTag.setSeletion("早餐".equals(mTags.get(0)) ? (type == 1 ? 0 : 1) : (type == 3 ? 1 : 0));
                        break;
                    case 3:
                        // Type 1 maps to breakfast at 0, type 3 to dinner at 2, and any other type
                        // to lunch at 1.
                        wvTag.setSeletion(type == 1 ? 0 : (type == 3 ? 2 : 1));
                        break;
                }
            }
        });

    }

    public void setTimeData(ConfirmOrderTime data, boolean isToday) {
        // Missing or empty data shows a closed-for-today toast and leaves the earlier tags and
        // slots in place.
        if (null == data || null == data.getData().getList() || data.getData().getList().size() <= 0) {
            ToastTip.show("今天已停止营业");
            return;
        }
        mTags = new ArrayList<>();
        mTimes = new ArrayList<>();
        mTimes = data.getData().getList();
        // Tags come only from the first and last slot types: first 1 and last 3 give all three,
        // first 2 and last 3 give lunch and dinner, and first and last 1 give breakfast only.
        int earlyType = mTimes.get(0).getType();
        int endType = mTimes.get(mTimes.size() - 1).getType();

        if (earlyType == 1) {
            mTags.add("早餐");
        }
        if (earlyType <= 2 && endType >= 2) {
            mTags.add("午餐");
        }
        if (endType == 3) {
            mTags.add("晚餐");
        }
        List<String> mTimeStrs = new ArrayList<>();
        for (ConfirmOrderTimeItem item : mTimes) {
            mTimeStrs.add(item.getFormat_time());
        }

        wvTag.setOffset(2);
        wvTag.setItems(mTags);
        // The slot wheel's title is taken from the first slot only.
        wvTime.setTitle(mTimes.get(0).getTitle());
        wvTime.setOffset(2);
        wvTime.setItems(mTimeStrs);
        // Prefixes the send date with today or tomorrow according to isToday.
        String time = (isToday ? "今日 " : "明日 ") + data.getData().getSend_date();
        tvTime.setText(time);
    }

    /**
     * Called only with two tags: if breakfast is first, index 1 means lunch; otherwise the pair is
     * lunch and dinner, and index 1 means dinner.
     */
    private void changeDay(List<String> mTags, List<ConfirmOrderTimeItem> mTimes, int selectedIndex) {
        String text = mTags.get(0);
        if ("早餐".equals(text)) {
            switch (selectedIndex) {
                case 0:
                    wvTime.setSeletion(0);
                    break;
                case 1:
                    goAfternoon(mTimes);
                    break;
            }
        } else {
            switch (selectedIndex) {
                case 0:
                    wvTime.setSeletion(0);
                    break;
                case 1:
                    goDinner(mTimes);
                    break;
            }
        }
    }

    /**
     * Selects the first slot of type 2, or falls back to index 0 if there is none.
     */
    private void goAfternoon(List<ConfirmOrderTimeItem> list) {
        int timePosition = 0;
        for (int i = 0; i < list.size(); i++) {
            ConfirmOrderTimeItem item = list.get(i);
            if (item.getType() == 2) {
                timePosition = i;
                break;
            }
        }
        wvTime.setSeletion(timePosition);
    }

    /**
     * Same search for the first type 3 slot, again falling back to index 0.
     */
    private void goDinner(List<ConfirmOrderTimeItem> list) {
        int timeDinnerPosition = 0;
        for (int i = 0; i < list.size(); i++) {
            ConfirmOrderTimeItem item = list.get(i);
            if (item.getType() == 3) {
                timeDinnerPosition = i;
                break;
            }
        }
        wvTime.setSeletion(timeDinnerPosition);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Hands the click to VdsAgent before handling it here.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_cancel:
            case R.id.full_mask_view:
                hide();
                break;
            case R.id.tv_ok:
                // Needs setTimeData to have run, since the selected index is looked up in mTimes;
                // the chosen slot's formatted time and title are posted under the
                // type_confirm_order_select_time key.
                int selectedItem = wvTime.getSeletedIndex();
                ConfirmOrderTimeItem confirmOrderTimeItem = mTimes.get(selectedItem);
                EventBus.getDefault().post(new EventEntity("type_confirm_order_select_time",
                        confirmOrderTimeItem.getFormat_time(), confirmOrderTimeItem.getTitle()));
                hide();
                break;
        }
    }
}
