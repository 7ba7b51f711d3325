/*
 * Holds a fixed row with no bound fields. newInstance inflates resId, falling back to the default
 * text header layout when resId is zero or negative, and does not attach the view to the
 * container.
 */
package com.renrorio.huijia.adapter.public_holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrorio.huijia.R;

public class CenterLineViewHolder extends RecyclerView.ViewHolder {

    /**
     * Private, so instances come only through newInstance.
     */
    private CenterLineViewHolder(View itemView) {
        super(itemView);
    }

    public static CenterLineViewHolder newInstance(Context context, ViewGroup container, int resId) {

        if (resId <= 0) {
            resId = R.layout.header_kitchen_text;
        }

        View view = LayoutInflater.from(context).inflate(resId, container, false);

        return new CenterLineViewHolder(view);


    }

}
