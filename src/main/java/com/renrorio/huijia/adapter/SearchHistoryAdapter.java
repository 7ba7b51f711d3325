/*
 * Fills the shared history row layout with each entry's search_key. A row is inflated only when
 * none can be reused, and the content typeface is applied once at inflation.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrorio.huijia.R;
import com.renrorio.huijia.model.SearchHistory;

import java.util.List;

/**
 * Rows of the recent searches (the caller passes at most five). The divider is hidden under the
 * last row.
 */
public class SearchHistoryAdapter extends BaseListAdapter<SearchHistory> {

    public SearchHistoryAdapter(Context context, List<SearchHistory> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ui_search_history_item, parent, false);
            setContentTypeface((TextView) convertView.findViewById(R.id.i_tv_history_item_name));
        }
        ((TextView) convertView.findViewById(R.id.i_tv_history_item_name)).setText(getItem(position).getSearch_key());
        // INVISIBLE hides the divider but keeps its space. This is set on every bind because a
        // reused view may come from a middle row; with five entries, only position 4 hides it.
        convertView.findViewById(R.id.i_view_history_item_line)
                .setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }
}
