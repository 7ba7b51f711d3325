/*
 * Supplies a RecyclerView with exactly one row, a LoadingLayout, used to show a loading or retry
 * state. The row's height and tip text come from fields that the setters change before calling
 * notifyDataSetChanged. onBindViewHolder pushes them, plus the click listener, onto the holder
 * each time it binds.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.view.LoadingLayout;

public class LoadingRVAdapter extends RecyclerView.Adapter<LoadingRVAdapter.EmptyViewHolder> {

    private Context mContext;
    /**
     * Height in pixels applied to the row; -1, or any value up to 0, leaves the row's layout
     * params untouched.
     */
    private int mLoadingHeight = -1;
    private String mLoadingTip = null;
    private onItemClickListener mListener;

    public LoadingRVAdapter(Context mContext, int height) {
        this.mContext = mContext;
        mLoadingHeight = height;
    }

    public LoadingRVAdapter(Context mContext) {
        // The default height is SCREEN_HEIGHT minus 75dp in pixels. For example, 1920 with 75dp
        // converting to 225 px gives 1695.
        this(mContext, GlobalParams.SCREEN_HEIGHT - DensityUtil.dip2px(mContext, 75));
    }

    /**
     * Does not refresh the list, so a new listener reaches the row on its next bind.
     */
    public void setListener(onItemClickListener mListener) {
        this.mListener = mListener;
    }

    public void setLoadingHeight(int errorHeight) {
        mLoadingHeight = errorHeight;
        notifyDataSetChanged();
    }

    public void setLoadingTip(String loadingTip) {
        mLoadingTip = loadingTip;
        notifyDataSetChanged();
    }

    @Override
    public EmptyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmptyViewHolder(new LoadingLayout(mContext));
    }

    @Override
    public void onBindViewHolder(EmptyViewHolder holder, int position) {
        holder.setOnItemClickListener(mListener);
        if (mLoadingHeight > 0) {
            holder.setHeight(mLoadingHeight);
        }
        // A null tip is skipped, so the layout keeps whatever tip it already shows.
        if (mLoadingTip != null) {
            holder.setTipString(mLoadingTip);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        private LoadingLayout llLoading;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            llLoading = (LoadingLayout) itemView;
        }

        public void setHeight(int errorHeight) {
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            // The layout is created without a parent, so it may have no layout params yet; new
            // ones fill the width.
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, errorHeight);
            } else {
                lp.height = errorHeight;
            }
            itemView.setLayoutParams(lp);
        }

        public void setTipString(String tipString) {
            llLoading.setLoadingTip(tipString);
        }

        public void setOnItemClickListener(final onItemClickListener listener) {
            // A null listener leaves any click handler already on the layout in place.
            if (listener != null) {
                llLoading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        listener.onLoadingClick();
                    }
                });
            }
        }
    }

    public interface onItemClickListener {

        void onLoadingClick();
    }
}
