/*
 * Shows a mixed comment feed in a RecyclerView, where each UserComment.ListBean's view_type picks
 * its row: comment log, banner, no-data notice, write footer or no-network notice. Holders come
 * from each holder class's newInstance factory. The no-data row uses the image and text passed to
 * the constructor when they are set. setData replaces the list and refreshes every row.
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
import com.renrorio.huijia.model.UserComment;

import java.util.List;

public class HotCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mActivity;
    private List<UserComment.ListBean> mList;
    /**
     * -1 means no image was given, so the no-data row falls back to R.drawable.xy_none.
     */
    private int noRId = -1;
    private String noStr;
    /**
     * Login flag from the constructor, read and replaced through isLogin and setLogin.
     */
    private boolean isLogin;

    public HotCommentAdapter(Activity activity, List<UserComment.ListBean> commentList, int noDataRId, String noDataStr, boolean isl) {
        mActivity = activity;
        mList = commentList;
        noRId = noDataRId;
        noStr = noDataStr;
        isLogin = isl;
    }

    public void setData(List<UserComment.ListBean> commentList) {
        mList = commentList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry falls back to the base class type, which is 0, so it gets a comment log
        // holder.
        if (mList != null && mList.get(position) != null) {
            return mList.get(position).view_type;
        } else
            return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0: // comment log
                viewHolder = CateDreamContentItemHolder.newInstance(mActivity, parent);
                break;
            case 1: // banner
                viewHolder = BanerImageItemHolder.newInstance(mActivity, parent, -1);
                break;
            case 2: // no data
                // An empty or null noStr is replaced by a fixed default text.
                viewHolder = NoDataItemHolder.newInstance(mActivity, parent, (noRId == -1 ? R.drawable.xy_none : noRId), TextUtils.isEmpty(noStr) ? "暂无数据" : noStr);
                break;
            case 3: // write footer
                viewHolder = FooterWriteLogoViewHolder.newInstance(mActivity, parent);
                break;
            case 4: // no network
                viewHolder = KitchenCommentNoNetHolder.newInstance(mActivity, parent);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 1:
                if (mList != null && mList.size() >= (position + 1)) {
                    final UserComment.ListBean bean = mList.get(position);
                    if (bean != null) {

                    }
                }
                break;
            default:
                break;
        }
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
