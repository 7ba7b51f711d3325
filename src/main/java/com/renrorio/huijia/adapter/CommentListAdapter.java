/*
 * Shows a list of comments, or a single placeholder row when the adapter is built with type
 * NO_DATA. getView reuses row views through a ViewHolder stored in the view's tag. It then fills
 * in the avatar, rating, praised dish names, up to four images, and the first kitchen reply and
 * first platform reply. Tapping the thumbs-up area does not change any counts here: it may play a
 * SmallBang effect, then posts an EventEntity on the EventBus, with an event name chosen by
 * typeClass, carrying the current praise flag, order number and row position. The login flag comes
 * from setLogin and is read again at each bind and at each tap.
 */
package com.renrorio.huijia.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.KitchenCommentItem;
import com.renrorio.huijia.model.KitchenCommentItemChildren;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.view.SmallBang;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class CommentListAdapter extends BaseListAdapter<KitchenCommentItem> {

    /**
     * Defaults to false until setLogin is called; it controls the thumbs-up icon and the
     * self-praise check.
     */
    private boolean isLogin;
    /**
     * One effect instance is created per adapter and attached to the Activity window, then shared
     * by every row's praise tap.
     */
    private SmallBang mSmallBang;

    public static final int NO_DATA = 0;
    public static final int NORMAL_DATA = 1;

    /**
     * Fixed at construction; when it is NO_DATA, every position renders the no-comment
     * placeholder.
     */
    private int type = NO_DATA;
    private int typeClass = 0;//0代表是dish评论,1代表是story评论

    /**
     * The context must be an Activity, because the SmallBang attach casts it and throws
     * ClassCastException for any other Context.
     */
    public CommentListAdapter(Context context, List<KitchenCommentItem> list, int type, int typeClass) {
        super(context, list);
        this.type = type;
        this.typeClass = typeClass;
        mSmallBang = SmallBang.attach2Window((Activity) context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The placeholder is inflated anew on every call; convertView is neither read nor reused
        // in this branch.
        if (type == NO_DATA) {
            return LayoutInflater.from(mContext).inflate(R.layout.item_dish_detail_no_comment,
                    null);
        } else {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout
                                .item_fragment_kitchen_comment,
                        null);
                holder = new ViewHolder(convertView);
                // Storing the holder in the tag lets a recycled row skip the view lookups in the
                // branch below.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // entity is final so that the click listeners created below capture this row's item.
            final KitchenCommentItem entity = getItem(position);
            ImageLoaderUtils.mImageLoader.displayImage(entity.getAvatar_url(), holder.civImg,
                    ImageLoaderUtils
                            .mUserSmallOptions);
            String star = entity.getStar() + "";
            holder.tvName.setText(entity.getNickname());
            holder.rbStar.setRating(entity.getStar());
            holder.tvStar.setText(star);
            // The divider is hidden only under the last row; for example, with getCount() of 5,
            // position 4 hides it and positions 0 to 3 show it.
            holder.viewLine.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);

            holder.tvCommentTime.setText(entity.getCreate_time());

            // Express type is hidden when empty, but its text is still set, so a recycled row
            // never keeps the previous value.
            holder.tvExpressType.setVisibility(StringUtil.isEmpty(entity.getExpress_type()) ?
                    View.GONE :
                    View.VISIBLE);
            holder.tvExpressType.setText(entity.getExpress_type());
            // Null or empty content falls back to a fixed default sentence.
            holder.tvCommentContent.setText(StringUtils.isEmpty(entity.getContent()) ? "该饭友没有填写评价。" :
                    entity.getContent());
            // The eat-number label appears only for an ordinal above 0, yet its text is always
            // formatted.
            holder.tvEatNum.setVisibility(entity.getOrdinal() > 0 ? View.VISIBLE : View.GONE);
            holder.tvEatNum.setText(mContext.getString(R.string.kitchen_detail_comment_eat_num,
                    String.valueOf(entity.getOrdinal())));
            //点赞
            if (entity.getPraise() != null && entity.getPraise().size() > 0) {
                // Only entries with is_praise equal to 1 are counted; for example, A(1), B(0),
                // C(1) gives the text "A  C  " with its trailing spaces and a count of 2, so the
                // block is visible. If every flag is 0, the block is hidden.
                int praiseCount = 0;
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < entity.getPraise().size(); i++) {
                    if (entity.getPraise().get(i).getIs_praise() == 1) {
                        praiseCount++;
                        builder.append(entity.getPraise().get(i).getDish_name()).append("  ");
                    }
                }
                String praise = builder.toString();
                holder.tvPraise.setText(praise);
                holder.llPraise.setVisibility(praiseCount > 0 ? View.VISIBLE : View.GONE);
            } else {
                holder.llPraise.setVisibility(View.GONE);
            }

            //点赞数
            holder.mStarNum.setText(String.valueOf(entity.praise_num));

            // When the user is logged out, the outline icon is always shown, whatever is_praised
            // holds.
            if (isLogin()) {
                if (entity.is_praised == 0) {
                    holder.mStarImg.setImageResource(R.drawable.thumbs_up_none);
                } else {
                    holder.mStarImg.setImageResource(R.drawable.thumbs_up);
                }
            } else {
                holder.mStarImg.setImageResource(R.drawable.thumbs_up_none);
            }

            //图片
            holder.llImgContainer.setVisibility(View.VISIBLE);
            // All image views are reset to visible first, because a recycled row may still carry
            // GONE from an earlier item.
            holder.rlImg1.setVisibility(View.VISIBLE);
            holder.rlImg2.setVisibility(View.VISIBLE);
            holder.rlImg3.setVisibility(View.VISIBLE);
            holder.rlImg4.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(entity.getImage_url())) {
                holder.llImgContainer.setVisibility(View.GONE);
            } else {
                final String[] imgs = entity.getImage_url().split(",");
                RoundedImageView[] rlViews = new RoundedImageView[]{holder.rlImg1, holder.rlImg2, holder.rlImg3,
                        holder.rlImg4};
                holder.llImgContainer.setVisibility(imgs.length > 0 ? View.VISIBLE : View.GONE);
                for (int i = 0; i < 4; i++) {
                    if (i < imgs.length) {
                        rlViews[i].setVisibility(View.VISIBLE);
                        ImageLoaderUtils.mImageLoader.displayImage(imgs[i], rlViews[i],
                                ImageLoaderUtils
                                        .mOptions);
                        // The index is copied into a final local so the listener can pass it,
                        // along with the full comma-separated string, to the image pager.
                        final int finalI = i;
                        rlViews[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                NavigateManager.gotoHJViewPagerImageActivity(mContext,
                                        finalI, entity.getImage_url());
                            }
                        });
                    } else {
                        rlViews[i].setVisibility(View.GONE);
                    }

                }
            }

            // Must run after the praise and image visibility above is settled. Only the blocks' own
            // visibility is read, since the row may not be attached yet. The bottom margin is 8dp
            // when either block is showing, and 15dp otherwise.
            RelativeLayout.LayoutParams paddingParams = (RelativeLayout.LayoutParams) holder
                    .tvCommentContent
                    .getLayoutParams();//设置邻边距
            paddingParams.bottomMargin = DensityUtil.dip2px(mContext,
                    (holder.llPraise.getVisibility() == View.VISIBLE
                            || holder.llImgContainer.getVisibility() == View.VISIBLE) ? 8 : 15);
            holder.tvCommentContent.setLayoutParams(paddingParams);

            //后台回复内容
            List<KitchenCommentItemChildren> children = entity.getChildren();
            // Only the first kitchen reply is shown; any further entries in children are ignored.
            if (children != null && children.size() > 0) {
                KitchenCommentItemChildren entityChildren = children.get(0);
                holder.tvKitchenCommentContent.setText(entityChildren.getContent());
                holder.tvKitchenCommentTime.setText(entityChildren.getCreate_time());
                holder.rlKitchenReply.setVisibility(View.VISIBLE);
            } else {
                holder.rlKitchenReply.setVisibility(View.GONE);
            }

            //平台回复内容
            List<KitchenCommentItemChildren> platform = entity.getPlatform();
            // In the same way, only the first platform reply is shown.
            if (platform != null && platform.size() > 0) {
                KitchenCommentItemChildren entityPlatform = platform.get(0);
                holder.tvPlatformComment.setText(entityPlatform.getContent());
                holder.tvPlatformCommentTime.setText(entityPlatform.getCreate_time());
                holder.rlPlatformReply.setVisibility(View.VISIBLE);
            } else {
                holder.rlPlatformReply.setVisibility(View.GONE);
            }
            // The icon view is captured so the tap handler can play the effect on this row's icon.
            final ImageView imageView = holder.mStarImg;
            holder.mStarLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // When the user is logged in and the comment is their own, the tap shows a
                    // toast and posts no event.
                    if (entity.getIs_myself() == 1 && isLogin()) {
                        Toast toast = Toast.makeText(mContext, "自己评价不可点赞哦",
                                Toast.LENGTH_SHORT);
                        // makeText returns a Toast, so the VdsAgent.showToast branch is the one
                        // that runs.
                        if (!(toast instanceof Toast)) {
                            toast.show();
                        } else {
                            VdsAgent.showToast(toast);
                        }
                    } else {
                        // The effect plays only for a logged-in user on a comment not yet praised.
                        // The event below is posted whether or not the user is logged in.
                        if (isLogin()) {
                            if (entity.is_praised == 0) {
                                mSmallBang.bang(imageView, 50, null);
                            }
                        }

                        // A typeClass of 0 posts the dish event, and any other value posts the
                        // story event.
                        if (typeClass == 0) {
                            // The event carries is_praised as it stands before the tap; this
                            // adapter never changes is_praised or praise_num itself.
                            EventBus.getDefault().post(new EventEntity
                                    ("update_dish_details_praise_state",
                                            entity.is_praised,
                                            entity.getOrder_no(), position));

                        } else {
                            EventBus.getDefault().post(new EventEntity(
                                    "update_story_details_praise_state",
                                    entity.is_praised, entity.getOrder_no(), position));
                        }

                    }

                }
            });

            // The avatar and the nickname both open the same user's comment page, using the item's
            // user id.
            holder.civImg.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NavigateManager.gotoUserCommentActivity(mContext, entity.getUser_id());
                }
            });
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NavigateManager.gotoUserCommentActivity(mContext, entity.getUser_id());
                }
            });
        }
        // Returns the recycled or newly inflated row; the NO_DATA branch has already returned its
        // own view.
        return convertView;
    }

    @Override
    public boolean isLogin() {
        // Returns the flag stored by setLogin; getView and the praise tap handler read it through
        // this method.
        return isLogin;
    }

    public void setLogin(boolean login) {
        // Rows are not refreshed here; icons and tap behaviour follow the new flag when rows are
        // next bound or tapped.
        isLogin = login;
    }

    static class ViewHolder {
        @Bind(R.id.civ_img)
        CircularImageView civImg;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_eat_num)
        TextView tvEatNum;
        @Bind(R.id.rb_star)
        RatingBar rbStar;
        @Bind(R.id.tv_star)
        TextView tvStar;
        @Bind(R.id.tv_express_type)
        TextView tvExpressType;
        @Bind(R.id.tv_comment_time)
        TextView tvCommentTime;
        @Bind(R.id.tv_comment_content)
        TextView tvCommentContent;
        @Bind(R.id.tv_praise)
        TextView tvPraise;
        @Bind(R.id.ll_praise)
        LinearLayout llPraise;
        @Bind(R.id.rl_img1)
        RoundedImageView rlImg1;
        @Bind(R.id.rl_img2)
        RoundedImageView rlImg2;
        @Bind(R.id.rl_img3)
        RoundedImageView rlImg3;
        @Bind(R.id.rl_img4)
        RoundedImageView rlImg4;
        @Bind(R.id.ll_img_container)
        LinearLayout llImgContainer;
        @Bind(R.id.tv_kitchen_comment_title)
        TextView tvKitchenCommentTitle;
        @Bind(R.id.tv_kitchen_comment_time)
        TextView tvKitchenCommentTime;
        @Bind(R.id.tv_kitchen_comment_content)
        TextView tvKitchenCommentContent;
        @Bind(R.id.rl_kitchen_reply)
        RelativeLayout rlKitchenReply;
        @Bind(R.id.tv_platform_comment_title)
        TextView tvPlatformCommentTitle;
        @Bind(R.id.tv_platform_comment_time)
        TextView tvPlatformCommentTime;
        @Bind(R.id.tv_platform_comment)
        TextView tvPlatformComment;
        @Bind(R.id.rl_platform_reply)
        RelativeLayout rlPlatformReply;
        @Bind(R.id.view_line)
        View viewLine;
        @Bind(R.id.star_num)
        TextView mStarNum;
        @Bind(R.id.star_img)
        ImageView mStarImg;
        @Bind(R.id.star_layout)
        LinearLayout mStarLayout;

        ViewHolder(View view) {
            // Binding must come before the typeface call, because setContentTypeface receives the
            // fields that binding fills. Twelve text views get the content typeface, but tvEatNum
            // and mStarNum are not among them.
            ButterKnife.bind(this, view);
            SetTypefaceUtils.setContentTypeface(tvName, tvCommentContent,
                    tvCommentTime, tvKitchenCommentContent, tvKitchenCommentTime, tvPlatformComment,
                    tvPlatformCommentTime, tvExpressType, tvKitchenCommentTitle,
                    tvPlatformCommentTitle, tvStar, tvPraise);

        }
    }
}
