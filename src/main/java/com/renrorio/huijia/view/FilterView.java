/*
 * Shows three tabs and, below them, a hidden panel holding a dimmed mask and a scrollable list of
 * choices. showFilterLayout fills the list for one tab from FilterData and records that tab in
 * lastFilterPosition. Each choice row writes its name on its tab, hides the panel and then runs a
 * Runnable that calls the matching item listener. isShowing is the shared open flag: opening
 * animates only from closed, hide slides the list out, and hideWithoutAnim ends the close by
 * resetting the panel and tab arrows. Nothing opens until setFilterData has been called.
 */
package com.renrorio.huijia.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renrorio.huijia.R;
import com.renrorio.huijia.model.CategoryTag;
import com.renrorio.huijia.model.FilterData;
import com.renrorio.huijia.model.SortTag;

import java.util.List;

/**
 * The kitchen list's filter bar: three tabs (0 cuisine, 1 kitchen kind, 2 sort order). A tap on a
 * tab goes to OnFilterClickListener, which opens that tab's choices with showFilterLayout; the
 * choices drop down below the bar over a dimmed area that closes them when tapped. Choosing a row
 * puts its name on the tab, closes the panel and tells the tab's item listener.
 */
public class FilterView extends LinearLayout {

    /** Tab titles before anything is chosen: cuisine, kitchen kind, sort. */
    public static String[] filterViewTitle = {"全部菜系", "全部厨房", "智能排序"};

    private static final int TAB_COUNT = 3;

    private final TextView[] tabs = new TextView[TAB_COUNT];
    private final FrameLayout panel;
    private final View maskView;
    private final LinearLayout llItems;
    private FilterData filterData;
    /**
     * Stays -1 until a tab opens; afterwards it keeps the last opened tab even after the panel
     * closes.
     */
    private int lastFilterPosition = -1;
    private boolean isShowing = false;
    private OnFilterClickListener onFilterClickListener;
    private OnItemCategoryClickListener onItemCategoryClickListener;
    private OnItemFilterClickListener onItemFilterClickListener;
    private OnItemSortClickListener onItemSortClickListener;

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout tabRow = new LinearLayout(context);
        tabRow.setBackgroundColor(Color.WHITE);
        // 12 dp of vertical padding per tab; at density 2 this is 24 px.
        int pad = dp(12);
        for (int i = 0; i < TAB_COUNT; i++) {
            final int position = i;
            TextView tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            tab.setSingleLine();
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFilterClickListener != null) onFilterClickListener.onFilterClick(position);
                }
            });
            tabs[i] = tab;
            // Width 0 with weight 1 gives each of the three tabs an equal third of the row.
            tabRow.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        panel = new FrameLayout(context);
        maskView = new View(context);
        // Alpha 128 of 255 gives a black layer at about half opacity.
        maskView.setBackgroundColor(Color.argb(128, 0, 0, 0));
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        panel.addView(maskView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ScrollView svItems = new ScrollView(context);
        svItems.setBackgroundColor(Color.WHITE);
        llItems = new LinearLayout(context);
        llItems.setOrientation(VERTICAL);
        svItems.addView(llItems);
        // The list is added after the mask, so it draws on top and taps on item rows never reach
        // the mask.
        panel.addView(svItems, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        panel.setVisibility(GONE);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Puts the default titles on the tabs and starts closed with down arrows.
        resetFilterTitle();
    }

    private int dp(int value) {
        // Rounded rather than truncated: 12 dp at density 1.5 gives 18 px, and 200 dp at 2.75
        // gives 550 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * The activity gives the screen height, which the dimmed area below the choices fills.
     */
    public void setActivity(Activity activity) {
        // The minimum height lets the wrap-content panel grow to screen height, so the mask dims
        // the area below the bar.
        maskView.setMinimumHeight(activity.getResources().getDisplayMetrics().heightPixels);
    }

    public void setFilterData(Activity activity, FilterData filterData) {
        setActivity(activity);
        this.filterData = filterData;
    }

    public FilterData getFilterData() {
        return filterData;
    }

    public int getLastFilterPosition() {
        return lastFilterPosition;
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Opens the choices of tab position (0 cuisine, 1 kitchen kind, 2 sort); without filter data
     * nothing opens, and a list the data does not hold yet shows no items.
     */
    public void showFilterLayout(int position) {
        // Returns before lastFilterPosition and the tab arrows change, so the bar keeps its state.
        if (filterData == null) return;
        lastFilterPosition = position;
        // The list is rebuilt on every open, so new filterData shows the next time a tab opens.
        llItems.removeAllViews();
        if (position == 2) {
            List<SortTag> sorts = filterData.getSort_tags();
            if (sorts != null) for (final SortTag tag : sorts) {
                addItem(2, tag.getName(), new Runnable() {
                    @Override
                    public void run() {
                        if (onItemSortClickListener != null) onItemSortClickListener.onItemSortClick(tag, tag.getName());
                    }
                });
            }
        } else {
            // Position 0 reads kitchen_tags; any position other than 0 or 2 reads select_tags.
            List<CategoryTag> tags = position == 0 ? filterData.getKitchen_tags() : filterData.getSelect_tags();
            if (tags != null) for (final CategoryTag tag : tags) {
                addItem(position, tag.getName(), new Runnable() {
                    @Override
                    public void run() {
                        // The list is rebuilt each time lastFilterPosition changes, so at tap time
                        // this equals the tab the row was built for.
                        if (lastFilterPosition == 0) {
                            if (onItemCategoryClickListener != null) onItemCategoryClickListener.onItemCategoryClick(tag, tag.getName());
                        } else if (onItemFilterClickListener != null) {
                            onItemFilterClickListener.onItemFilterClick(tag, tag.getName());
                        }
                    }
                });
            }
        }
        // Only the open tab is selected and shows the up arrow; the others show the down arrow.
        for (int i = 0; i < TAB_COUNT; i++) {
            tabs[i].setSelected(i == position);
            tabs[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, i == position ? R.drawable.btn_up : R.drawable.btn_down, 0);
        }
        // Switching tabs while open swaps the rows with no slide; from closed, the list slides
        // down from 200 dp above.
        if (!isShowing) {
            isShowing = true;
            panel.setVisibility(VISIBLE);
            TranslateAnimation slideIn = new TranslateAnimation(0, 0, -dp(200), 0);
            slideIn.setDuration(200);
            llItems.startAnimation(slideIn);
        }
    }

    private void addItem(final int position, final String name, final Runnable onChosen) {
        View row = View.inflate(getContext(), R.layout.home_filter_item, null);
        TextView tv = (TextView) row.findViewById(R.id.tv);
        tv.setText(name);
        // The row whose name equals the tab's current title is highlighted; with duplicate names
        // every matching row is.
        tv.setSelected(name != null && name.equals(tabs[position].getText().toString()));
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title changes before the listener runs, so getters called inside the
                // listener already return the chosen name.
                tabs[position].setText(name);
                hide();
                onChosen.run();
            }
        });
        llItems.addView(row);
    }

    public void hide() {
        if (!isShowing) return;
        isShowing = false;
        // Moves the list up by its current height, so it ends fully above its resting place.
        TranslateAnimation slideOut = new TranslateAnimation(0, 0, 0, -llItems.getHeight());
        slideOut.setDuration(200);
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // If showFilterLayout reopened the panel during the 200 ms slide-out, isShowing is
                // true again and the panel stays open.
                if (!isShowing) hideWithoutAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        llItems.startAnimation(slideOut);
    }

    /**
     * Closes at once; it is also the final step of hide's animation.
     */
    public void hideWithoutAnim() {
        isShowing = false;
        panel.setVisibility(GONE);
        for (TextView tab : tabs) {
            tab.setSelected(false);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_down, 0);
        }
    }

    public void resetFilterTitle() {
        setTvCategoryTitle(filterViewTitle[0]);
        setTvFilterTitle(filterViewTitle[1]);
        setTvSortTitle(filterViewTitle[2]);
        // Resetting titles also closes any open panel without animation.
        hideWithoutAnim();
    }

    public void resetFilterTitle(Activity activity) {
        setActivity(activity);
        resetFilterTitle();
    }

    public void setTvCategoryTitle(String title) {
        tabs[0].setText(title);
    }

    public void setTvFilterTitle(String title) {
        tabs[1].setText(title);
    }

    public void setTvSortTitle(String title) {
        tabs[2].setText(title);
    }

    public String getCategoryTitle() {
        return tabs[0].getText().toString();
    }

    public String getFilterTitle() {
        return tabs[1].getText().toString();
    }

    public String getSortTitle() {
        return tabs[2].getText().toString();
    }

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    public void setOnItemCategoryClickListener(OnItemCategoryClickListener listener) {
        onItemCategoryClickListener = listener;
    }

    public void setOnItemFilterClickListener(OnItemFilterClickListener listener) {
        onItemFilterClickListener = listener;
    }

    public void setOnItemSortClickListener(OnItemSortClickListener listener) {
        onItemSortClickListener = listener;
    }

    public interface OnFilterClickListener {
        void onFilterClick(int position);
    }

    public interface OnItemCategoryClickListener {
        void onItemCategoryClick(CategoryTag tag, String title);
    }

    public interface OnItemFilterClickListener {
        void onItemFilterClick(CategoryTag tag, String title);
    }

    public interface OnItemSortClickListener {
        void onItemSortClick(SortTag tag, String title);
    }
}
