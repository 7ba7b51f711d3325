/*
 * Adapter for a horizontal list of dishes. Each row is a RecommendDishTypeViewHolder built with
 * the list type given at construction and filled from the StewardDishList entry at its position.
 * setDishList swaps the list, and a null list yields zero items.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.renrorio.huijia.adapter.rvviewholder.RecommendDishTypeViewHolder;
import com.renrorio.huijia.model.StewardDishList;

public class RecommendHoriListRVAdapter extends RecyclerView.Adapter<RecommendDishTypeViewHolder> {

    private Context mContext;
    private StewardDishList mDishList;
    private int mHorizontalListType;

    public RecommendHoriListRVAdapter(Context context, StewardDishList dataList, int horizontalListType) {
        init(context, horizontalListType);
        mDishList = dataList;
    }

    private void init(Context context, int horizontalListType) {
        mContext = context;
        mHorizontalListType = horizontalListType;
    }

    public void setDishList(StewardDishList dishList) {
        mDishList = dishList;
        // Redraws every row, because no finer change information is available.
        notifyDataSetChanged();
    }

    @Override
    public RecommendDishTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder is built from mContext with the same list type, whatever the view type.
        RecommendDishTypeViewHolder viewHolderDish = RecommendDishTypeViewHolder.newInstance(mContext, mHorizontalListType);
        return viewHolderDish;
    }

    @Override
    public void onBindViewHolder(RecommendDishTypeViewHolder holder, int position) {
        // position must be below getItemCount, which is 0 when the list is null.
        holder.refreshData(mDishList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return (mDishList == null) ? 0 : mDishList.size();
    }

}
