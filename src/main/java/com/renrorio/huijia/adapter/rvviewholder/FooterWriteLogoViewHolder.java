/*
 * Static footer row for the recommend list: newInstance inflates footer_write without attaching it
 * to the parent, and the holder keeps the context. refreshData accepts an item but changes
 * nothing, so the row shows only what the layout defines.
 */
package com.renrorio.huijia.adapter.rvviewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrorio.huijia.R;
import com.renrorio.huijia.model.StewardRecommendItem;

public class FooterWriteLogoViewHolder extends RecyclerView.ViewHolder{

    private Context mContext;
    private FooterWriteLogoViewHolder(View itemView,Context context) {
        super(itemView);
        mContext = context;
    }

    public static FooterWriteLogoViewHolder newInstance(Context context, ViewGroup parent){
        View view = LayoutInflater.from(context).inflate(R.layout.footer_write,parent,false);
        return new FooterWriteLogoViewHolder(view,context);
    }

    public void refreshData(StewardRecommendItem recommendItem) {

    }
}
