package com.renrorio.huijia.view;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.view.HomeHeaderView.HeaderViewHomeInterface;

/**
 * A 10 dp coloured gap between the home list's headers and its filter bar.
 */
public class HeaderDividerViewView extends HeaderViewHomeInterface<String> {

    private View divider;

    public HeaderDividerViewView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(String data, ListView listView) {
        // Wrapped so that hiding the gap also takes its height away from the list.
        LinearLayout wrapper = new LinearLayout(mContext);
        wrapper.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        divider = new View(mContext);
        wrapper.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(mContext, 10)));
        listView.addHeaderView(wrapper);
    }

    /**
     * colorRes: a color resource id, e.g. R.color.white.
     */
    public void setBackgroundColor(int colorRes) {
        divider.setBackgroundColor(mContext.getResources().getColor(colorRes));
    }

    public void setVisible(boolean visible) {
        divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
