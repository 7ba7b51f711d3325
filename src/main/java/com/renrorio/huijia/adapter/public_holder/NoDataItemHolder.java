/*
 * Builds a RecyclerView row that shows an empty-state message. newInstance inflates the fixed
 * no-data layout. The private constructor binds emptyLayout with ButterKnife before initView sets
 * the tip image and text, so the bind must come first or emptyLayout would still be null.
 */
package com.renrorio.huijia.adapter.public_holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.EmptyLayout;

public class NoDataItemHolder extends RecyclerView.ViewHolder {

    private Activity mActivity;

    public static NoDataItemHolder newInstance(Activity activity, ViewGroup container, int tipImageRes, String tipString) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_kitchen_comment_no_data, container, false);

        return new NoDataItemHolder(view, activity, tipImageRes, tipString);
    }

    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    private NoDataItemHolder(View itemView, Activity activity, int tipImageRes, String tipString) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mActivity = activity;
        initView(tipImageRes, tipString);

    }

    private void initView(int tipImageRes, String tipString) {
        emptyLayout.setTipImage(tipImageRes);
        emptyLayout.setTipString(tipString);
        // Marks the placeholder layout as not clickable, so it does not take clicks itself.
        emptyLayout.setClickable(false);
    }
}
