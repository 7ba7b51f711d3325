/*
 * Adapts a list of a user's order reviews for a RecyclerView, turning each non-null entry into a
 * full review row and each null entry into a placeholder row. The type of a placeholder is decided
 * when its holder is created: the empty-state view if the isNoData flag is set, otherwise a
 * footer. onBindViewHolder fills the review row from the entry's user, rating, praise, image,
 * kitchen and reply data, and resets each view it touches so that recycled rows don't keep old
 * content. Taps on the praise area post an event bus event carrying the row position, and taps on
 * thumbnails or the kitchen block navigate elsewhere. The isLogin and isNoData flags are shared
 * between these steps and are set by the caller.
 */
package com.renrorio.huijia.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.public_holder.NoDataItemHolder;
import com.renrorio.huijia.adapter.rvviewholder.FooterWriteLogoViewHolder;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.UserComment;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.SmallBang;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the item list passed in by the caller, not a copy, so changes the caller makes to that
 * list show up on the next layout pass.
 */
public class UserCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<UserComment.ListBean> mCommentItems;
    private boolean isLogin;
    private boolean isNoData;
    /**
     * Shared burst animation shown on the thumbs-up image when a logged-in user praises a comment.
     */
    private SmallBang mSmallBang;

    public UserCommentAdapter(Context context, List<UserComment.ListBean> items, boolean isLogin) {
        mContext = context;
        mCommentItems = items;
        this.isLogin = isLogin;
        // Casts the context to Activity to attach the burst animation to its window, so this
        // adapter may only be built with an Activity context.
        mSmallBang = SmallBang.attach2Window((Activity) context);
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks a placeholder row (type 2); any real comment is type 1.
        // onCreateViewHolder and onBindViewHolder rely on only these two values.
        return mCommentItems.get(position) != null ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 1 inflates the review layout without attaching it to the parent, as RecyclerView
        // expects.
        if(viewType == 1) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate,parent,false);
            holder = new CommentViewHolder(itemView);
        } else {
            // For type 2, the choice between the empty-state and footer holders reads isNoData at
            // creation time, so the caller must set it before the placeholder row is created.
            if(isNoData()) {
                holder = NoDataItemHolder.newInstance((Activity) mContext,parent,
                        R.drawable.ic_no_comment,"还没有发表订单点评哦");
            } else {
                holder = FooterWriteLogoViewHolder.newInstance(mContext,parent);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Placeholder holders take their content entirely from their own factory, so there is
        // nothing to bind for them.
        if (holder instanceof FooterWriteLogoViewHolder || holder instanceof NoDataItemHolder) {

        } else {
            final CommentViewHolder commentHolder = (CommentViewHolder) holder;
            final UserComment.ListBean item = mCommentItems.get(position);
            // A null entry here is skipped; real views are only filled for a non-null comment.
            if (item != null) {
                UserComment.ListBean.UserInfoBean info = item.user_info;
                if (info != null) {
                    ImageLoaderUtils.mImageLoader.displayImage(info.avatar_url, commentHolder.mCivImg, ImageLoaderUtils.mCookHeaderSmallOptions);
                    if (!TextUtils.isEmpty(info.nickname)) {
                        commentHolder.mName.setText(info.nickname);
                    } else {
                        // Sets an empty name rather than skipping the call, so a recycled row
                        // doesn't show the previous user's name.
                        commentHolder.mName.setText("");
                    }
                } else {
                    commentHolder.mName.setText("");
                }
                commentHolder.mStar.setRating(item.star);
                commentHolder.mStarText.setVisibility(View.GONE);
                // Formats the order count only when it is positive; for example, ordinal 3 fills
                // the eat-count string resource with "3", while 0 hides the view instead.
                if ( item.ordinal > 0) {
                    commentHolder.mEatNum.setText(mContext.getString(R.string.kitchen_detail_comment_eat_num, String.valueOf( item.ordinal)));
                }
                commentHolder.mEatNum.setVisibility( item.ordinal > 0 ? View.VISIBLE : View.GONE);
                // send_type 1 hides the delivery label, 2 shows the self-pickup label and 3 shows
                // the dine-in label.
                if ( item.send_type == 1) {
                    commentHolder.mExpressType.setVisibility(View.GONE);
                } else if ( item.send_type == 2) {
                    commentHolder.mExpressType.setVisibility(View.VISIBLE);
                    commentHolder.mExpressType.setText("自取");
                } else if ( item.send_type == 3) {
                    commentHolder.mExpressType.setVisibility(View.VISIBLE);
                    commentHolder.mExpressType.setText("堂食");
                }
                commentHolder.mStarNum.setText(String.valueOf( item.praise_num));
                // The filled thumbs-up icon only appears for a logged-in user whose is_praised is
                // non-zero; logged-out users always see the outline icon.
                if (isLogin) {
                    if ( item.is_praised == 0) {
                        commentHolder.mStarImg.setImageResource(R.drawable.thumbs_up_none);
                    } else {
                        commentHolder.mStarImg.setImageResource(R.drawable.thumbs_up);
                    }
                } else {
                    commentHolder.mStarImg.setImageResource(R.drawable.thumbs_up_none);
                }
                if ( !TextUtils.isEmpty( item.create_time)) {
                    commentHolder.mCommentTime.setText( item.create_time);
                } else {
                    commentHolder.mCommentTime.setText("");
                }
                if (!TextUtils.isEmpty(item.content)) {
                    commentHolder.mCommentContent.setText(item.content);
                } else {
                    commentHolder.mCommentContent.setText("用户暂无评价");
                }
                // Joins the names of dishes whose is_praise is 1, each followed by two spaces. For
                // example, flags 1, 0, 1 on dishes A, B, C give "A  C  " with count 2. The layout
                // stays hidden when count is 0.
                if (item.praise != null && item.praise.size() > 0) {
                    int count = 0;
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < item.praise.size(); i++) {
                        if (item.praise.get(i).is_praise == 1) {
                            builder.append(item.praise.get(i).dish_name).append("  ");
                            count++;
                        }
                    }
                    String praise = builder.toString();
                    commentHolder.mPraise.setText(praise);
                    commentHolder.mPraiseLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                } else {
                    commentHolder.mPraiseLayout.setVisibility(View.GONE);
                }
                // Shows the container first, then hides it again if there are no thumbnails, so a
                // recycled row starts from a known state.
                commentHolder.mImgContainer.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty( item.thumbnail_image_url)) {
                    commentHolder.mImgContainer.setVisibility(View.GONE);
                } else {
                    // The thumbnails are a comma-separated string. A string such as "," splits
                    // into an empty array, because trailing empty parts are dropped, and that is
                    // why the container is checked again below.
                    String[] imgs = item.thumbnail_image_url.split(",");
                    RoundedImageView[] rlViews = new RoundedImageView[4];
                    rlViews[0] = commentHolder.mImg1Layout;
                    rlViews[1] = commentHolder.mImg2Layout;
                    rlViews[2] = commentHolder.mImg3Layout;
                    rlViews[3] = commentHolder.mImg4Layout;
                    commentHolder.mImgContainer.setVisibility(imgs.length > 0 ? View.VISIBLE : View.GONE);
                    // Fills at most four slots; for "a,b", slots 0 and 1 show images and slots 2
                    // and 3 are hidden, and any thumbnails beyond the fourth are ignored.
                    for (int i = 0; i < rlViews.length; i++) {
                        if (i < imgs.length) {
                            rlViews[i].setVisibility(View.VISIBLE);
                            ImageLoaderUtils.mImageLoader.displayImage(imgs[i], rlViews[i], ImageLoaderUtils.mOptions);
                            // The index is copied into a final local so each click listener opens
                            // the full-image viewer at its own position within item.image_url.
                            final int finalI = i;
                            rlViews[i].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NavigateManager.gotoHJViewPagerImageActivity(mContext, finalI, item.image_url);
                                }
                            });
                        } else {
                            rlViews[i].setVisibility(View.GONE);
                        }
                    }
                }
                final UserComment.ListBean.KitchenBean kitchen = item.kitchen;
                if (kitchen != null) {
                    commentHolder.mKitchenLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(kitchen.kitchen_image_url)) {
                        ImageLoaderUtils.mImageLoader.displayImage(kitchen.kitchen_image_url, commentHolder.mKitchenIcon, ImageLoaderUtils.mCookHeaderSmallOptions);
                    } else {
                        commentHolder.mKitchenIcon.setImageResource(R.drawable.ic_cook_header_small);
                    }
                    if (!TextUtils.isEmpty(kitchen.kitchen_name)) {
                        commentHolder.mKitchenName.setText(kitchen.kitchen_name);
                    } else {
                        commentHolder.mKitchenName.setText("");
                    }
                    if (!TextUtils.isEmpty(kitchen.native_place)) {
                        commentHolder.mCookFrom.setText(kitchen.native_place);
                    } else {
                        commentHolder.mCookFrom.setText("");
                    }
                    // month_sale is hidden when 0 and capped in text above 300; for example, 450
                    // shows "月售300+单" and 12 shows "月售12单".
                    commentHolder.mMonthSale.setVisibility(kitchen.month_sale > 0 ? View.VISIBLE : View.GONE);
                    commentHolder.mMonthSale.setText("月售" + (kitchen.month_sale > 300 ? "300+" : "" + kitchen.month_sale) + "单");
                    if (kitchen.avg_star > 0) {
                        commentHolder.mKitchenStar.setVisibility(View.VISIBLE);
                        // Formats the average with exactly one decimal; for example, 4.56 becomes
                        // "4.6分".
                        DecimalFormat df = new DecimalFormat("0.0");
                        commentHolder.mKitchenStar.setText(df.format(kitchen.avg_star) + "分");
                    } else {
                        commentHolder.mKitchenStar.setVisibility(View.GONE);
                    }
                    // The start-price view is hidden on every bind in this adapter.
                    commentHolder.mStartMoney.setVisibility(View.GONE);
                } else {
                    commentHolder.mKitchenLayout.setVisibility(View.GONE);
                }
                // Only the first entry of children is shown as the kitchen reply; the content
                // falls back to two spaces when empty.
                final List<UserComment.ListBean.ChildrenBean> kitchenReply = item.children;
                if (kitchenReply != null && kitchenReply.size() > 0) {
                    if (!TextUtils.isEmpty(kitchenReply.get(0).create_time)) {
                        commentHolder.mKitchenCommentTime.setText(kitchenReply.get(0).create_time);
                    } else {
                        commentHolder.mKitchenCommentTime.setText("");
                    }
                    if (!TextUtils.isEmpty(kitchenReply.get(0).content)) {
                        commentHolder.mKitchenCommentContent.setText(kitchenReply.get(0).content);
                    } else {
                        commentHolder.mKitchenCommentContent.setText("  ");
                    }
                    commentHolder.mKitchenReply.setVisibility(View.VISIBLE);
                } else {
                    commentHolder.mKitchenReply.setVisibility(View.GONE);
                }
                // Only the first platform reply is shown, with the same two-space fallback for
                // empty content.
                List<UserComment.ListBean.PlatformBean> platformReply = item.platform;
                if (platformReply != null && platformReply.size() > 0) {
                    if (!TextUtils.isEmpty(platformReply.get(0).create_time)) {
                        commentHolder.mPlatformCommentTime.setText(platformReply.get(0).create_time);
                    }
                    if (!TextUtils.isEmpty(platformReply.get(0).content)) {
                        commentHolder.mPlatformComment.setText(platformReply.get(0).content);
                    } else {
                        commentHolder.mPlatformComment.setText("  ");
                    }
                    commentHolder.mPlatformReply.setVisibility(View.VISIBLE);
                } else {
                    commentHolder.mPlatformReply.setVisibility(View.GONE);
                }
                // The listener reads item and position as captured at this bind, so the event
                // names the row as it was bound.
                commentHolder.mStarLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user tapping their own comment only gets a toast, and no
                        // event is posted.
                        if ( item.is_myself == 1 && isLogin) {
                            Toast.makeText(mContext,"自己评价不可点赞哦", Toast.LENGTH_SHORT).show();
                        } else {
                            if (isLogin) {
                                if ( item.is_praised == 0) {
                                    // The burst animation runs only when a logged-in user taps a
                                    // comment not yet praised; unpraising shows no animation.
                                    mSmallBang.bang(commentHolder.mStarImg,50f,null);
                                }
                            }
                            // Posts the current is_praised, the order number and the row position
                            // for a subscriber elsewhere to act on. This event is also sent when
                            // the user is not logged in.
                            EventBus.getDefault().post(new EventEntity("update_details_praise_state", item.is_praised, item.order_no,position));
                        }
                    }
                });
                // Opens the kitchen detail page for the kitchen captured when the row was bound.
                commentHolder.mKitchenLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigateManager.gotoKitchenDetailV2Activity(mContext, kitchen.kitchen_id);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so getItemViewType and onBindViewHolder are not reached
        // for it.
        return mCommentItems == null ? 0 : mCommentItems.size();
    }

    public boolean isLogin() {
        return isLogin;
    }

    /**
     * Only changes the flag; rows already bound keep their icons until the caller makes them
     * rebind.
     */
    public void setLogin(boolean login) {
        isLogin = login;
    }

    public boolean isNoData() {
        return isNoData;
    }

    /**
     * Only affects placeholder holders created after this call, because the flag is read in
     * onCreateViewHolder.
     */
    public void setNoData(boolean noData) {
        isNoData = noData;
    }

    /**
     * The fields are package-visible so that the binder class in this package can assign them
     * directly.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.civ_img)
        CircularImageView mCivImg;
        @Bind(R.id.tv_name)
        HJTextView mName;
        @Bind(R.id.rb_star)
        RatingBar mStar;
        @Bind(R.id.tv_star)
        TextView mStarText;
        @Bind(R.id.tv_eat_num)
        TextView mEatNum;
        @Bind(R.id.tv_express_type)
        TextView mExpressType;
        @Bind(R.id.star_num)
        TextView mStarNum;
        @Bind(R.id.star_img)
        ImageView mStarImg;
        @Bind(R.id.star_layout)
        LinearLayout mStarLayout;
        @Bind(R.id.tv_comment_time)
        TextView mCommentTime;
        @Bind(R.id.tv_comment_content)
        TextView mCommentContent;
        @Bind(R.id.tv_praise)
        TextView mPraise;
        @Bind(R.id.ll_praise)
        LinearLayout mPraiseLayout;
        @Bind(R.id.rl_img1)
        RoundedImageView mImg1Layout;
        @Bind(R.id.rl_img2)
        RoundedImageView mImg2Layout;
        @Bind(R.id.rl_img3)
        RoundedImageView mImg3Layout;
        @Bind(R.id.rl_img4)
        RoundedImageView mImg4Layout;
        @Bind(R.id.ll_img_container)
        LinearLayout mImgContainer;
        @Bind(R.id.kitchen_icon)
        CircularImageView mKitchenIcon;
        @Bind(R.id.kitchen_name)
        HJTextView mKitchenName;
        @Bind(R.id.tv_cook_from)
        TextView mCookFrom;
        @Bind(R.id.tv_month_sale)
        TextView mMonthSale;
        @Bind(R.id.tv_kitchen_star)
        TextView mKitchenStar;
        @Bind(R.id.tv_start_money)
        TextView mStartMoney;
        @Bind(R.id.ll_address)
        LinearLayout mAddress;
        @Bind(R.id.kitchen_layout)
        RelativeLayout mKitchenLayout;
        @Bind(R.id.tv_kitchen_comment_title)
        TextView mKitchenCommentTitle;
        @Bind(R.id.tv_kitchen_comment_time)
        TextView mKitchenCommentTime;
        @Bind(R.id.tv_kitchen_comment_content)
        TextView mKitchenCommentContent;
        @Bind(R.id.rl_kitchen_reply)
        RelativeLayout mKitchenReply;
        @Bind(R.id.tv_platform_comment_title)
        TextView mPlatformCommentTitle;
        @Bind(R.id.tv_platform_comment_time)
        TextView mPlatformCommentTime;
        @Bind(R.id.tv_platform_comment)
        TextView mPlatformComment;
        @Bind(R.id.rl_platform_reply)
        RelativeLayout mPlatformReply;
        @Bind(R.id.view_line)
        View mViewLine;

        CommentViewHolder(View view) {
            super(view);
            // Fills every @Bind field from the inflated row; a missing id or a wrong view class in
            // item_evaluate makes this throw.
            ButterKnife.bind(this, view);
        }
    }
}
