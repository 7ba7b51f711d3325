package com.renrorio.huijia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrorio.huijia.adapter.rvviewholder.StoryViewHolder;
import com.renrorio.huijia.model.StewardStoryList;

/**
 * List counterpart of StoryListRVAdapter: each row is a StoryViewHolder (picture and title, tap
 * opens the story). The list is kept by reference, so pages appended to it show after
 * notifyDataSetChanged.
 */
public class StoryListAdapter extends BaseAdapter {

    private Context mContext;
    private StewardStoryList mDataList;

    public StoryListAdapter(Context context, StewardStoryList list) {
        mContext = context;
        mDataList = list;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoryViewHolder holder;
        if (convertView == null) {
            holder = StoryViewHolder.newInstance(mContext, parent);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (StoryViewHolder) convertView.getTag();
        }
        holder.refreshData(mDataList.get(position));
        return convertView;
    }
}
