/*
 * Renders a section of UserLeaveMsg entries inside one RecyclerView item. newInstance inflates the
 * header layout and binds its views. dealWithTheView then either shows the empty-list text and
 * line, or clears mFlowLayout and appends up to five item_dream rows, each filled through its own
 * CommentViewHolder. The fields stay null until the constructor's bind, so that order must hold.
 */
package com.renrorio.huijia.adapter.find;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.UserLeaveMsg;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.PriseLayout;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 许愿
 */

public class FindCateDreamItemHolder extends RecyclerView.ViewHolder {

    /**
     * The activity given to newInstance; dealWithTheView inflates every row through it.
     */
    private Context mContext;

    /**
     * Private, so newInstance is the only way to build one; ButterKnife.bind must run here, before
     * any field is read.
     */
    private FindCateDreamItemHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        ButterKnife.bind(this, itemView);
    }

    public static FindCateDreamItemHolder newInstance(Activity activity, ViewGroup parent) {
        // Passes parent for layout params but attachToRoot false, because the RecyclerView
        // attaches the item view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.header_find_module_dream_view, parent, false);
        return new FindCateDreamItemHolder(view, activity);
    }

    /**
     * Rebuilds the section from dreamList on each call; a null or empty list shows the empty-list
     * views and returns before any row is built.
     */
    public void dealWithTheView(List<UserLeaveMsg.ListBean> dreamList) {
        if (dreamList == null || dreamList.size() <= 0) {
            mFlowLayout.setVisibility(View.GONE);
            mNoDishListText.setVisibility(View.VISIBLE);
            mNoDishListLine.setVisibility(View.VISIBLE);
            return;
        }
        mNoDishListLine.setVisibility(View.GONE);
        mNoDishListText.setVisibility(View.GONE);
        mFlowLayout.setVisibility(View.VISIBLE);
        // The same holder can be given a new list, so earlier rows are removed before new ones are
        // added.
        mFlowLayout.removeAllViews();
        // Refresh shows only from five entries up: with 3 entries it is gone, with 7 it is
        // visible, while the loop below still stops after index 4, drawing 5 rows.
        mRefresh.setVisibility(dreamList.size() < 5 ? View.GONE : View.VISIBLE);
        CommentViewHolder holder = null;
        for (int i = 0; i < dreamList.size(); i++) {
            UserLeaveMsg.ListBean item = dreamList.get(i);
            if (i >= 5) {
                break;
            }
            // Each row is a fresh item_dream view with its own CommentViewHolder, so any text left
            // unset keeps the layout's default and not a previous row's value.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_dream, null);
            holder = new CommentViewHolder(view);
            ImageLoaderUtils.mImageLoader.displayImage(item.avatar_url, holder.mCivKitchenImage, ImageLoaderUtils.mCookHeaderSmallOptions);
            if (!TextUtils.isEmpty(item.kitchen_name)) {
                holder.mKitchenNameStr.setText(item.kitchen_name);
            }
            // An empty kitchen name hides the whole kitchen card as well as the name view.
            holder.mKitchenLayout.setVisibility(TextUtils.isEmpty(item.kitchen_name) ? View.GONE : View.VISIBLE);
            holder.mKitchenNameStr.setVisibility(TextUtils.isEmpty(item.kitchen_name) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(item.natice_place)) {
                holder.mCookFrom.setText(item.natice_place);
            }
            holder.mCookFrom.setVisibility(TextUtils.isEmpty(item.natice_place) ? View.GONE : View.VISIBLE);
            // With no kitchen image URL, the icon falls back to the local small cook header
            // drawable.
            if (!TextUtils.isEmpty(item.kitchen_image_url)) {
                ImageLoaderUtils.mImageLoader.displayImage(item.kitchen_image_url, holder.mKitchenIcon, ImageLoaderUtils.mCookHeaderSmallOptions);
            } else {
                holder.mKitchenIcon.setImageResource(R.drawable.ic_cook_header_small);
            }
            // Sales show only when positive, and the text is capped: 120 gives 月售120单, 450 gives
            // 月售300+单.
            holder.mMonthSale.setVisibility(item.month_sale > 0 ? View.VISIBLE : View.GONE);
            holder.mMonthSale.setText("月售" + (item.month_sale > 300 ? "300+" : item.month_sale) + "单");
            // A positive star is shown with one decimal place, so a star of 4 reads 4.0分; zero or
            // below hides the view.
            if (item.star > 0) {
                holder.mKitchenStar.setVisibility(View.VISIBLE);
                DecimalFormat df = new DecimalFormat("0.0");
                holder.mKitchenStar.setText(df.format(item.star) + "分");
            } else {
                holder.mKitchenStar.setVisibility(View.GONE);
            }
            holder.mStartMoney.setVisibility(View.GONE);
            // The expected dish gets a # prefix, so 红烧肉 becomes #红烧肉; an empty value hides the
            // dish line.
            if (!TextUtils.isEmpty(item.expect_dish)) {
                holder.mDishName.setVisibility(View.VISIBLE);
                holder.mDishName.setText("#" + item.expect_dish);
            } else {
                holder.mDishName.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.content)) {
                holder.mCommentContent.setText(item.content);
            }
            if (!TextUtils.isEmpty(item.create_time)) {
                holder.mTime.setText(item.create_time);
            }
            if (!TextUtils.isEmpty(item.expect_dish)) {
                holder.mDishName.setVisibility(View.VISIBLE);
                holder.mDishName.setText("#" + item.expect_dish);
            }else {
                holder.mDishName.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.content)) {
                holder.mCommentContent.setText(item.content);
            }
            // The avatar pile appears only when expect_users has entries; the count text is set
            // either way, so wanted_num 3 gives 3个饭友也想吃.
            if (item.expect_users != null && item.expect_users.size() > 0) {
                holder.mPileLayout.setVisibility(View.VISIBLE);
                holder.mPileLayout.setFlag(true);
                holder.mPileLayout.setUrls(item.expect_users);
                holder.mPileLayout.setSpWidth(20);
            } else {
                holder.mPileLayout.setVisibility(View.GONE);
            }
            holder.mPileText.setText(item.wanted_num + "个饭友也想吃");

            // is_wanted 0 shows 也想吃 with the heart icon; any other value shows 已想吃 with
            // heart_copy.
            if (item.is_wanted == 0) {
                holder.mMeto.setText("也想吃");
                holder.mMetoImg.setImageResource(R.drawable.heart);
            } else {
                holder.mMeto.setText("已想吃");
                holder.mMetoImg.setImageResource(R.drawable.heart_copy);
            }
            // Only the first entry in children is shown as the reply, and each of its texts is set
            // only when non-empty; a reply time T reads 家厨T回复.
            if (item.children != null && item.children.size() > 0) {
                holder.mKitchenReplyLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.children.get(0).content)) {
                holder.mKitchenReplyContent.setText(item.children.get(0).content);
                }
                if (!TextUtils.isEmpty(item.children.get(0).create_time)) {
                holder.mReplyTime.setText("家厨" + item.children.get(0).create_time + "回复");
                }
            } else {
                holder.mKitchenReplyLayout.setVisibility(View.GONE);
            }
            mFlowLayout.addView(view);
        }
    }

    @OnClick(R.id.release_btn)
    public void onBtnClick() {
    }

    /**
     * Field holder for one item_dream row; it is never attached to a RecyclerView here and serves
     * only to reach the row's views after bind.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.civ_kitchen_image)
        CircularImageView mCivKitchenImage;
        @Bind(R.id.tv_kitchen_name)
        HJTextView mKitchenName;
        @Bind(R.id.tv_time)
        TextView mTime;
        @Bind(R.id.rl_kitchen_info)
        RelativeLayout mKitchenInfo;
        @Bind(R.id.tv_dish_name)
        TextView mDishName;
        @Bind(R.id.tv_comment_content)
        TextView mCommentContent;
        @Bind(R.id.pile_layout)
        PriseLayout mPileLayout;
        @Bind(R.id.tv_pile_text)
        TextView mPileText;
        @Bind(R.id.tv_meto)
        TextView mMeto;
        @Bind(R.id.meto_img)
        ImageView mMetoImg;
        @Bind(R.id.kitchen_reply_layout)
        LinearLayout mKitchenReplyLayout;
        @Bind(R.id.reply_time)
        TextView mReplyTime;
        @Bind(R.id.kitchen_reply_content)
        TextView mKitchenReplyContent;
        @Bind(R.id.kitchen_icon)
        CircularImageView mKitchenIcon;
        @Bind(R.id.kitchen_name)
        HJTextView mKitchenNameStr;
        @Bind(R.id.tv_cook_from)
        TextView mCookFrom;
        @Bind(R.id.tv_month_sale)
        TextView mMonthSale;
        @Bind(R.id.tv_kitchen_star)
        TextView mKitchenStar;
        @Bind(R.id.tv_start_money)
        TextView mStartMoney;
        @Bind(R.id.kitchen_layout)
        RelativeLayout mKitchenLayout;

        /**
         * Binds the twenty row fields at once, so they are usable as soon as the constructor
         * returns.
         */
        CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Bind(R.id.view_placeholder_top)
    View mViewPlaceholderTop;
    @Bind(R.id.tv_itemtitle)
    HJTextView mItemTitle;
    @Bind(R.id.tv_refresh)
    HJTextView mRefresh;
    @Bind(R.id.view_placeholder_bottom)
    View mViewPlaceholderBottom;
    /**
     * Container that receives the inflated rows; it is cleared on each call with a non-empty list.
     */
    @Bind(R.id.flowLayout)
    LinearLayout mFlowLayout;
    @Bind(R.id.release_btn)
    TextView mReleaseBtn;
    @Bind(R.id.no_dish_img_layout)
    LinearLayout mNoDishImgLayout;
    /**
     * mNoDishListText and mNoDishListLine form the empty-list message: dealWithTheView makes them
     * visible for a null or empty dreamList and hides them otherwise.
     */
    @Bind(R.id.no_dish_list_text)
    TextView mNoDishListText;
    @Bind(R.id.no_dish_list_line)
    View mNoDishListLine;
}
