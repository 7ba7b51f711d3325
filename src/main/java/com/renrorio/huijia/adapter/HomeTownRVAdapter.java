/*
 * Lists home towns from a HomeTownList and tracks one checked row. A tap on a new row updates the
 * check state in the list, redraws the old and new rows and reports the item to the listener. A
 * tap on the already checked row only reports it. reset clears the check and redraws that row.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.HomeTownList;

public class HomeTownRVAdapter extends RecyclerView.Adapter<HomeTownRVAdapter.ViewHolder> {

    /**
     * Index of the checked row, or -1 for none; reset and the click handler are the only places in
     * this class that change it.
     */
    public int mPreCheckedPosition = -1;
    private LayoutInflater mInflater;
    private OnItemClickListener mListener;
    private HomeTownList mDataList;
    private Context mContext;

    public HomeTownRVAdapter(Context context, HomeTownList dataList) {
        mContext = context;
        mDataList = dataList;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mListener = l;
    }

    public void reset() {
        if (mPreCheckedPosition >= 0) {
            mDataList.unCheck(mPreCheckedPosition);
            notifyItemChanged(mPreCheckedPosition);
            mPreCheckedPosition = -1;
        }
    }

    public void setData(HomeTownList homeTownList) {
        mDataList = homeTownList;
        notifyDataSetChanged();
    }

    @Override
    public HomeTownRVAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_hometown, parent, false);
        HomeTownRVAdapter.ViewHolder viewHolder = new HomeTownRVAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HomeTownRVAdapter.ViewHolder holder, final int position) {
        // The listener captures the position at bind time. It is re-created on every bind, so a
        // row rebound at a new position gets a listener for that position.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mPreCheckedPosition == position) {
                    if (mListener != null) {
                        mListener.onItemClick(mDataList.get(position));
                    }
                } else {
                    // With row 2 checked, tapping row 5 calls select(5) and checkChange(2, 5),
                    // redraws rows 2 and 5, and stores 5. With nothing checked, -1 is passed as
                    // the old index and no old row is redrawn.
                    mDataList.select(position);
                    mDataList.checkChange(mPreCheckedPosition, position);
                    if (mPreCheckedPosition >= 0) {
                        notifyItemChanged(mPreCheckedPosition);
                    }
                    notifyItemChanged(position);
                    mPreCheckedPosition = position;
                    if (mListener != null) {
                        mListener.onItemClick(mDataList.get(position));
                    }
                }
            }
        });
        // notifyItemChanged re-runs this part, so each redrawn row picks up its item's current
        // color and name.
        HomeTownList.HomeTownItem homeTownItem = mDataList.get(position);
        if (homeTownItem != null) {
            holder.tvName.setTextColor(homeTownItem.getTextColor());
            holder.tvName.setText(homeTownItem.getName());
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(HomeTownList.HomeTownItem homeTownItem);
    }
}
