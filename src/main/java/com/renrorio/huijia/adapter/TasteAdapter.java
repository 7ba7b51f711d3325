/*
 * Lists taste preferences from a StewardUserPreferencesList as selectable text labels. getView
 * reuses each row's TextView through a holder. It sets the selected state, text, background and
 * text color from the item's isChecked and isUpperLimit flags. setDataList swaps the list and asks
 * the view to redraw. setOnItemClickListener stores a listener that getView does not call.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrorio.huijia.R;
import com.renrorio.huijia.model.StewardUserPreferencesList;

public class TasteAdapter extends BaseAdapter {

    /**
     * The darker gray is for unchecked labels. The lighter gray is for unchecked labels whose item
     * has isUpperLimit set.
     */
    private static final int CLOLR_GRAY = Color.parseColor("#5d5d5d");
    private static final int CLOLR_LGRAY = Color.parseColor("#C0C0C0");

    private Context mContext;
    private StewardUserPreferencesList mDataList;
    private LayoutInflater mInflater;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(StewardUserPreferencesList.PreferencesItem item, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public TasteAdapter(Context context, StewardUserPreferencesList list) {
        this.mContext = context;
        this.mDataList = list;
        mInflater = LayoutInflater.from(context);
    }

    public void setDataList(StewardUserPreferencesList list) {
        this.mDataList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // mDataList must not be null, since size is called on it directly. Both the constructor
        // and setDataList pass the list through unchanged.
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as item ids, so ids change when the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            // Inflating with the parent but false gives the row the parent's layout params without
            // attaching it. The root of item_taste must be a TextView, because initView casts the
            // whole row to one.
            convertView = mInflater.inflate(R.layout.item_taste, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final StewardUserPreferencesList.PreferencesItem item = (StewardUserPreferencesList.PreferencesItem)this.getItem(position);
        if (null != item) {
            boolean isChecked = item.isChecked;
            holder.setChecked(isChecked, item);
        }
        return convertView;
    }


    private static class ViewHolder {

        public TextView tvDishStyle;

        public ViewHolder(View itemView) {
            initView(itemView);
        }

        private void initView(View itemView) {
            tvDishStyle = (TextView) itemView;
        }

        /**
         * A checked item is shown as selected, with checkedName, the round background and white
         * text. An unchecked item uses normalName and the label background, with light gray text
         * if isUpperLimit is set and dark gray otherwise.
         */
        public void setChecked(boolean isChecked, StewardUserPreferencesList.PreferencesItem item) {
            tvDishStyle.setSelected(isChecked);
            tvDishStyle.setText(isChecked ? item.checkedName : item.normalName);
            tvDishStyle.setBackgroundResource(isChecked ? R.drawable.bg_dishstyles_round : R.drawable.bg_dish_label);
            if (!isChecked) {
                tvDishStyle.setTextColor(item.isUpperLimit ? CLOLR_LGRAY : CLOLR_GRAY);
            }else{
                tvDishStyle.setTextColor(Color.WHITE);
            }
        }
    }

}
