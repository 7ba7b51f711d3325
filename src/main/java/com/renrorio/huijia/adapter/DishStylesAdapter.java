/*
 * Adapts a StewardUserPreferencesList for an AdapterView, showing each preference item as a single
 * TextView that draws either its checked or its normal state. getView reuses the tagged holder and
 * redraws the label from the item's isChecked and isUpperLimit flags. Clicks are passed to the
 * OnItemClickListener with the item and its position, and the adapter never changes an item's
 * state itself.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.StewardUserPreferencesList;
import com.renrorio.huijia.utils.DensityUtil;

public class DishStylesAdapter extends BaseAdapter {
    /**
     * Unchecked labels use the darker gray. The lighter gray is used when item.isUpperLimit is
     * set.
     */
    private static final int CLOLR_GRAY = Color.parseColor("#5d5d5d");
    private static final int CLOLR_LGRAY = Color.parseColor("#C0C0C0");

    private LayoutInflater mInflater;
    private Context mContext;
    private StewardUserPreferencesList mDataList;

    private OnItemClickListener mListener;

    public DishStylesAdapter(Context context, StewardUserPreferencesList dataList) {
        mContext = context;
        mDataList = dataList;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mListener = l;
    }

    @Override
    public int getCount() {
        // Row count and lookups go straight to the list object, so changes to it show once the
        // adapter is refreshed.
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_dishstyles, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final StewardUserPreferencesList.PreferencesItem item = mDataList.get(position);
        // When get returns null, the row keeps whatever it displayed before and gets no new click
        // listener.
        if (item != null) {
            boolean isChecked = item.isChecked;
            holder.setChecked(isChecked, item);
            holder.tvDishStyle.setOnClickListener(new View.OnClickListener() {
                @Instrumented
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mListener != null) {
                        // The listener receives the item itself. For a tap to show, whoever
                        // handles it has to update isChecked and call notifyDataSetChanged.
                        mListener.onItemClick(item, position);
                    }
                }
            });
        }
        return convertView;
    }

    private static class ViewHolder {
        public TextView tvDishStyle;

        private int maxWidth;
        private ViewGroup.MarginLayoutParams lpDishStyleTV;

        public ViewHolder(View itemView) {
            // Caps each label at half the screen width minus 30dp. For example, a screen 1080
            // pixels wide on which dip2px gives 90 for 30dp yields a 450-pixel maximum.
            maxWidth = GlobalParams.SCREEN_WIDTH / 2 - DensityUtil.dip2px(itemView.getContext(), 30);
            initView(itemView);
        }

        private void initView(View itemView) {
            tvDishStyle = (TextView) itemView;
            tvDishStyle.setMaxWidth(maxWidth);
        }

        /**
         * Text, background and color are all set from isChecked on every bind, so a reused view
         * never keeps the previous item's look. Checked labels show checkedName in white on the
         * round background.
         */
        public void setChecked(boolean isChecked, StewardUserPreferencesList.PreferencesItem item) {
            tvDishStyle.setSelected(isChecked);
            tvDishStyle.setText(isChecked ? item.checkedName : item.normalName);
            tvDishStyle.setBackgroundResource(isChecked ? R.drawable.bg_dishstyles_round
                                       : R.drawable.bg_dish_label);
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
