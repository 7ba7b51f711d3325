/*
 * Renders list rows of user reviews. Each row shows the reviewer's avatar and name, rating,
 * thumbs-up count, comment text, praised dishes, up to four photos, the reviewed kitchen, and the
 * first kitchen reply and first platform reply. getView recycles rows through a ViewHolder that
 * ButterKnife binds, then rewrites the widgets from one UserComment.ListBean. Taps either navigate
 * through NavigateManager or, for the thumbs-up, post an EventBus event whose name depends on
 * type. The adapter never modifies the item. The login flag is set from outside through setLogin;
 * it decides which thumbs-up icon is drawn and whether the burst animation plays.
 */
package com.renrorio.huijia.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The item list, getItem and mInflater come from BaseListAdapter. This class adds the row
 * rendering and the login flag on top.
 */
public class FindDataAdapter extends BaseListAdapter<UserComment.ListBean> {

    /**
     * Created once per adapter against the hosting Activity, then reused for every row's thumbs-up
     * burst.
     */
    private SmallBang mSmallBang;
    /**
     * Starts false. Until setLogin(true) is called, every row shows the empty thumbs-up and no
     * burst plays.
     */
    private boolean isLogin;
    private Context mContext;
    /**
     * Only picks the event name on a thumbs-up tap: 0 posts "update_praise_state", and any other
     * value posts "comment_update_praise_state".
     */
    private int type = 0;//0 发现,1 评论

    /**
     * Precondition: context must be an Activity, because it is cast for SmallBang.attach2Window.
     * Any other Context throws ClassCastException here.
     */
    public FindDataAdapter(Context context, List<UserComment.ListBean> list, int type) {
        super(context, list);
        mContext = context;
        this.type = type;
        mSmallBang = SmallBang.attach2Window((Activity) mContext);
    }

    @Override
    public boolean isLogin() {
        return isLogin;
    }

    /**
     * Changes only the flag. Rows already on screen keep their icon until getView runs for them
     * again.
     */
    public void setLogin(boolean login) {
        isLogin = login;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A row is inflated once and its holder stored as the view's tag. A recycled convertView
        // gets its holder back from the tag, so view lookup happens only on first inflation.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_evaluate, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final UserComment.ListBean item = getItem(position);
        final UserComment.ListBean.UserInfoBean userInfo = item.user_info;
        // user_info may be null. In that case the default avatar and an empty name are set
        // explicitly, so a recycled row does not keep another reviewer's picture or name.
        if (userInfo != null) {
            ImageLoaderUtils.mImageLoader.displayImage(userInfo.avatar_url, holder.mCivImg, ImageLoaderUtils.mCookHeaderSmallOptions);
            if (!TextUtils.isEmpty(userInfo.nickname))
                holder.mName.setText(userInfo.nickname);
            else holder.mName.setText("");
        } else {
            holder.mCivImg.setImageResource(R.drawable.ic_cook_header_small);
            holder.mName.setText("");
        }
        //评分
        holder.mStar.setRating(item.star);
        // The score is shown only by the RatingBar; the text label is hidden for every row.
        holder.mStarText.setVisibility(View.GONE);
        // The count template is filled only for a positive ordinal; for example, 3 fills it with
        // "3". Zero or less hides the view, leaving any old text unseen.
        if (item.ordinal > 0)
            holder.mEatNum.setText(mContext.getString(R.string.kitchen_detail_comment_eat_num, String.valueOf(item.ordinal)));
        holder.mEatNum.setVisibility(item.ordinal > 0 ? View.VISIBLE : View.GONE);
        // send_type 1 hides the delivery label, while 2 and 3 show one of two fixed labels.
        if (item.send_type == 1) {
            holder.mExpressType.setVisibility(View.GONE);
        } else if (item.send_type == 2) {
            holder.mExpressType.setVisibility(View.VISIBLE);
            holder.mExpressType.setText("自取");
        } else if (item.send_type == 3) {
            holder.mExpressType.setVisibility(View.VISIBLE);
            holder.mExpressType.setText("堂食");
        }
        holder.mStarNum.setText(String.valueOf(item.praise_num));
        //点赞
        if (isLogin()) {
            if (item.is_praised == 0) {
                holder.mStarImg.setImageResource(R.drawable.thumbs_up_none);
            } else {
                holder.mStarImg.setImageResource(R.drawable.thumbs_up);
            }
        } else {

            holder.mStarImg.setImageResource(R.drawable.thumbs_up_none);
        }

        if (!TextUtils.isEmpty(item.create_time))
            holder.mCommentTime.setText(item.create_time);
        else holder.mCommentTime.setText("");
        // Null or empty content shows a fixed placeholder sentence instead of a blank.
        if (!TextUtils.isEmpty(item.content))
            holder.mCommentContent.setText(item.content);
        else holder.mCommentContent.setText("该饭友没有评价");

        //点过赞的菜品
        if (item.praise != null && item.praise.size() > 0) {
            int praiseCount = 0;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < item.praise.size(); i++) {
                if (item.praise.get(i).is_praise == 1) {
                    builder.append(item.praise.get(i).dish_name).append("  ");
                    praiseCount++;
                }
            }
            String praiseStr = builder.toString();
            holder.mPraise.setText(praiseStr);
            holder.mPraiseLayout.setVisibility(praiseCount > 0 ? View.VISIBLE : View.GONE);
        } else {
            holder.mPraiseLayout.setVisibility(View.GONE);
        }
        holder.mImgContainer.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(item.thumbnail_image_url)) {
            holder.mImgContainer.setVisibility(View.GONE);
        } else {
            // thumbnail_image_url is comma-separated. split drops trailing empty parts, so a value
            // made only of commas gives zero entries, and the next line hides the container.
            String[] imageUrls = item.thumbnail_image_url.split(",");
            RoundedImageView[] rlViews = new RoundedImageView[]{holder.mImg1Layout, holder.mImg2Layout, holder.mImg3Layout, holder.mImg4Layout};
            holder.mImgContainer.setVisibility(imageUrls.length > 0 ? View.VISIBLE : View.GONE);
            // Four fixed slots. With "a,b", slots 0 and 1 load a and b, and slots 2 and 3 are
            // hidden. Entries past the fourth are never shown.
            for (int i = 0; i < 4; i++) {
                if (i < imageUrls.length) {
                    rlViews[i].setVisibility(View.VISIBLE);
                    ImageLoaderUtils.mImageLoader.displayImage(imageUrls[i], rlViews[i], ImageLoaderUtils.mOptions);
                    // finalI copies the loop index for the listener. A tap opens the image pager
                    // at that index, passing item.image_url rather than the thumbnail list.
                    final int finalI = i;
                    rlViews[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NavigateManager.gotoHJViewPagerImageActivity(mContext, finalI, item.image_url);
                        }
                    });
                } else rlViews[i].setVisibility(View.GONE);
            }

        }
        final UserComment.ListBean.KitchenBean kitchen = item.kitchen;
        if (kitchen != null) {
            holder.mKitchenLayout.setVisibility(View.VISIBLE);
            ImageLoaderUtils.mImageLoader.displayImage(kitchen.kitchen_image_url, holder.mKitchenIcon, ImageLoaderUtils.mCookHeaderSmallOptions);
            if (!TextUtils.isEmpty(kitchen.kitchen_name))
                holder.mKitchenName.setText(kitchen.kitchen_name);
            else holder.mKitchenName.setText("");
            if (!TextUtils.isEmpty(kitchen.native_place))
                holder.mCookFrom.setText(kitchen.native_place);
            else holder.mCookFrom.setText("");
            // For example, 450 shows "月售300+单" and 12 shows "月售12单". Zero or less hides the view,
            // although the text is still set.
            holder.mMonthSale.setVisibility(kitchen.month_sale > 0 ? View.VISIBLE : View.GONE);
            holder.mMonthSale.setText("月售" + (kitchen.month_sale > 300 ? "300+" : ("" + kitchen.month_sale)) + "单");
            // DecimalFormat("0.0") always keeps one decimal, so 4 becomes "4.0分". Zero or less
            // hides the score.
            if (kitchen.avg_star > 0) {
                holder.mKitchenStar.setVisibility(View.VISIBLE);
                DecimalFormat df = new DecimalFormat("0.0");
                holder.mKitchenStar.setText(df.format(kitchen.avg_star) + "分");
            } else holder.mKitchenStar.setVisibility(View.GONE);
            holder.mStartMoney.setVisibility(View.GONE);
            // The listener is replaced on every call and captures this item's kitchen, so a
            // recycled row opens the right kitchen.
            holder.mKitchenLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    NavigateManager.gotoKitchenDetailV2Activity(mContext, kitchen.kitchen_id);
                }
            });

        } else holder.mKitchenLayout.setVisibility(View.GONE);
        //厨房的回复
        final List<UserComment.ListBean.ChildrenBean> kitchenReply = item.children;
        // Only the first kitchen reply is shown; an empty list hides the whole reply block.
        if (kitchenReply.isEmpty())
            holder.mKitchenReply.setVisibility(View.GONE);
        else {
            if (!TextUtils.isEmpty(kitchenReply.get(0).create_time))
                holder.mKitchenCommentTime.setText(kitchenReply.get(0).create_time);
            else holder.mKitchenCommentTime.setText("");
            if (!TextUtils.isEmpty(kitchenReply.get(0).content))
                holder.mKitchenCommentContent.setText(kitchenReply.get(0).content);
            else holder.mKitchenCommentContent.setText("");
            holder.mKitchenReply.setVisibility(View.VISIBLE);
        }
        //平台的回复
        List<UserComment.ListBean.PlatformBean> platform = item.platform;
        // As with kitchen replies, only the first platform reply is shown.
        if (platform.isEmpty())
            holder.mPlatformReply.setVisibility(View.GONE);
        else {
            if (!TextUtils.isEmpty(platform.get(0).create_time))
                holder.mPlatformCommentTime.setText(platform.get(0).create_time);
            if (!TextUtils.isEmpty(platform.get(0).content))
                holder.mPlatformComment.setText(platform.get(0).content);
            holder.mPlatformReply.setVisibility(View.VISIBLE);
        }
        // Copied to a final local so the anonymous listener animates this row's icon.
        final ImageView starImg = holder.mStarImg;
        holder.mStarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user tapping their own review gets only a toast, and no event is
                // posted. When logged out, this check is skipped and the event is posted.
                if (item.is_myself == 1 && isLogin()) {//自己评论的不能点赞
                    Toast.makeText(mContext, "自己评价不可点赞哦", Toast.LENGTH_SHORT).show();
                } else {
                    if (isLogin() && item.is_praised == 0) {
                        mSmallBang.bang(starImg, 50, null);
                    }
                    // The event carries the item's current is_praised, its order_no and the row
                    // position. The adapter leaves is_praised and praise_num unchanged, so the row
                    // changes only when getView runs again with updated data.
                    EventBus.getDefault().post(new EventEntity(type == 0 ? "update_praise_state" : "comment_update_praise_state",item.is_praised, item.order_no, position));
                }
            }
        });

        // The avatar and the name open the same reviewer page. The captured userInfo null check
        // means a tap does nothing on a row without user_info.
        holder.mCivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo != null)
                    NavigateManager.gotoUserCommentActivity(mContext, userInfo.user_id);
            }
        });
        holder.mName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo != null)
                    NavigateManager.gotoUserCommentActivity(mContext, userInfo.user_id);
            }
        });

        return convertView;
    }

    /**
     * Fields are package-private so the binder in this package can assign them directly.
     */
    static class ViewHolder {
        @Bind(R.id.view_line)
        View mViewLine;
        @Bind(R.id.civ_img)
        CircularImageView mCivImg;//头像
        @Bind(R.id.tv_name)
        HJTextView mName;
        @Bind(R.id.rb_star)
        RatingBar mStar;//评分
        @Bind(R.id.tv_star)
        TextView mStarText;//评分文字
        @Bind(R.id.tv_eat_num)
        TextView mEatNum;//饭友吃了几份
        @Bind(R.id.tv_express_type)
        TextView mExpressType;//配送类型
        @Bind(R.id.star_num)
        TextView mStarNum;//点赞数量
        @Bind(R.id.star_img)
        ImageView mStarImg;//点赞图标
        @Bind(R.id.star_layout)
        LinearLayout mStarLayout;
        @Bind(R.id.tv_comment_time)
        TextView mCommentTime;//评论时间
        @Bind(R.id.tv_comment_content)
        TextView mCommentContent;//评论内容
        @Bind(R.id.tv_praise)
        TextView mPraise;//点过赞的菜品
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
        CircularImageView mKitchenIcon;//厨房图标
        @Bind(R.id.kitchen_name)
        HJTextView mKitchenName;//厨房名
        @Bind(R.id.tv_cook_from)
        TextView mCookFrom;//厨师老家
        @Bind(R.id.tv_month_sale)
        TextView mMonthSale;//厨房月售
        @Bind(R.id.tv_kitchen_star)
        TextView mKitchenStar;//厨房评分
        @Bind(R.id.tv_start_money)
        TextView mStartMoney;//起送价
        @Bind(R.id.ll_address)
        LinearLayout mAddress;//厨房地址
        @Bind(R.id.kitchen_layout)
        RelativeLayout mKitchenLayout;
        @Bind(R.id.tv_kitchen_comment_title)
        TextView mKitchenCommentTitle;//"厨房回复"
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

        /**
         * ButterKnife.bind either fills every annotated field or throws, so a constructed holder
         * never has a missing widget.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
