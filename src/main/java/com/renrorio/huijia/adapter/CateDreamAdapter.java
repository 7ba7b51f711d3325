/*
 * Feeds a RecyclerView with user messages, where each item picks its own row kind. getItemViewType
 * reads view_type from the item. onCreateViewHolder maps kinds 0 to 4 to a message row, banner
 * image, empty-state row, footer logo and no-network row. onBindViewHolder fills only the message
 * and banner kinds, and the others show fixed content. The login flag, set at construction or
 * later through setLogin, is passed to each message row as it is bound.
 */
package com.renrorio.huijia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.cate_dream.CateDreamContentItemHolder;
import com.renrorio.huijia.adapter.public_holder.BanerImageItemHolder;
import com.renrorio.huijia.adapter.public_holder.NoDataItemHolder;
import com.renrorio.huijia.adapter.rvviewholder.FooterWriteLogoViewHolder;
import com.renrorio.huijia.adapter.rvviewholder.KitchenCommentNoNetHolder;
import com.renrorio.huijia.model.UserLeaveMsg;

import java.util.List;

public class CateDreamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<UserLeaveMsg.ListBean> mList;
    private Activity mActivity;
    /**
     * -1 means no custom empty-state image was given, so the default drawable is used.
     */
    private int noRId = -1;
    private String noStr;
    private boolean isLogin;

    public CateDreamAdapter(Activity activity, List<UserLeaveMsg.ListBean> commentList, int no_data_rId, String no_data_str, boolean isLogin) {
        mActivity = activity;
        mList = commentList;
        noRId = no_data_rId;
        this.noStr = no_data_str;
        this.isLogin = isLogin;
    }

    public void setData(List<UserLeaveMsg.ListBean> commentList) {
        mList = commentList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // 一般返回数据源的size
        return mList == null ? 0 : mList.size();
    }

    // 如果某个Item会出现多个Item布局时，
    // 要重写父类的getItemViewType方法返回当前item位置对应的类型
    @Override
    public int getItemViewType(int position) {
        // A null item falls back to the RecyclerView default type, 0, so it is created as a
        // message row.
        return (mList != null && mList.get(position) != null) ? mList.get(position)
                .view_type : super.getItemViewType(position);
    }

    /**
     * 创建view，初始化对应的ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case 0:
                vh = CateDreamContentItemHolder.newInstance(mActivity, parent);
                break;
            case 1:
                vh = BanerImageItemHolder.newInstance(mActivity, parent, -1);
                break;
            case 2:
                // The empty-state row uses noRId unless it is -1, and noStr unless it is null or
                // empty. Otherwise it falls back to the built-in image and the 暂无数据 text.
                vh = NoDataItemHolder.newInstance(mActivity, parent, noRId == -1 ? R.drawable.xy_none
                        : noRId, TextUtils.isEmpty(noStr) ? "暂无数据" : noStr);
                break;
            case 3:
                vh = FooterWriteLogoViewHolder.newInstance(mActivity, parent);
                break;
            case 4:
                vh = KitchenCommentNoNetHolder.newInstance(mActivity, parent);
                break;
        }

        return vh;
    }

    /**
     * 数据和view的绑定
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                CateDreamContentItemHolder holder0 = (CateDreamContentItemHolder) holder;
                holder0.refreshData(mList.get(position), position,isLogin());
                break;

            case 1:
                // Guards against a null list, a position past its end and a null item. A banner
                // item with an empty headerStr is not refreshed and keeps whatever image it showed
                // before.
                if (mList != null && mList.size() >= position + 1 && mList.get(position) != null) {
                    String imageUrl = mList.get(position).headerStr;
                    if (!TextUtils.isEmpty(imageUrl)) {
                        BanerImageItemHolder holder1 = (BanerImageItemHolder) holder;
                        holder1.refreshData(imageUrl, null);
                    }
                }
                break;
        }
    }

    public boolean isLogin() {
        return isLogin;
    }

    /**
     * setLogin does not refresh the list, so message rows already bound keep the old flag until
     * they are bound again.
     */
    public void setLogin(boolean login) {
        isLogin = login;
    }
}
