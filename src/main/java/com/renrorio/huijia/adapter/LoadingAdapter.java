/*
 * Always supplies exactly one row, a LoadingLayout that is built on first draw and then reused
 * through convertView; setLoadingHeight stores a height and redraws, and getView applies it only
 * when positive.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.renrorio.huijia.view.LoadingLayout;

/**
 * List counterpart of LoadingRVAdapter: a single loading row shown while the first page is
 * requested, with an optional height.
 */
public class LoadingAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * -1 means no height has been set, so getView leaves the row's own layout params untouched;
     * zero is treated the same way.
     */
    private int mLoadingHeight = -1;

    public LoadingAdapter(Context context) {
        mContext = context;
    }

    public void setLoadingHeight(int loadingHeight) {
        mLoadingHeight = loadingHeight;
        // Redraws so that a loading row already on screen takes the new height at once.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new LoadingLayout(mContext);
        }
        if (mLoadingHeight > 0) {
            // The params must be the AbsListView kind because the row is a child of a list; e.g. a
            // height of 300 gives a full-width row 300 pixels tall.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLoadingHeight));
        }
        return convertView;
    }
}
