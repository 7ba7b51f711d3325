/*
 * Shows one user comment in a list row: reviewer avatar and name, rating, delivery type, praise
 * count, recommended dishes, up to four thumbnails and the first kitchen and platform reply.
 * newInstance inflates the row and calls the private constructor, which binds the views and
 * attaches a SmallBang used for the praise animation. refreshData must then run for each item
 * displayed; it resets texts, visibilities and click listeners from that item because the same
 * holder is reused. Taps open the user's comment page or an image viewer through NavigateManager,
 * and a tap on the praise area posts an EventBus event instead of changing the praise state here.
 */
package com.renrorio.huijia.adapter.rvviewholder;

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

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class KitchenNewCommentItemHolder extends RecyclerView.ViewHolder {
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
    /**
     * Four fixed thumbnail slots; refreshData shows as many as there are thumbnail URLs, at most
     * four.
     */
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
    /**
     * Used for string resources, toasts and as the context for navigation from click listeners.
     */
    private Activity mActivity;
    private SmallBang mSmallBang;

    /**
     * Inflates with parent but attachToRoot false, so the row gets the parent's layout params
     * while RecyclerView stays the one that adds it.
     */
    public static KitchenNewCommentItemHolder newInstance(Activity activity, ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_evaluate, parent, false);
        return new KitchenNewCommentItemHolder(view, activity);
    }

    private KitchenNewCommentItemHolder(View entityView, Activity activity) {
        super(entityView);
        // Must run before any field is read, since every view field is null until ButterKnife
        // fills it.
        ButterKnife.bind(this, entityView);
        mActivity = activity;
        mSmallBang = SmallBang.attach2Window(activity);
    }

    public void refreshData(final UserComment.ListBean item, final boolean isLogin, final int position) {
        ImageLoaderUtils.mImageLoader.displayImage(item.avatar_url, mCivImg, ImageLoaderUtils.mCookHeaderSmallOptions);
        // Empty nicknames set an empty string so a reused row does not keep the previous
        // reviewer's name.
        if (!TextUtils.isEmpty(item.nickname))
            mName.setText(item.nickname);
        else
            mName.setText("");
        mStar.setRating(item.star);
        mStarText.setVisibility(View.GONE);
        // ordinal is formatted into the string resource only when positive; for 3 the text gets
        // "3", while 0 leaves the old text but hides the view.
        if (item.ordinal > 0)
            mEatNum.setText(mActivity.getString(R.string.kitchen_detail_comment_eat_num, String.valueOf(item.ordinal)));
        mEatNum.setVisibility(item.ordinal > 0 ? View.VISIBLE : View.GONE);

        // 1 hides the label, 2 and 3 show fixed labels; any other value leaves the label's text
        // and visibility as the last item set them.
        if (item.send_type == 1) {
            mExpressType.setVisibility(View.GONE);
        } else if (item.send_type == 2) {
            mExpressType.setVisibility(View.VISIBLE);
            mExpressType.setText("自取");
        } else if (item.send_type == 3) {
            mExpressType.setVisibility(View.VISIBLE);
            mExpressType.setText("堂食");
        }

        mStarNum.setText(String.valueOf(item.praise_num));
        // The filled icon appears only for a logged-in user whose is_praised is non-zero; logged
        // out always shows the empty icon.
        if (isLogin) {
            if (item.is_praised == 0) {
                mStarImg.setImageResource(R.drawable.thumbs_up_none);
            } else {
                mStarImg.setImageResource(R.drawable.thumbs_up);
            }
        } else {
            mStarImg.setImageResource(R.drawable.thumbs_up_none);
        }

        if (!TextUtils.isEmpty(item.create_time))
            mCommentTime.setText(item.create_time);
        else
            mCommentTime.setText("  ");
        if (!TextUtils.isEmpty(item.content))
            mCommentContent.setText(item.content);
        else
            mCommentContent.setText("该饭友没有评价");

        // Joins the dish names whose is_praise is 1, each followed by two spaces: dishes A(1),
        // B(0), C(1) give "A  C  " and a count of 2. If none qualify the block is hidden.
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
            mPraise.setText(praiseStr);
            mPraiseLayout.setVisibility(praiseCount > 0 ? View.VISIBLE : View.GONE);
        } else {
            mPraiseLayout.setVisibility(View.GONE);
        }
        // Shown first and hidden below when there are no thumbnails, so a recycled row never keeps
        // the previous state.
        mImgContainer.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(item.thumbnail_image_url)) {
            mImgContainer.setVisibility(View.GONE);
        } else {
            // "a,b" gives two URLs and two visible slots; "," gives an empty array, which the next
            // check turns into a hidden container.
            final String[] imageUrls = item.thumbnail_image_url.split(",");
            final RoundedImageView[] imageViews = new RoundedImageView[]{mImg1Layout, mImg2Layout, mImg3Layout, mImg4Layout};
            mImgContainer.setVisibility(imageUrls.length > 0 ? View.VISIBLE : View.GONE);
            // Always walks all four slots so unused ones are hidden; URLs after the fourth are
            // ignored.
            for (int i = 0; i < 4; i++) {
                // Copied into a final local so each listener opens its own index rather than the
                // loop variable.
                final int finalI = i;
                if (i < imageUrls.length) {
                    imageViews[i].setVisibility(View.VISIBLE);
                    ImageLoaderUtils.mImageLoader.displayImage(imageUrls[i], imageViews[i], ImageLoaderUtils.mOptions);
                    imageViews[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The viewer gets item.image_url and the tapped index, not the
                            // thumbnail list.
                            NavigateManager.gotoHJViewPagerImageActivity(mActivity, finalI, item.image_url);
                        }
                    });
                } else
                    imageViews[i].setVisibility(View.GONE);
            }
        }

        // Kitchen fields are set only when non-empty and otherwise keep earlier text; the whole
        // kitchen block is hidden further down.
        if (!TextUtils.isEmpty(item.kitchen_image_url)) {
            ImageLoaderUtils.mImageLoader.displayImage(item.kitchen_image_url, mKitchenIcon, ImageLoaderUtils.mCookHeaderSmallOptions);
        }
        if (!TextUtils.isEmpty(item.kitchen_name)) {
            mKitchenName.setText(item.kitchen_name);
        }
        if (!TextUtils.isEmpty(item.native_place)) {
            mCookFrom.setText(item.native_place);
        }
        // Over 300 is capped: 350 shows "300+", 120 shows "120"; zero or less hides the view.
        mMonthSale.setVisibility(item.month_sale > 0 ? View.VISIBLE : View.GONE);
        mMonthSale.setText("月售" + (item.month_sale > 300 ? "300+" : "" + item.month_sale) + "单");

        if (item.avg_star > 0) {
            mKitchenStar.setVisibility(View.VISIBLE);
            // Keeps one decimal, so an average of 4.36 is shown as "4.4" with the fixed suffix.
            DecimalFormat df = new DecimalFormat("0.0");
            mKitchenStar.setText(df.format(item.avg_star) + "分");
        } else {
            mKitchenStar.setVisibility(View.GONE);
        }

        mStartMoney.setVisibility(View.GONE);

        //餐厅回复
        final List<UserComment.ListBean.ChildrenBean> kitchenReply = item.children;
        // item.children must not be null, since isEmpty is called on it directly. Only the first
        // reply is shown. An empty time or content clears that text view.
        if (kitchenReply.isEmpty()) {
            mKitchenReply.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(kitchenReply.get(0).create_time))
                mKitchenCommentTime.setText(kitchenReply.get(0).create_time);
            else mKitchenCommentTime.setText("");
            if (!TextUtils.isEmpty(kitchenReply.get(0).content))
                mKitchenCommentContent.setText(kitchenReply.get(0).content);
            else mKitchenCommentContent.setText("");
            mKitchenReply.setVisibility(View.VISIBLE);
        }

        //汇家平台回复
        final List<UserComment.ListBean.PlatformBean> platform = item.platform;
        // Like the kitchen reply, only the first entry is used and item.platform must not be null;
        // unlike it, an empty time or content leaves the previous text in place.
        if (platform.isEmpty()) {
            mPlatformReply.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(platform.get(0).create_time))
                mPlatformCommentTime.setText(platform.get(0).create_time);
            if (!TextUtils.isEmpty(platform.get(0).content))
                mPlatformComment.setText(platform.get(0).content);
            mPlatformReply.setVisibility(View.VISIBLE);
        }

        // Hidden for every item, whatever was filled into the kitchen fields above.
        mKitchenLayout.setVisibility(View.GONE);

        // Set again on every refresh, replacing the old listener, so the captured item, isLogin
        // and position always match the current row.
        mStarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reviewer's own comment only shows a toast and posts no event.
                if (item.is_myself == 1) {
                    Toast.makeText(mActivity, "自己评价不可点赞哦", Toast.LENGTH_SHORT).show();
                } else {
                    if (isLogin && item.is_praised == 0) {
                        // The burst animation plays only for a logged-in user on an unpraised
                        // comment, but the event is posted in every other case too, carrying the
                        // current is_praised, order_no and position.
                        mSmallBang.bang(mStarImg, 50, null);
                    }
                    EventBus.getDefault().post(new EventEntity("update_hot_praise_state", item.is_praised, item.order_no, -1, position));
                }
            }
        });

        // Avatar and name both open the reviewer's comment page by user_id.
        mCivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateManager.gotoUserCommentActivity(mActivity, item.user_id);
            }
        });

        mName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateManager.gotoUserCommentActivity(mActivity, item.user_id);
            }
        });

    }
}
