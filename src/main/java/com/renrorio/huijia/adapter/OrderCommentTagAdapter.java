/*
 * Binds each OrderCommentDataItem's content into a reused tag row and keeps selection as a set of
 * row positions. getView redraws a row's selected state from that set, then installs a click
 * handler that updates the set, the view and the listener in one step, so the highlight survives
 * scrolling and view reuse.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.OrderCommentDataItem;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Grid of the comment tags offered for the chosen star rating. Tapping a tag toggles it and
 * reports the tag id and its new state; the adapter keeps which positions are selected.
 */
public class OrderCommentTagAdapter extends BaseListAdapter<OrderCommentDataItem> {

    /**
     * Keyed by position, not by tag: a reused view shows whatever position it is next bound to.
     */
    private Set<Integer> mSelected = new HashSet<>();
    private OnTagSelectedListener mListener;

    public OrderCommentTagAdapter(Context context, List<OrderCommentDataItem> list) {
        super(context, list);
    }

    public void setOnTagSelectedListener(OnTagSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ui_order_comment_express_tag_item, parent, false);
            setContentTypeface((TextView) convertView.findViewById(R.id.i_tv_order_comment_express_tag_item));
        }
        final TextView tv = (TextView) convertView.findViewById(R.id.i_tv_order_comment_express_tag_item);
        final OrderCommentDataItem item = getItem(position);
        tv.setText(item.getContent());
        // Reset on every bind, since a recycled view would otherwise keep the previous row's
        // highlight.
        tv.setSelected(mSelected.contains(position));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Set.remove returns true when the position was present. A first tap on position 2
                // finds it absent, so isSelected is true and it is added back; a second tap
                // removes it and it stays removed.
                boolean isSelected = !mSelected.remove(position);
                if (isSelected) {
                    mSelected.add(position);
                }
                tv.setSelected(isSelected);
                if (mListener != null) {
                    mListener.onTagSelected(item.getTag(), isSelected);
                }
            }
        });
        return convertView;
    }

    public interface OnTagSelectedListener {
        void onTagSelected(String id, boolean isSelected);
    }
}
