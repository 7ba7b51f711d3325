/*
 * Sets a ListView's height to the measured height of its first rows so it can sit inside a dialog
 * or a scrolling layout without its own unbounded height.
 */
package com.renrorio.huijia.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView的高度按条目计算，用于放在对话框或滚动布局里的列表
 */
public class ListViewUtil {

    private ListViewUtil() {
    }

    /**
     * 高度为前count个条目的高度加分割线，例如最多显示4条，超出的部分在列表内滚动
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, int count) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Fewer items than count means all of them are measured; an empty adapter gives height 0.
        int shown = Math.min(count, adapter.getCount());
        int totalHeight = 0;
        for (int i = 0; i < shown; i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) uses UNSPECIFIED in both directions, so each row gets its natural
            // height, not its height at the list's width.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // One divider between each pair of rows, e.g. 3 rows of 100px and a 2px divider give 300 +
        // 2 * 2 = 304.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(shown - 1, 0);
        listView.setLayoutParams(params);
    }
}
