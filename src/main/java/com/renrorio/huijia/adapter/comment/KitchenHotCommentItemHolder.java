/*
 * Renders a block of hot user comments inside one RecyclerView row. newInstance inflates the outer
 * row, and the constructor binds its two fields and attaches a SmallBang to the activity.
 * refreshData rebuilds the FlowLayout on each call: for every comment it inflates an evaluate row,
 * wraps it in a CommentViewHolder and fills in avatar, rating, praise state, images, kitchen info
 * and replies. A tap on the praise area posts an EventBus event with the comment's list position
 * and the caller's row index, so the state change is left to the subscriber. Avatar, name and
 * image taps navigate through NavigateManager.
 */
package com.renrorio.huijia.adapter.comment;

import android.app.Activity;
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
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.UserComment;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.SmallBang;
import com.renrorio.huijia.view.custom.FlowLayout;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Each refreshData call replaces all children of the FlowLayout, so the row shows only the most
 * recent list it was given.
 */
public class KitchenHotCommentItemHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.flowLayout)
    FlowLayout mFlowLayout;
    @Bind(R.id.view_bottom_line)
    View mViewBottomLine;

    boolean isLastFlag;
    List<UserComment.ListBean> mList ;
    private Activity mActivity;
    /**
     * Created once in the constructor and shared by every praise animation in this row.
     */
    private SmallBang mSmallBang;



    /**
     * Passing parent with attachToRoot false lets the XML layout params apply, while leaving it to
     * the RecyclerView to add the row.
     */
    public static KitchenHotCommentItemHolder newInstance (Activity activity, ViewGroup parent) {
        View root = LayoutInflater.from(activity).inflate(R.layout.item_kitchen_details_hot_comment, parent, false);
        return new KitchenHotCommentItemHolder(root, activity);
    }

    private KitchenHotCommentItemHolder(View itemView, Activity activity) {
        super(itemView);
        // Binding has to happen here because refreshData dereferences mFlowLayout and
        // mViewBottomLine without null checks.
        ButterKnife.bind(this, itemView);
        // mActivity is set on the next line and is the same activity used later for inflating,
        // strings, toasts and navigation.
        mSmallBang = SmallBang.attach2Window(activity);
        mActivity = activity;

    }

    /**
     * index is the caller's position for this row and is forwarded unchanged in every praise
     * event. isLogin decides both which thumb icon is shown and whether a tap on one's own comment
     * is refused. A null or empty list returns at once, leaving the earlier children and bottom
     * line untouched.
     */
    public void refreshData(List<UserComment.ListBean> data, boolean isLastFlag, final int index,final boolean isLogin) {
        if(data!=null && data.size()>0) {
            mList = data;
            this.isLastFlag = isLastFlag;
            mViewBottomLine.setVisibility(isLastFlag ? View.VISIBLE : View.GONE);
            // Without this, a recycled holder refreshed with new data would stack the new comment
            // rows beneath the old ones.
            mFlowLayout.removeAllViews();

            for (int i = 0; i < data.size(); i++) {
                final UserComment.ListBean item = data.get(i);
                // This writes into the caller's model object, so the praise event can later report
                // which comment in this list was tapped.
                item.index = i;
                position = i;
                // The row is inflated with a null parent, so the root layout attributes from its
                // XML are dropped when it is added to the FlowLayout.
                View view = LayoutInflater.from(mActivity).inflate(R.layout.item_evaluate, null);
                // A fresh holder per comment serves only to bind the row's views; it is never
                // given to a RecyclerView.
                final CommentViewHolder gHolder = new CommentViewHolder(view);
                //设置头像
                if (!TextUtils.isEmpty(item.avatar_url)) {
                    ImageLoaderUtils.mImageLoader.displayImage(item.avatar_url, gHolder.mCivImg,
                            ImageLoaderUtils.mCookHeaderSmallOptions);
                } else {
                    gHolder.mCivImg.setImageResource(R.drawable.ic_cook_header_small);
                }

                //设置用户名字
                if (!TextUtils.isEmpty(item.nickname)) {
                    gHolder.mName.setText(item.nickname);
                } else {
                    gHolder.mName.setText("");
                }

                //设置评分
                gHolder.mStar.setRating(item.star);
                gHolder.mStarText.setVisibility(View.GONE);

                //设置吃过的份数
                if (item.ordinal > 0) {
                    // The text is set only when ordinal is above zero; e.g. ordinal 3 formats the
                    // string resource with "3". Visibility is decided just below by the same test.
                    gHolder.mEatNum.setText( mActivity.getString(R.string.kitchen_detail_comment_eat_num,
                            String.valueOf( item.ordinal)));
                }

                // The last divider is INVISIBLE rather than GONE, so it keeps its space. With 3
                // comments, rows 0 and 1 show the line and row 2 hides it.
                gHolder.mViewLine.setVisibility(position == data.size()-1 ? View.INVISIBLE : View.VISIBLE);

                //设置是否显示吃过X份
                gHolder.mEatNum.setVisibility(item.ordinal > 0 ? View.VISIBLE : View.GONE);

                //设置配送方式
                if (item.send_type == 1) {
                    // A send_type other than 1, 2 or 3 matches no branch, so mExpressType keeps
                    // its inflated state.
                    gHolder.mExpressType.setVisibility(View.GONE);
                } else if (item.send_type == 2) {
                    gHolder.mExpressType.setVisibility(View.VISIBLE);
                    gHolder.mExpressType.setText("自取");
                } else if (item.send_type == 3) {
                    gHolder.mExpressType.setVisibility(View.VISIBLE);
                    gHolder.mExpressType.setText("堂食");
                }

                //是否已点赞
                gHolder.mStarNum.setText(String.valueOf(item.praise_num));
                // Logged-out users always see the empty thumb, whatever is_praised holds.
                if (isLogin) {
                    if (item.is_praised == 0) {
                        gHolder.mStarImg.setImageResource(R.drawable.thumbs_up_none);
                    } else {
                        gHolder.mStarImg.setImageResource(R.drawable.thumbs_up);
                    }
                } else {
                    gHolder.mStarImg.setImageResource(R.drawable.thumbs_up_none);
                }

                //设置评论时间
                if (!TextUtils.isEmpty(item.create_time)) {
                    gHolder.mCommentTime.setText(item.create_time);
                } else {
                    gHolder.mCommentTime.setText("  ");
                }

                //设置评论内容
                if (!TextUtils.isEmpty(item.content)) {
                    gHolder.mCommentContent.setText( item.content);
                } else {
                    gHolder.mCommentContent.setText("该饭友没有评价");
                }

                //点赞的菜品
                if (item.praise != null && item.praise.size() > 0) {
                    // Only dishes with is_praise 1 are listed, each followed by two spaces. If
                    // three dishes have two praised, the text is "A  B  " and num is 2. If none is
                    // praised, the praise row is hidden although its text was set.
                    int  num= 0;
                    StringBuilder praiseSb = new StringBuilder();
                    for (int j = 0; j < item.praise.size(); j++) {
                        if(item.praise.get(j).is_praise==1) {   //0 没有点赞   1 点赞了
                            praiseSb.append(item.praise.get(j).dish_name).append("  ");
                            num ++;
                        }
                    }

                    String praiseStr = praiseSb.toString();
                    gHolder.mPraise.setText(praiseStr);
                    gHolder.mPraiseLayout.setVisibility(num>0?View.VISIBLE:View.GONE);
                }else
                    gHolder.mPraiseLayout.setVisibility(View.GONE);

                // The container is made visible first and hidden again below when there are no
                // thumbnails.
                gHolder.mImgContainer.setVisibility(View.VISIBLE);
                //评论图片
                if (TextUtils.isEmpty(item.thumbnail_image_url)) {
                    gHolder.mImgContainer.setVisibility(View.GONE);
                } else {
                    // split drops trailing empty strings, so "a,b," gives two URLs and "," gives
                    // none; the zero case is hidden on the next visibility line. Only the first
                    // four URLs are shown.
                    String[] imgThumbnailUrls = item.thumbnail_image_url.split(",");

                    final RoundedImageView[] imgLayouts = new RoundedImageView[4];
                    imgLayouts[0]=gHolder.mImg1Layout;
                    imgLayouts[1]=gHolder.mImg2Layout;
                    imgLayouts[2]=gHolder.mImg3Layout;
                    imgLayouts[3]=gHolder.mImg4Layout;
                    gHolder.mImgContainer.setVisibility(imgThumbnailUrls.length>0?View.VISIBLE:View.GONE);
                    for (int z = 0; z < 4; z++) {
                        if (z < imgThumbnailUrls.length) {
                            imgLayouts[z].setVisibility(View.VISIBLE);
                            ImageLoaderUtils.mImageLoader.displayImage(imgThumbnailUrls[z], imgLayouts[z], ImageLoaderUtils.mOptions);
                            // The slot number is captured so the viewer opens at that position.
                            // The list passed is item.image_url, not the thumbnails, so the click
                            // relies on both fields listing images in the same order.
                            final int finalI = z;
                            imgLayouts[z].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NavigateManager.gotoHJViewPagerImageActivity(mActivity, finalI,  item.image_url);
                                }
                            });

                        } else {
                            imgLayouts[z].setVisibility(View.GONE);
                        }
                    }

                }

                //饭铺
                ImageLoaderUtils.mImageLoader.displayImage(item.kitchen_image_url, gHolder.mKitchenIcon,
                        ImageLoaderUtils.mCookHeaderSmallOptions);

                //饭铺名称
                if (!TextUtils.isEmpty(item.kitchen_name)) {
                    // The name and cuisine are set only when non-empty; otherwise the freshly
                    // inflated row keeps the layout's default text.
                    gHolder.mKitchenName.setText(item.kitchen_name);
                }

                //菜系
                if (!TextUtils.isEmpty(item.native_place)) {
                    gHolder.mCookFrom.setText(item.native_place);
                }

                // A count of zero or less hides the label. Above 300 the label is capped: 120
                // shows 月售120单, and 450 shows 月售300+单.
                gHolder.mMonthSale.setVisibility(item.month_sale>0?View.VISIBLE:View.GONE);
                //月售
                gHolder.mMonthSale.setText( "月售"+(item.month_sale > 300 ? "300+" : item.month_sale+"")+"单");

                //打分
                if (item.avg_star > 0) {
                    gHolder.mKitchenStar.setVisibility(View.VISIBLE);
                    // "0.0" forces exactly one decimal place, so an average of 4 is shown as 4.0分.
                    DecimalFormat df = new DecimalFormat("0.0");
                    gHolder.mKitchenStar.setText(df.format(item.avg_star) + "分");
                } else {
                    gHolder.mKitchenStar.setVisibility(View.GONE);
                }

                //隐藏起送价
                gHolder.mStartMoney.setVisibility(View.GONE);

                // children and platform are dereferenced without a null check, so the model must
                // supply empty lists rather than null. Only the first entry of each is displayed.
                List<UserComment.ListBean.ChildrenBean> children = item.children;
                //饭铺回复
                if (children.isEmpty()) {
                    gHolder.mKitchenReply.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(children.get(0).create_time)) {
                        gHolder.mKitchenCommentTime.setText(children.get(0).create_time);
                    }
                    if (!TextUtils.isEmpty(children.get(0).content)) {
                        gHolder.mKitchenCommentContent.setText(children.get(0).content);
                    }
                    gHolder.mKitchenReply.setVisibility(View.VISIBLE);

                }

                List<UserComment.ListBean.PlatformBean> platform = item.platform;
                if (platform.isEmpty()) {
                    gHolder.mPlatformReply.setVisibility(View.GONE);
                } else {
                    //平台
                    if (!TextUtils.isEmpty(platform.get(0).create_time)) {
                        gHolder.mPlatformCommentTime.setText(platform.get(0).create_time);
                    }
                    if (!TextUtils.isEmpty(platform.get(0).content)) {
                        gHolder.mPlatformComment.setText(platform.get(0).content);
                    }
                    gHolder.mPlatformReply.setVisibility(View.VISIBLE);
                }

                // The kitchen block is always hidden, even though its views were filled above.
                gHolder.mKitchenLayout.setVisibility(View.GONE);
                // Captured in a final local so the anonymous listener can pass it to the burst
                // animation.
                final ImageView starImg = gHolder.mStarImg;
                gHolder.mStarLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user tapping their own comment only gets a toast and no
                        // event. In every other case the event is posted, including when logged
                        // out, and the animation plays only for a logged-in user on a
                        // not-yet-praised comment. The event carries the current is_praised,
                        // order_no, item.index and this row's index.
                        if (item.is_myself == 1 && isLogin) {
                            //自己评论
                            Toast.makeText(mActivity, "自己评价不可点赞哦", Toast.LENGTH_SHORT).show();
                        } else {
                            if (isLogin && item.is_praised == 0) {
                                mSmallBang.bang(starImg, 50, null);
                            }
                            EventBus.getDefault().post(new EventEntity("update_hot_praise_state",
                                    item.is_praised, item.order_no,item.index,index));
                        }
                    }
                });
                // The avatar and the name below both open the comment author's page using
                // item.user_id.
                gHolder.mCivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigateManager.gotoUserCommentActivity(mActivity, item.user_id);
                    }
                });
                gHolder.mName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigateManager.gotoUserCommentActivity(mActivity, item.user_id);
                    }
                });

                // Each comment row is appended in list order, after all its listeners are set.
                mFlowLayout.addView(view);
            }
        }
    }

    /**
     * Written and read only inside the refreshData loop, where it always equals the loop index i.
     */
    private int position;

    /**
     * Wraps one inflated evaluate row. Constructing it binds all 35 fields, so a layout missing
     * any of those ids fails at this point.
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

        CommentViewHolder(View itemView) {
            super(itemView);
            // Binding runs through the matching CommentViewHolder ViewBinder, which fills every
            // field before refreshData uses the holder.
            ButterKnife.bind(this, itemView);
        }

    }
}
