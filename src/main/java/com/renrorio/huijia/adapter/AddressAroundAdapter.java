/*
 * Shows nearby map points of interest as list rows, each with a title and an optional subtitle.
 * getView takes the row's holder from the view tag, or creates one and stores it there, and fills
 * both texts from the PoiItem. It then applies the display mode. TYPE_ONE lets the title wrap and
 * hides the subtitle, and any other value keeps the title on one line and shows the subtitle.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.renrorio.huijia.R;

import java.util.List;

public class AddressAroundAdapter extends BaseListAdapter<PoiItem> {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    /**
     * The field is static, so one mode is shared by every instance of this adapter. setType does
     * not refresh the list, so a new mode shows up only as rows are next bound.
     */
    private static int type = TYPE_ONE;

    public AddressAroundAdapter(Context context) {
        super(context);
    }

    public AddressAroundAdapter(Context context, List<PoiItem> list) {
        super(context, list);
    }

    public void setType(int type) {
        AddressAroundAdapter.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public void setData(List<PoiItem> list) {
        // Replaces the held items and refreshes the list so every visible row is bound again.
        super.setAllData(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_address_around, null);
            holder = new ViewHolder(convertView);
            setContentTypeface(holder.tvPoiTitle, holder.tvPoiSubTitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PoiItem poi = getItem(position);
        holder.tvPoiTitle.setText(poi.getTitle());
        holder.tvPoiSubTitle.setText(poi.getSnippet());

        if (type == TYPE_ONE) {
            holder.tvPoiTitle.setSingleLine(false);
            holder.tvPoiSubTitle.setVisibility(View.GONE);
        } else {
            holder.tvPoiTitle.setSingleLine(true);
            holder.tvPoiSubTitle.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_poi_title)
        TextView tvPoiTitle;
        @Bind(R.id.tv_poi_sub_title)
        TextView tvPoiSubTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
