/*
 * Scrolling picker that lists ConfirmOrderTimeItem rows and snaps to whole rows. setItems pads the
 * list with offset blank rows at each end and builds one row view per item. It sizes the viewport
 * to 2*offset+1 rows so the selected row sits in the middle. When a finger lifts, scrollerTask
 * polls the scroll position every newCheck ms until it stops, then smooth-scrolls to the nearest
 * row and stores that row's padded index in selectedIndex. The getters and the listener report
 * that index minus offset, so 0 is the first real item.
 */
package com.renrorio.huijia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renrorio.huijia.R;
import com.renrorio.huijia.model.ConfirmOrderTimeItem;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TimeWheelView2 extends ScrollView {
    public static final String TAG = TimeWheelView2.class.getSimpleName();

    public static final int OFF_SET_DEFAULT = 1;
    private static final int SCROLL_DIRECTION_UP = 0;
    private static final int SCROLL_DIRECTION_DOWN = 1;

    private Context context;
    private LinearLayout views;

    List<ConfirmOrderTimeItem> items;
    private String Title = "";

    int offset = OFF_SET_DEFAULT; // 偏移量（既要显示的上下item的数量）
    int displayItemCount; // 每页显示的数量
    /**
     * Index into the padded items list, so it counts the leading blank rows; setOffset resets it
     * to offset, which is the first real item.
     */
    int selectedIndex = 0;
    /**
     * Scroll Y recorded at the previous poll; each poll compares against it to decide whether
     * scrolling has stopped.
     */
    int initialY;

    Runnable scrollerTask;
    int newCheck = 50;

    /**
     * Row height in pixels, set once from 43 dp when the first row is created; the snap math
     * divides by it.
     */
    int itemHeight = 0;
    private int scrollDirection = -1;

    private OnWheelViewListener onWheelViewListener;

    public TimeWheelView2(Context context) {
        super(context);
        init(context);
    }

    public TimeWheelView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimeWheelView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private List<ConfirmOrderTimeItem> getItems() {
        return items;
    }

    /**
     * offset is read here, so setOffset has to come before setItems for the padding to match. For
     * example, three items with offset 1 become five entries, blank at 0 and 4, shown three rows
     * at a time.
     */
    public void setItems(List<ConfirmOrderTimeItem> list) {
        if (null == items) {
            items = new ArrayList<ConfirmOrderTimeItem>();
        }

        items.clear();
        // The passed list's elements are copied into a list owned by the wheel, so later changes
        // to list itself are not seen.
        items.addAll(list);

        // 前面和后面补全
        for (int i = 0; i < offset; i++) {
            items.add(0, new ConfirmOrderTimeItem());
            items.add(new ConfirmOrderTimeItem());
        }

        initData();
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
        selectedIndex = offset;
    }

    private void init(Context context) {
        this.context = context;

        Log.d(TAG, "parent: " + getParent());

        this.setVerticalScrollBarEnabled(false);

        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView takes a single child, so all row views go into this vertical LinearLayout.
        this.addView(views);

        scrollerTask = new Runnable() {

            public void run() {

                int newY = getScrollY();
                // An unchanged scroll position since the last poll means scrolling has stopped,
                // and the wheel snaps to a row.
                if (initialY - newY == 0) { // stopped
                    final int remainder = initialY % itemHeight;
                    final int divided = initialY / itemHeight;
                    if (remainder == 0) {
                        selectedIndex = divided + offset;
                        onSeletedCallBack();
                    } else {
                        // Worked example: itemHeight 129 and initialY 200 give divided 1 and
                        // remainder 71. Since 71 is over half of 129 (64), the wheel scrolls to
                        // 200-71+129 = 258. selectedIndex becomes 1+offset+1, which is 3 with
                        // offset 1 and is reported as item 2.
                        if (remainder > itemHeight / 2) {
                            TimeWheelView2.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    TimeWheelView2.this.smoothScrollTo(0, initialY - remainder + itemHeight);
                                    selectedIndex = divided + offset + 1;
                                    onSeletedCallBack();
                                }
                            });
                        } else {
                            TimeWheelView2.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    TimeWheelView2.this.smoothScrollTo(0, initialY - remainder);
                                    selectedIndex = divided + offset;
                                    onSeletedCallBack();
                                }
                            });
                        }

                    }
                } else {
                    // Still moving, so the new position is recorded and the check runs again after
                    // newCheck ms.
                    initialY = getScrollY();
                    TimeWheelView2.this.postDelayed(scrollerTask, newCheck);
                }
            }
        };
    }

    public void startScrollerTask() {

        // Records the current scroll Y and schedules the first poll; onTouchEvent calls this on
        // each ACTION_UP.
        initialY = getScrollY();
        this.postDelayed(scrollerTask, newCheck);
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    private void initData() {
        // offset rows sit above and below the selected one, for example 5 visible rows for offset
        // 2.
        displayItemCount = offset * 2 + 1;

        views.removeAllViews();
        int max = items.size();
        for (int i = 0; i < max; i++) {
            ConfirmOrderTimeItem item = items.get(i);
            views.addView(createView(item, i));
        }
    }

    private View createView(ConfirmOrderTimeItem item, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_time_wheel, null);

        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);

        tvTag.setVisibility(StringUtil.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
        tvTag.setText(item.getTitle());

        SetTypefaceUtils.setContentTypeface(tvTag, tvTime);

        tvTime.setText(item.getFormat_time());

        // Sizing runs only for the first row built, since itemHeight stays non-zero afterwards. It
        // needs the wheel to already hold LinearLayout.LayoutParams, so the wheel must sit in a
        // LinearLayout when setItems is called. Both the inner layout and the wheel are set to
        // displayItemCount rows tall.
        if (itemHeight == 0) {
            itemHeight = dip2px(43);
            Log.d(TAG, "itemHeight: " + itemHeight);
            views.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    itemHeight * displayItemCount));

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.getLayoutParams();
            this.setLayoutParams(new LinearLayout.LayoutParams(lp.width, itemHeight * displayItemCount));
        }

        return view;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // t is the new vertical scroll offset; a growing t means the content moved toward later
        // rows.
        if (t > oldt) {
            scrollDirection = SCROLL_DIRECTION_DOWN;
        } else {
            scrollDirection = SCROLL_DIRECTION_UP;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d(TAG, "w: " + w + ", h: " + h + ", oldw: " + oldw + ", oldh: " + oldh);
        this.setBackgroundDrawable(null);

    }

    private void onSeletedCallBack() {
        // The bound check skips the callback if selectedIndex runs past the padded list; the
        // listener gets the unpadded index and that row's format time.
        if (null != onWheelViewListener && selectedIndex < items.size()) {
            onWheelViewListener.onSelected(selectedIndex - offset, items.get(selectedIndex).getFormat_time());
        }
    }

    public void setSeletion(int position) {
        final int p = position;
        // selectedIndex is set at once, while the scroll is posted to run later on the UI thread.
        // A scroll Y of p*itemHeight puts padded row p+offset in the middle slot; for example,
        // position 2 with itemHeight 129 scrolls to 258.
        selectedIndex = p + offset;
        this.post(new Runnable() {
            @Override
            public void run() {
                TimeWheelView2.this.smoothScrollTo(0, p * itemHeight);
            }
        });
    }

    public String getSeletedItem() {
        return items.get(selectedIndex).getFormat_time();
    }

    public int getSeletedIndex() {
        return selectedIndex - offset;
    }

    @Override
    public void fling(int velocityY) {
        // Slow down flinging
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            startScrollerTask();
        }
        return super.onTouchEvent(ev);
    }

    public OnWheelViewListener getOnWheelViewListener() {
        return onWheelViewListener;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private int dip2px(float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 43 dp at density 2.75 is 118.25, and adding 0.5 before the
        // cast gives 118.
        return (int) (dpValue * scale + 0.5f);
    }

    private int getViewMeasuredHeight(View view) {
        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        view.measure(width, expandSpec);
        return view.getMeasuredHeight();
    }

    /**
     * A class rather than an interface, so a caller overrides only onSelected; the default does
     * nothing.
     */
    public static class OnWheelViewListener {

        public void onSelected(int selectedIndex, String item) {
        }
    }

}
