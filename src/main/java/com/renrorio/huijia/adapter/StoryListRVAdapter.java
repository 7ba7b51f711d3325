/*
 * Shows a StewardStoryList in a RecyclerView. Each holder comes from StoryViewHolder.newInstance
 * and is filled by refreshData with the item at its position.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.renrorio.huijia.adapter.rvviewholder.StoryViewHolder;
import com.renrorio.huijia.model.StewardStoryList;

public class StoryListRVAdapter extends RecyclerView.Adapter<StoryViewHolder> {

    private Context mContext;
    private StewardStoryList mDataList;

    public StoryListRVAdapter(Context context, StewardStoryList list){
        this.mContext = context;
        this.mDataList = list;
    }

    @Override
    public StoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return StoryViewHolder.newInstance(mContext, parent);
    }

    @Override
    public void onBindViewHolder(StoryViewHolder holder, int position) {
        holder.refreshData(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so onBindViewHolder is never asked to read from it.
        return mDataList == null ? 0 : mDataList.size();
    }
}
