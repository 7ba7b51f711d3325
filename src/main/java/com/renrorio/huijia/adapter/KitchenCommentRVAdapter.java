/*
 * Shows a kitchen's comments as one RecyclerView list whose rows are chosen by each item's
 * view_type: a comment-tag row, single comments, hot-comment groups, a center line, no-data,
 * no-network and footer rows. getItemViewType reads the type from the item, and onCreateViewHolder
 * maps it to a holder factory. onBindViewHolder then passes that item's data and the login flag
 * into the holder, and for the tag row also the tag settings given to the constructor. setData
 * swaps the whole list and redraws it.
 */
package com.renrorio.huijia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.renrorio.huijia.adapter.comment.KitchenHotCommentItemHolder;
import com.renrorio.huijia.adapter.rvviewholder.FooterWriteLogoViewHolder;
import com.renrorio.huijia.adapter.rvviewholder.KitchenCommentNoDataHolder;
import com.renrorio.huijia.adapter.rvviewholder.KitchenCommentNoNetHolder;
import com.renrorio.huijia.adapter.rvviewholder.KitchenCommentTagsHolder;
import com.renrorio.huijia.adapter.rvviewholder.KitchenNewCommentItemHolder;
import com.renrorio.huijia.model.CommentTagData;
import com.renrorio.huijia.model.UserComment;

import java.util.List;

public class KitchenCommentRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mActivity;
    private List<UserComment.ListBean> mCommentList;
    /**
     * These values are passed unchanged to the tag row on every bind and are never updated after
     * construction.
     */
    private int tag_id, tag_type,content;

    public KitchenCommentRVAdapter(Activity activity, List<UserComment.ListBean> commentList, int tag_id, int tag_type,int content) {
        mActivity = activity;
        mCommentList = commentList;
        this.tag_id = tag_id;
        this.tag_type = tag_type;
        this.content = content;
    }

    public void setData(List<UserComment.ListBean> commentList){
        mCommentList = commentList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mCommentList == null ? 0 : mCommentList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null item falls back to the base adapter's type, which is 0, so it is created as a tag
        // row; the null check in the bind's type-0 case then skips it.
        return mCommentList != null && mCommentList.get(position) != null ? mCommentList.get(position).view_type : super.getItemViewType(
            position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
        int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        // Holders exist for types 0 to 6; the order of the cases has no effect.
        switch (viewType){

            case 0:
                viewHolder = KitchenCommentTagsHolder.newInstance(mActivity, parent);  //评论标签
                break;

            case 2:
                viewHolder = KitchenCommentNoDataHolder.newInstance(mActivity, parent);
                break;

            case 4:
                viewHolder = KitchenCommentNoNetHolder.newInstance(mActivity, parent);
                break;

            case 6:
                viewHolder = CenterLineLogoViewHolder.newInstance(mActivity, parent);
                break;

            case 5:
                viewHolder = KitchenHotCommentItemHolder.newInstance(mActivity, parent);
                break;

            case 1:
                viewHolder = KitchenNewCommentItemHolder.newInstance(mActivity, parent);
                break;

            case 3:
                viewHolder = FooterWriteLogoViewHolder.newInstance(mActivity, parent);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Types 2, 3 and 4 get no data here, so those rows show only what their holder builds.
        int viewType = getItemViewType(position);

        switch (viewType){

            case 0:
                // Skips the null item that getItemViewType maps to type 0, and any position past
                // the end of the list.
                if(mCommentList == null || mCommentList.size() < position + 1 || mCommentList.get(position) == null){
                    break;
                }
                CommentTagData tagData = mCommentList.get(position).tagData;
                ((KitchenCommentTagsHolder)holder).refreshData(tagData.getComment_tag(),tagData.getShow_check_box(),tag_id,tag_type,content);
                break;

            case 6:
                String lineText = mCommentList.get(position).lineText;
                ((CenterLineLogoViewHolder)holder).refreshData(lineText);
                break;

            case 5:
                List<UserComment.ListBean> listBeen = mCommentList.get(position).hotComment;
                ((KitchenHotCommentItemHolder)holder).refreshData(listBeen,position == mCommentList.size() - 1 ? true : false,position,isLogin());
                break;

            case 1:
                ((KitchenNewCommentItemHolder)holder).refreshData(mCommentList.get(position),isLogin(),position);
                break;

            default:
                break;
        }
    }

    private boolean isLogin;

    public boolean isLogin() {
        return isLogin;
    }

    /**
     * This does not refresh the list; rows pick up the new flag only when they are next bound, for
     * example after setData.
     */
    public void setLogin(boolean login) {
        isLogin = login;
    }

}
