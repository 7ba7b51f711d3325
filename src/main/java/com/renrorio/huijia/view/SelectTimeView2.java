/*
 * A bottom sheet for picking an order time, added straight onto the activity's decor view with a
 * full-screen mask inflated behind it. setTimeData derives one or two day tags ("今日"/"明日") from
 * the date_type of the first and last items, then fills a tag wheel and a time wheel. Each wheel's
 * listener moves the other wheel and updates the tvTime label. setTodayDate and setTrmDate must
 * run before the label is shown, or it gets null. Confirming posts the chosen item on EventBus and
 * slides the panel away.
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

/**
 * 确认订单时间选择器
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SelectTimeView2 implements View.OnClickListener {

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
    TimeWheelView2 wvTime;

    private Activity mActivity;
    private View contentLayout;
    private View fullMaskView;
    /**
     * Distance from the panel's top to the bottom of its parent, measured in show and reused by
     * hide as the off-screen offset.
     */
    private int panelHeight = 0;
    /**
     * Stays 0 when the device has no navigation bar; otherwise the panel is lifted by this amount
     * so the bar does not cover it.
     */
    private int navigationBarHeight = 0;
    // 是否显示出来
    private boolean isShow = false;
    /**
     * Holds the already prefixed label text, not the raw value passed to the setter.
     */
    private String todayDate;
    private String trmDate;

    private List<String> mTags;
    /**
     * Null until setTimeData succeeds; the wheel listeners and the confirm click index into it.
     */
    private List<ConfirmOrderTimeItem> mTimes;

    /**
     * Construction immediately inflates both views and adds them to the activity window, hidden.
     */
    public SelectTimeView2(Activity activity) {
        this.mActivity = activity;
        initShareView(activity);
    }

    private void initShareView(Activity activity) {
        fullMaskView = View.inflate(activity, R.layout.ui_view_full_mask_layout, null);
        contentLayout = LayoutInflater.from(activity).inflate(R.layout.view_select_time2, null);
        // Binding must come before attachView and initListener, since both use the bound fields.
        ButterKnife.bind(this, contentLayout);
        attachView();
        initListener();
    }

    private void attachView() {
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(fullMaskView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Bottom gravity with wrap_content height anchors the panel to the bottom edge of the
        // decor view.
        params.gravity = Gravity.BOTTOM;
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(contentLayout, params);
        fullMaskView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        // 设置字体
        SetTypefaceUtils.setContentTypeface(tvCancel, tvOk, tvTime);
        // The lookup is done once here, so a navigation bar appearing later is not taken into
        // account.
        if (NavigationBarUtil.hasNavigationBar(mActivity)) {
            navigationBarHeight = NavigationBarUtil.getNavigationBarHeight(mActivity);
        }
    }

    public void show() {
        isShow = true;
        fullMaskView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        // Height and top are only valid after layout, so the slide-in waits for the first layout
        // pass. For example, with a parent 1920 px high and a panel top of 1320, panelHeight is
        // 600, and the panel animates from 600 down to -navigationBarHeight.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first keeps later layout passes from restarting the
                // animation.
                contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ViewGroup parent = (ViewGroup) contentLayout.getParent();
                panelHeight = parent.getHeight() - contentLayout.getTop();
                ObjectAnimator.ofFloat(contentLayout, "translationY", panelHeight, -navigationBarHeight).setDuration(200).start();

            }
        });
    }

    /**
     * Only the mask goes GONE; the panel stays VISIBLE and is translated down by panelHeight, out
     * of view.
     */
    public void hide() {
        isShow = false;
        fullMaskView.setVisibility(View.GONE);
        // 重置默认选择
        wvTime.setSeletion(0);
        wvTag.setSeletion(0);
        ObjectAnimator.ofFloat(contentLayout, "translationY", -navigationBarHeight, panelHeight).setDuration(200).start();
    }

    public boolean isShown() {
        return isShow;
    }

    /**
     * llContent and rlTitle have no case in onClick, but giving them a listener makes them consume
     * taps that would otherwise fall through to the mask behind and hide the panel.
     */
    private void initListener() {
        fullMaskView.setOnClickListener(this);
        llContent.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        rlTitle.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        // Choosing index 0 jumps the time wheel to the first today item when the first tag is
        // "今日", and to the first tomorrow item otherwise; index 1 always jumps to the first
        // tomorrow item.
        wvTag.setOnWheelViewListener(new TimeWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                if (selectedIndex < mTags.size() && selectedIndex >= 0) {
                    switch (selectedIndex) {
                        case 0:
                            if ("今日".equals(mTags.get(0))) {
                                goAfternoon(mTimes);
                            } else {
                                goDinner(mTimes);
                            }
                            break;
                        case 1:
                            goDinner(mTimes);
                            break;
                    }
                }
            }
        });

        // Keeps the tag wheel and the label matched to the chosen item's day. With two tags,
        // date_type (0 or 1) is used directly as the tag index; for example, an item with
        // date_type 1 selects tag 1 and shows the tomorrow label.
        wvTime.setOnWheelViewListener(new TimeWheelView2.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                if (selectedIndex < mTimes.size() && selectedIndex >= 0) {
                    ConfirmOrderTimeItem info = mTimes.get(selectedIndex);
                    int type = info.getDate_type();
                    switch (mTags.size()) {
                        case 1:
                            wvTag.setSeletion(0);
                            tvTime.setText(type == 0 ? getTodayDate() : getTrmDate());
                            break;
                        case 2:
                            wvTag.setSeletion(type);
                            tvTime.setText(type == 0 ? getTodayDate() : getTrmDate());
                            break;
                    }
                }
            }
        });
    }

    /**
     * On null data or an empty list this only toasts, and any wheels filled earlier keep their old
     * items.
     */
    public void setTimeData(ConfirmOrderTime data) {

        if (data != null && data.getData().getList() != null && data.getData().getList().size() > 0) {
            mTags = new ArrayList<>();
            mTimes = new ArrayList<>();

            // mTimes now refers to the list returned by getList, and the items in it are modified
            // below through setTitle.
            mTimes = data.getData().getList();
            ConfirmOrderTimeItem cItem = mTimes.get(0);
            int earlyType = cItem.getDate_type();   // 最早时间标签
            ConfirmOrderTimeItem timeItem = mTimes.get(mTimes.size() - 1);
            int endType = timeItem.getDate_type();   // 最晚时间标签
            // 设置选择器的标签
            // 如果最早时间==最晚时间，只显示一种选项
            if (earlyType == endType) {
                mTags.add(earlyType == 0 ? "今日" : "明日");
            } else {
                // 添加显示标签类型
                mTags.add(earlyType == 0 ? "今日" : "明日");
                mTags.add(endType == 0 ? "今日" : "明日");
            }

            List<ConfirmOrderTimeItem> mTimeStrs = new ArrayList<>();
            boolean isTrm = false, isToday = false;
            // Marks the first item of each day type "最早" and blanks the rest. For example, types
            // [0,0,1,1] get the titles 最早, " ", 最早, " ".
            for (ConfirmOrderTimeItem item : mTimes) {
                item.setTitle(" ");
                if (item.getDate_type() == 1 && !isTrm) {
                    item.setTitle("最早");
                    isTrm = true;
                } else if (!isToday && item.getDate_type() == 0) {
                    item.setTitle("最早");
                    isToday = true;
                }
                mTimeStrs.add(item);
            }

            wvTag.setOffset(2);
            wvTag.setItems(mTags);

            wvTime.setOffset(2);
            wvTime.setItems(mTimeStrs);

            // The label starts on the day of the earliest item, which matches the wheels' initial
            // first positions.
            tvTime.setText(earlyType == 0 ? getTodayDate() : getTrmDate());
        } else {
            ToastTip.show("今天已停止营业");
        }

    }

    private void changeDay(List<String> mTags, List<ConfirmOrderTimeItem> mTimes, int selectedIndex) {
        String text = mTags.get(0);
        if ("今日".equals(text)) {
            switch (selectedIndex) {
                case 0:
                    wvTime.setSeletion(0);
                    break;
                case 1:
                    // 设置选为今日最早的时间
                    goAfternoon(mTimes);
                    break;
            }
        } else {
            switch (selectedIndex) {
                case 0:
                    wvTime.setSeletion(0);
                    break;
                case 1:
                    // 设置选为明日最早的时间
                    goDinner(mTimes);
                    break;
            }
        }
    }

    /**
     * Finds the first item with date_type 0, marks it "最早" and selects it; if there is none, the
     * wheel goes to index 0. The label is set to today either way.
     */
    private void goAfternoon(List<ConfirmOrderTimeItem> list) {
        int timePosition = 0;
        for (int i = 0; i < list.size(); i++) {
            ConfirmOrderTimeItem item = list.get(i);
            // 0今日
            if (item.getDate_type() == 0) {
                timePosition = i;
                item.setTitle("最早");
                wvTime.setTitle("最早");
                break;
            }
        }
        wvTime.setSeletion(timePosition);
        tvTime.setText(getTodayDate());
    }

    /**
     * Does the same as goAfternoon for date_type 1, falling back to index 0, and always shows the
     * tomorrow label.
     */
    private void goDinner(List<ConfirmOrderTimeItem> list) {
        int timeDinnerPosition = 0;
        for (int i = 0; i < list.size(); i++) {
            ConfirmOrderTimeItem item = list.get(i);
            // 1明日
            if (item.getDate_type() == 1) {
                timeDinnerPosition = i;
                item.setTitle("最早");
                wvTime.setTitle("最早");
                break;
            }
        }
        wvTime.setSeletion(timeDinnerPosition);
        tvTime.setText(getTrmDate());
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.full_mask_view:
            case R.id.tv_cancel:
                hide();
                break;
            case R.id.tv_ok:
                // Uses the time wheel's index directly into mTimes, so the wheel's items must
                // still be the list given to setTimeData.
                int selectedItem = wvTime.getSeletedIndex();
                ConfirmOrderTimeItem confirmOrderTimeItem = mTimes.get(selectedItem);
                // The second argument is "最早" only when the very first item was chosen, and two
                // spaces otherwise.
                EventBus.getDefault().post(new EventEntity("type_custom_dish_confirm_order_select_time", selectedItem == 0 ? "最早" : "  ", confirmOrderTimeItem));
                hide();
                break;
        }
    }

    public String getTodayDate() {
        return todayDate;
    }

    public void setTodayDate(String todayDate) {
        // Stores the value with a "今日 " prefix; for example, passing X stores "今日 X".
        this.todayDate = "今日 " + todayDate;
    }

    public String getTrmDate() {
        return trmDate;
    }

    public void setTrmDate(String trmDate) {
        // Stores the value with a "明日 " prefix, in the same way as setTodayDate.
        this.trmDate = "明日 " + trmDate;
    }
}
