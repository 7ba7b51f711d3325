/*
 * Drives the discovery RecyclerView from a list of UserComment.ListBean items. Each item's
 * view_type field picks one of nine holder kinds: comment, header, no-data placeholder, footer
 * logo, no-network notice, food, cate-dream, kitchen story or divider line. onCreateViewHolder
 * builds the holder for the type. onBindViewHolder passes the matching field of the item to that
 * holder, but only after null and emptiness checks. The list is held by reference and replaced
 * whole through setData.
 */
package com.renrorio.huijia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.find.FindCateDreamItemHolder;
import com.renrorio.huijia.adapter.find.FindFoodItemHolder;
import com.renrorio.huijia.adapter.find.FindHeaderItemHolder;
import com.renrorio.huijia.adapter.find.FindKitchenStoryItemHolder;
import com.renrorio.huijia.adapter.public_holder.CenterLineViewHolder;
import com.renrorio.huijia.adapter.public_holder.NoDataItemHolder;
import com.renrorio.huijia.adapter.rvviewholder.FooterLogoViewHolder;
import com.renrorio.huijia.adapter.rvviewholder.KitchenCommentNoNetHolder;
import com.renrorio.huijia.adapter.rvviewholder.KitchenNewCommentItemHolder;
import com.renrorio.huijia.model.UserComment;

import java.util.List;

/**
 * 发现适配器
 */

public class FindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity mActivity;
    /**
     * Held by reference, not copied. Each element's view_type should be one of the values 0 to 8
     * handled in onCreateViewHolder.
     */
    private List<UserComment.ListBean> mList;
    /**
     * -1 selects the default no-data image xy_none; a null or empty noStr selects the default
     * text.
     */
    private int noRId = -1;
    private String noStr;

    public FindAdapter(Activity context, List<UserComment.ListBean> list, int rId, String noStr) {
        this.mActivity = context;
        this.mList = list;
        this.noRId = rId;
        this.noStr = noStr;
    }

    public void setData(List<UserComment.ListBean> list) {
        // Replaces the list and redraws every row; a null list gives zero items.
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or a null element falls back to super.getItemViewType, which returns 0. That
        // row then gets a comment holder, and its bind step skips the null element.
        return mList == null || mList.get(position) == null ? super.getItemViewType(position) : mList.get(position).view_type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder itemHolder = null;
        switch (viewType) {
            case 0:
                itemHolder = KitchenNewCommentItemHolder.newInstance(mActivity, parent);
                break;
            case 1:
                itemHolder = FindHeaderItemHolder.newInstance(mActivity, parent);
                break;
            case 2:
                // Both image and text fall back to defaults. For example, with rId -1 and noStr
                // "", the placeholder shows xy_none and 暂无数据.
                itemHolder = NoDataItemHolder.newInstance(mActivity, parent, noRId == -1 ? R.drawable.xy_none : noRId, TextUtils.isEmpty(noStr) ? "暂无数据" : noStr);
                break;
            case 3:
                itemHolder = FooterLogoViewHolder.newInstance(mActivity, parent);
                break;
            case 4:
                itemHolder = KitchenCommentNoNetHolder.newInstance(mActivity, parent);
                break;
            case 5:
                itemHolder = FindFoodItemHolder.newInstance(mActivity, parent);
                break;
            case 6:
                itemHolder = FindCateDreamItemHolder.newInstance(mActivity, parent);
                break;
            case 7:
                itemHolder = FindKitchenStoryItemHolder.newInstance(mActivity, parent);
                break;
            case 8:
                itemHolder = CenterLineViewHolder.newInstance(mActivity, parent, R.layout.find_list_line);
                break;
        }
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Types 2, 3, 4 and 8 have no case here, so those holders receive no item data on bind.
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                // The null check on the element is what keeps rows that came from null elements
                // unbound.
                if(mList != null && mList.size() > 0 && mList.get(position) != null) {
                    ((KitchenNewCommentItemHolder) holder).refreshData(mList.get(position), false, position);
                }
                break;
            case 1:
                // A header row is bound only when its headerInfo is present; otherwise the holder
                // keeps whatever it showed before.
                if(mList != null && mList.size() > 0 && mList.get(position) != null && mList.get(position).headerInfo != null) {
                    ((FindHeaderItemHolder) holder).dealWithTheView(mList.get(position).headerInfo);
                }
                break;
            case 5:
                if(mList != null && mList.size() > 0 && mList.get(position) != null && mList.get(position).foodIngredients != null) {
                    ((FindFoodItemHolder) holder).dealWithTheView(mList.get(position).foodIngredients);
                }
                break;
            case 6:
                // The cate-dream list must be non-empty as well as non-null before it is bound.
                if(mList != null && mList.size() > 0 && mList.get(position) != null && mList.get(position).cateDream != null && mList.get(position).cateDream.size() > 0) {
                    ((FindCateDreamItemHolder) holder).dealWithTheView(mList.get(position).cateDream);
                }
                break;
            case 7:
                // storyInfo is bound only when the item's kitchen_story_img is non-empty. A null
                // or empty image string leaves the holder unbound, even if storyInfo is set.
                if(mList != null && mList.size() > 0 && mList.get(position) != null && !TextUtils.isEmpty(mList.get(position).kitchen_story_img)) {
                    ((FindKitchenStoryItemHolder) holder).dealWithTheView(mList.get(position).storyInfo);
                }
                break;
        }
    }
}
