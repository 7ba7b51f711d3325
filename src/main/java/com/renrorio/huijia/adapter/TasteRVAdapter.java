/*
 * Shows taste preference labels, one TextView per item, whose text, selected state and color
 * follow the item's checked and upper-limit flags. Binding takes the item at the position, styles
 * it through the holder's setChecked, and attaches a click listener that hands the item and
 * position to the optional OnItemClickListener. The adapter never changes an item's checked state
 * itself.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.StewardUserPreferencesList;

public class TasteRVAdapter extends RecyclerView.Adapter<TasteRVAdapter.ViewHolder> {

    private static final int CLOLR_GRAY = Color.parseColor("#5d5d5d");
    private static final int CLOLR_LGRAY = Color.parseColor("#C0C0C0");

    private Context mContext;
    private LayoutInflater mInflater;
    private StewardUserPreferencesList mDataList;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(StewardUserPreferencesList.PreferencesItem entity, int position);
    }

    public TasteRVAdapter(Context context, StewardUserPreferencesList list) {
        // Stable ids are on, but getItemId derives the id from position alone, so an id belongs to
        // a slot rather than to an item.
        setHasStableIds(true);
        this.mContext = context;
        this.mDataList = list;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mListener = onItemClickListener;
    }

    @Override
    public long getItemId(int position) {
        // Offsets the position by 10000, so position 0 gets id 10000 and position 3 gets id 10003.
        return position + 10000;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_taste, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final StewardUserPreferencesList.PreferencesItem item = mDataList.get(position);
        boolean isCheck = item.isChecked;
        holder.setChecked(isCheck, item);
        // A new listener is set on every bind and captures this bind's item and position;
        // mListener is read at click time, so a listener set after binding still receives clicks.
        holder.tvTasteLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mListener != null) {
                    mListener.onItemClick(item, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTasteLabel;

        public ViewHolder(View view) {
            super(view);
            // Marks the holder as not recyclable, so RecyclerView does not put it in its pool to
            // reuse for another position.
            setIsRecyclable(false);
            initView(view);
        }

        private void initView(View view) {
            // The root of item_taste must itself be a TextView, or this cast throws
            // ClassCastException.
            tvTasteLabel = (TextView) view;
        }

        public void setChecked(boolean isCheck, StewardUserPreferencesList.PreferencesItem item) {
            tvTasteLabel.setSelected(isCheck);
            // Checked items show checkedName in white; unchecked items show normalName, in light
            // gray when isUpperLimit is set and darker gray otherwise.
            tvTasteLabel.setText(isCheck ? item.checkedName : item.normalName);
            if (isCheck) {
                tvTasteLabel.setTextColor(Color.WHITE);
            } else {
                tvTasteLabel.setTextColor(item.isUpperLimit ? CLOLR_LGRAY : CLOLR_GRAY);
            }
        }

    }
}
