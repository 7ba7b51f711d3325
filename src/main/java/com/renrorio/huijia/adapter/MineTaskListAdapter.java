/*
 * Feeds a ListView with rows from a StewardTaskList that mixes task cards, divider lines and a
 * footer. For each position getView asks the list for the row type, inflates the matching layout
 * only when no recycled view was passed in, and fills only task rows through a cached ViewHolder.
 * Because the row types are reported to the list, a recycled convertView comes from a row of the
 * same type, so the tag cast for task rows holds. Tapping a task card opens an HTML page at the
 * item's jump URL.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.StewardTaskList;

/**
 * 我的任务列表适配器
 */
public class MineTaskListAdapter extends BaseAdapter {
    // 区分的不同item的类型
    private static final int VIEW_TYPE_COUNT = 4;

    private static final int COLOR_BLACK = Color.parseColor("#333333");
    private static final int COLOR_GRAY = Color.parseColor("#909090");

    private LayoutInflater mInflater;
    private Context mContext;
    private StewardTaskList mDataList;

    /**
     * Keeps the list by reference, so edits to it show up after notifyDataSetChanged; getCount
     * reports zero rows for a null list.
     */
    public MineTaskListAdapter(Context context, StewardTaskList dataList) {
        mContext = context;
        mDataList = dataList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type is decided per position by the data list itself, and getView builds a row
        // only for the three types it handles.
        return mDataList.getItemType(position);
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
        // Positions double as ids, so an id follows the slot, not the task, when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder = null;

        int itemViewType = getItemViewType(position);
        // 根据不同的item类型来处理：1 任务，2 分隔线，3 底部
        switch (itemViewType) {
            case StewardTaskList.VIEW_TYPE_ITEM:
                // Passing the parent with attachToRoot false gives the row the list's layout
                // params without adding it to the list.
                if (view == null) {
                    view = mInflater.inflate(R.layout.item_minetask_type, parent, false);
                    viewHolder = new ViewHolder(view);
                    view.setTag(viewHolder);
                } else {
                    // A recycled task row carries its holder in the tag, so the seven findViewById
                    // lookups run once per inflated view.
                    viewHolder = (ViewHolder) view.getTag();
                }
                break;
            case StewardTaskList.VIEW_TYPE_DIVIDER:
                if (view == null) {
                    // Divider and footer rows show fixed layouts, so a recycled view is returned
                    // as is and no holder is made.
                    view = mInflater.inflate(R.layout.item_minetask_type_divider, parent, false);
                }
                break;
            case StewardTaskList.VIEW_TYPE_FOOTER:
                if (view == null) {
                    view = mInflater.inflate(R.layout.footer_recommend, parent, false);
                }
                break;
        }

        final StewardTaskList.MineTaskItem item = mDataList.get(position);
        // viewHolder is only assigned in the task case, so this type check also keeps divider and
        // footer rows from being bound.
        if (item != null && itemViewType == StewardTaskList.VIEW_TYPE_ITEM) {
            // 任务类型的item
            viewHolder.rlRoot.setAlpha(item.isOverDue() ? 0.6f : 1f);
            viewHolder.rlRoot.setBackgroundResource(item.getBackgroundResId());
            viewHolder.ivState.setImageResource(item.getTaskStateResId());
            viewHolder.tvTitle.setText(item.getTitle());
            viewHolder.tvContent.setText(item.getContent());
            viewHolder.tvValidity.setText(item.getValidity());

            // GONE rather than INVISIBLE, so a hidden tip takes no space in the row.
            viewHolder.ivContentTip.setVisibility(item.isShowContent() ? View.VISIBLE : View.GONE);
            viewHolder.ivValidityTip.setVisibility(item.isShowValidity() ? View.VISIBLE : View.GONE);

            // A new listener is set on every bind, so a recycled card opens the URL of the item
            // now shown, not the one it was first built for.
            viewHolder.rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the tap to the GrowingIO agent before navigating.
                    VdsAgent.onClick(this, v);
                    NavigateManager.gotoHtmlActivity(
                            mContext, 1, item.getJump_url(),
                            "promotion", "mpromotion");
                }
            });
        }
        return view;
    }

    private static class ViewHolder {
        RelativeLayout rlRoot;
        TextView tvTitle;
        ImageView ivState;
        TextView tvContent;
        TextView tvValidity;
        ImageView ivContentTip;
        ImageView ivValidityTip;

        public ViewHolder(View itemView) {
            rlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            ivState = (ImageView) itemView.findViewById(R.id.iv_task_state);
            tvContent = (TextView) itemView.findViewById(R.id.tv_task_content);
            tvValidity = (TextView) itemView.findViewById(R.id.tv_task_validity);
            ivContentTip = (ImageView) itemView.findViewById(R.id.iv_task_content_tip);
            ivValidityTip = (ImageView) itemView.findViewById(R.id.iv_task_validity_tip);
        }
    }
}
