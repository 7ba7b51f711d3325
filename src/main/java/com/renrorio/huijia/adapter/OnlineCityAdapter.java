package com.renrorio.huijia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrorio.huijia.R;
import com.renrorio.huijia.model.OnlineCityItem;

import java.util.List;

/**
 * Rows of the served-city drop-down. The city whose name was last selected is drawn highlighted;
 * names are shown without the trailing "市".
 */
public class OnlineCityAdapter extends BaseListAdapter<OnlineCityItem> {

    private String mSelectedName;

    public OnlineCityAdapter(Context context, List<OnlineCityItem> list) {
        super(context, list);
    }

    public void setSelectedEntity(String name) {
        mSelectedName = name;
        notifyDataSetChanged();
    }

    /**
     * The first city with the selected name, or null when none matches.
     */
    public OnlineCityItem getSelectedEntity() {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).getName().equals(mSelectedName)) {
                return getItem(i);
            }
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ui_change_city_item, parent, false);
            setContentTypeface((TextView) convertView.findViewById(R.id.i_tv_change_city_item_name));
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.i_tv_change_city_item_name);
        OnlineCityItem item = getItem(position);
        boolean selected = item.getName().equals(mSelectedName);
        tvName.setText(item.getName().replace("市", ""));
        tvName.setSelected(selected);
        setTextColor(selected ? R.color.red : R.color.c_text_black, tvName);
        return convertView;
    }
}
