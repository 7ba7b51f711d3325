/*
 * Shows a StewardUserPreferencesList in a RecyclerView, with one TextView label per preference
 * item, checked or unchecked. The item count is two more than the list size. Any position for
 * which the list returns null is bound as an invisible holder that still takes up its space.
 * Holders are created with recycling turned off, item ids are derived from position, and taps are
 * forwarded to the OnItemClickListener together with the item and its position.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.StewardUserPreferencesList;

public class DishStylesRVAdapter extends RecyclerView.Adapter<DishStylesRVAdapter.ViewHolder> {
    private static final int CLOLR_GRAY = Color.parseColor("#5d5d5d");
    private static final int CLOLR_LGRAY = Color.parseColor("#C0C0C0");

    private LayoutInflater mInflater;
    private Context mContext;
    private StewardUserPreferencesList mDataList;

    private OnItemClickListener mListener;

    public DishStylesRVAdapter(Context context, StewardUserPreferencesList dataList) {
        // Stable ids must be turned on before the adapter is attached to a RecyclerView. getItemId
        // below supplies them.
        setHasStableIds(true);
        mContext = context;
        mDataList = dataList;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mListener = l;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_dishstyles, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final StewardUserPreferencesList.PreferencesItem item = mDataList.get(position);
        // A null item makes the view INVISIBLE rather than GONE, so the grid keeps an empty slot
        // of the same size.
        if (item == null) {
            holder.setVisibility(false);
        } else {
            Logger.e(item.toString());
            holder.setVisibility(true);
            boolean isChecked = item.isChecked;
            holder.setChecked(isChecked, item);
            holder.tvDishStyle.setOnClickListener(new View.OnClickListener() {
                @Instrumented
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mListener != null) {
                        mListener.onItemClick(item, position);
                    }
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position with an offset. For example, position 3 gets id 10003, so an item
        // moved to a new position gets a new id.
        return position + 10000;
    }

    @Override
    public int getItemCount() {
        // Two more positions than the list holds are requested, and onBindViewHolder handles them
        // through the null-item branch whenever get returns null for them.
        return mDataList.size() + 2;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDishStyle;

        public ViewHolder(View itemView) {
            super(itemView);
            // With recycling disabled, a holder that scrolls away is not reused for another
            // position.
            setIsRecyclable(false);
            initView(itemView);
        }

        private void initView(View itemView) {
            tvDishStyle = (TextView) itemView;
        }

        public void setVisibility(boolean visibility) {
            itemView.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * Unlike the ListView version, no background is set here, so only selection, text and text
         * color change with isChecked.
         */
        public void setChecked(boolean isChecked, StewardUserPreferencesList.PreferencesItem item) {
            tvDishStyle.setSelected(isChecked);
            tvDishStyle.setText(isChecked ? item.checkedName : item.normalName);
            if (!isChecked) {
                tvDishStyle.setTextColor(item.isUpperLimit ? CLOLR_LGRAY : CLOLR_GRAY);
            } else {
                tvDishStyle.setTextColor(Color.WHITE);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(StewardUserPreferencesList.PreferencesItem item, int position);
    }
}
