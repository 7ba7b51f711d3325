/*
 * Shows steward state items from a StewardStateList in a RecyclerView, with each row being a
 * MyCurrentState view. Counts, ids and items all come from the list's cur* methods, so the adapter
 * keeps no copy of its own. A click listener set before a row is bound is attached to that row and
 * reports its position and item.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.model.StewardStateItem;
import com.renrorio.huijia.model.StewardStateList;
import com.renrorio.huijia.view.MyCurrentState;

public class HoriStateRVAdapter extends RecyclerView.Adapter<HoriStateRVAdapter.StateViewHolder> {

    private Context mContext;
    private StewardStateList mDataList;
    private onItemClickListener mListener;

    /**
     * Leaves the list null, so the item count is 0 and no holder is ever created with the null
     * context.
     */
    public HoriStateRVAdapter(){

    }

    public HoriStateRVAdapter(Context context, StewardStateList dataList) {
        mContext = context;
        mDataList = dataList;
        // A missing, empty or null-headed current list is filled through initCurrentList before
        // any bind reads it.
        if (mDataList != null) {
            if (mDataList.currentList == null || mDataList.currentList.isEmpty() || mDataList.currentList.get(0) == null) { //加入默认的
                mDataList.initCurrentList();
            }
        }
    }

    public void setOnItemClickListener(onItemClickListener l) {
        mListener = l;
    }

    @Override
    public HoriStateRVAdapter.StateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyCurrentState ms = new MyCurrentState(mContext);
        return new StateViewHolder(ms);
    }

    @Override
    public void onBindViewHolder(final HoriStateRVAdapter.StateViewHolder holder, final int position) {
        // Returns early without setting data when there is no current list, leaving the holder as
        // it was.
        if (mDataList == null || mDataList.currentList == null)
            return;
        final StewardStateItem stateItem = mDataList.curGet(position);
        if (stateItem != null) {
            holder.setStateData(stateItem);
            holder.setOnClickListener(mListener, position, stateItem);
        }
    }

    @Override
    public long getItemId(int position) {
        return mDataList == null ? 0 : mDataList.curGetId(position);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.curRecycleSize();
    }

    public static final class StateViewHolder extends RecyclerView.ViewHolder {

        private MyCurrentState mcsItem;

        public StateViewHolder(View itemView) {
            super(itemView);
            // The cast holds for holders made by onCreateViewHolder, which passes a MyCurrentState
            // as the item view.
            mcsItem = (MyCurrentState) itemView;
        }

        public void setOnClickListener(final onItemClickListener listener, final int position, final StewardStateItem state) {
            // With no listener, the view's click handler is left unchanged.
            if (listener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        listener.onItemClick(position, state);
                    }
                });
            }
        }

        public void setStateData(StewardStateItem stateItem) {
            mcsItem.setStateData(stateItem);

        }
    }

    public interface onItemClickListener {
        public void onItemClick(int position, StewardStateItem state);
    }
}
