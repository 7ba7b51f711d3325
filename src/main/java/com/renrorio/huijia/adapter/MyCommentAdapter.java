/*
 * Builds each row of a list of the user's own comments from a MyCommentItem. getView reuses a
 * recycled row or inflates a new one, and ViewHolder keeps its views. It then fills the kitchen
 * header, star ratings, order tag chips, praised dish chips, up to four images, and the first
 * kitchen reply and first platform reply. Because rows are recycled, most sections set visibility
 * on both branches and clear old chips, so an earlier item's state does not show through. Tapping
 * the header opens the kitchen detail screen with the kitchen id, and tapping an image opens a
 * pager with all of that item's image URLs and the tapped index.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.MineCommentItemChildren;
import com.renrorio.huijia.model.MineCommentItemPraise;
import com.renrorio.huijia.model.MyCommentItem;
import com.renrorio.huijia.model.OrderTagEntity;
import com.renrorio.huijia.ui.activity.KitchenDetailV2Activity;
import com.renrorio.huijia.ui.activity.ViewPagerImageActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.view.FlowView;

import java.util.List;

public class MyCommentAdapter extends BaseListAdapter<MyCommentItem> {

    /**
     * Context and data are handed to BaseListAdapter, which supplies mContext and getItem used
     * below.
     */
    public MyCommentAdapter(Context context, List<MyCommentItem> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is reused only when convertView is a LinearLayout, and its tag is then expected to
        // be the ViewHolder stored below. Any other view, or null, leads to inflating a fresh row.
        if (convertView != null && convertView instanceof LinearLayout) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, R.layout.item_my_comment, null);
            holder = new ViewHolder(convertView);
            // Typefaces are applied only when the row is created, since a recycled row keeps the
            // fonts already set on its text views.
            setContentTypeface(holder.tvKitchenName, holder.tvExpressStar, holder.tvKitchenStar, holder.tvKitchenCommentContent,
                    holder.tvKitchenCommentTime, holder.tvPlatformCommentContent, holder.tvPlatformCommentTime, holder.tvCustomerCommentContent,
                    holder.tvCommentTime, holder.tvKitchenComment, holder.tvPlatformComment);
            // The holder is stored as the tag so the reuse branch above can find it next time.
            convertView.setTag(holder);
        }
        final MyCommentItem entity = getItem(position);

        holder.tvKitchenName.setText(entity.getKitchen_name());
        ImageLoaderUtils.mImageLoader.displayImage(entity.getKitchen_image_url(), holder.civCookAvatar, ImageLoaderUtils.mCookHeaderBigOptions);
        // The listener is replaced on every bind so the click uses the current entity's kitchen
        // id, not one from an earlier item that used this row.
        holder.rlKitchenInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The static KITCHEN_FROM field is set to "mycomment" before the detail activity
                // starts, so its value is in place when that screen opens.
                GlobalParams.KITCHEN_FROM = "mycomment";
                Intent intent = new Intent(mContext, KitchenDetailV2Activity.class);
                intent.putExtra("kitchen_id", entity.getKitchen_id());
                mContext.startActivity(intent);
            }
        });

        // Null or empty content hides the text view and clears its text, so a recycled row shows
        // none of the old comment.
        holder.tvCustomerCommentContent.setVisibility(TextUtils.isEmpty(entity.getContent()) ? View.GONE : View.VISIBLE);
        holder.tvCustomerCommentContent.setText(TextUtils.isEmpty(entity.getContent()) ? "" : entity.getContent());
        // For example, a star value of 5 gives "家厨: 5星".
        holder.tvKitchenStar.setText("家厨: " + entity.getStar() + "星");
        // Chips added for an earlier item are removed before this item's tags are added.
        holder.flExpress.removeAllViews();


        /***************标签**************/
        List<OrderTagEntity> express = entity.getOrder_tag();
        // Each order tag adds one chip inflated from item_comment_tag with the tag text. When the
        // list is null or empty, only llExpress is hidden.
        if (express != null && express.size() > 0) {
            holder.llExpress.setVisibility(View.VISIBLE);
            holder.flExpress.setVisibility(View.VISIBLE);
            for (int i = 0; i < express.size(); i++) {
                View mView = View.inflate(mContext, R.layout.item_comment_tag, null);
                TextView tv = (TextView) mView.findViewById(R.id.tv_tag);
                tv.setText(express.get(i).getOrdered_tag());
                SetTypefaceUtils.setContentTypeface(tv);
                holder.flExpress.addView(mView);
            }
        } else {
            holder.llExpress.setVisibility(View.GONE);
        }
        // The delivery rating shows only when express_star is above 0, so a value of 0 hides it.
        if (entity.getExpress_star() > 0) {
            holder.tvExpressStar.setVisibility(View.VISIBLE);
            holder.tvExpressStar.setText("配送: " + entity.getExpress_star() + "星");
        } else {
            holder.tvExpressStar.setVisibility(View.GONE);
        }


        /***************还喜欢************/
        holder.flPraise.removeAllViews();
        // llPraise is shown whenever the list is non-empty, but chips are added only for entries
        // whose is_praise equals 1. A list with no such entry leaves the section visible with no
        // chips.
        List<MineCommentItemPraise> praise = entity.getPraise();
        if (praise != null && praise.size() > 0) {
            holder.llPraise.setVisibility(View.VISIBLE);
            for (int i = 0; i < praise.size(); i++) {
                if (praise.get(i).getIs_praise() == 1) {
                    View mView = View.inflate(mContext, R.layout.item_comment_tag, null);
                    TextView tv = (TextView) mView.findViewById(R.id.tv_tag);
                    tv.setText(praise.get(i).getDish_name());
                    SetTypefaceUtils.setContentTypeface(tv);
                    holder.flPraise.addView(mView);
                }
            }
        } else {
            holder.llPraise.setVisibility(View.GONE);
        }

        /***************图片*************/
        holder.llCommentImg.setVisibility(View.VISIBLE);
        holder.ivImg1.setVisibility(View.VISIBLE);
        holder.ivImg2.setVisibility(View.VISIBLE);
        holder.ivImg3.setVisibility(View.VISIBLE);
        holder.ivImg4.setVisibility(View.VISIBLE);
        // A null or empty image_url hides the whole image row.
        if (TextUtils.isEmpty(entity.getImage_url())) {
            holder.llCommentImg.setVisibility(View.GONE);
        } else {
            holder.llCommentImg.setVisibility(View.VISIBLE);
            // The URLs are split on commas, so "a,b" gives two URLs. Slots 3 and 4 then become
            // INVISIBLE, and with more than four URLs only the first four are shown, although the
            // pager still gets the full array.
            final String[] imageUrls = entity.getImage_url().split(",");
            final ImageView[] imageViews = new ImageView[]{holder.ivImg1, holder.ivImg2, holder.ivImg3, holder.ivImg4};
            for (int i = 0; i < imageViews.length; i++) {
                // The loop index is copied into a final local because the anonymous listener can
                // only capture final variables.
                final int finalI = i;
                ViewGroup.LayoutParams mlayoutParams1 = imageViews[i].getLayoutParams();
                // Each slot is a square a quarter of the screen width after 60 dp is taken off.
                // For example, with SCREEN_WIDTH 1080 and dip2px returning 180, each side is (1080
                // - 180) / 4 = 225 px.
                mlayoutParams1.width = (GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px(mContext, 60)) / 4;
                mlayoutParams1.height = mlayoutParams1.width;
                imageViews[i].setLayoutParams(mlayoutParams1);
                if (i < imageUrls.length) {
                    imageViews[i].setVisibility(View.VISIBLE);
                    ImageLoaderUtils.mImageLoader.displayImage(imageUrls[i], imageViews[i], ImageLoaderUtils.noFlashOptions);
                    imageViews[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            gotoHJViewPagerImageActivity(imageUrls, finalI);
                        }
                    });
                } else {
                    // INVISIBLE rather than GONE keeps the empty slot's space, so the images shown
                    // keep their positions and size.
                    imageViews[i].setVisibility(View.INVISIBLE);
                }
            }
        }

        /****************评论**************/
        holder.tvCommentTime.setText(entity.getCreate_time());

        // Only the first child is shown as the kitchen reply. With no children, the reply block
        // and its divider are hidden together.
        List<MineCommentItemChildren> children = entity.getChildren();
        if (children != null && children.size() > 0) {
            MineCommentItemChildren itemChildren = children.get(0);
            holder.rlKitchenComment.setVisibility(View.VISIBLE);
            holder.dividerKitchenComment.setVisibility(View.VISIBLE);
            holder.tvKitchenCommentContent.setText(itemChildren.getContent());
            holder.tvKitchenCommentTime.setText(itemChildren.getCreate_time());
        } else {
            holder.rlKitchenComment.setVisibility(View.GONE);
            holder.dividerKitchenComment.setVisibility(View.GONE);
        }


        // The platform reply works the same way: only the first entry is shown, and both the block
        // and its divider are hidden when the list is null or empty.
        List<MineCommentItemChildren> platform = entity.getPlatform();
        if (platform != null && platform.size() > 0) {
            MineCommentItemChildren itemPlatform = platform.get(0);
            holder.rlPlatformComment.setVisibility(View.VISIBLE);
            holder.dividerPlatformComment.setVisibility(View.VISIBLE);
            holder.tvPlatformCommentContent.setText(itemPlatform.getContent());
            holder.tvPlatformCommentTime.setText(itemPlatform.getCreate_time());
        } else {
            holder.rlPlatformComment.setVisibility(View.GONE);
            holder.dividerPlatformComment.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.civ_cook_avatar)
        CircularImageView civCookAvatar;
        @Bind(R.id.tv_kitchen_name)
        TextView tvKitchenName;
        @Bind(R.id.rl_kitchen_info)
        RelativeLayout rlKitchenInfo;
        @Bind(R.id.tv_kitchen_star)
        TextView tvKitchenStar;
        @Bind(R.id.tv_express_star)
        TextView tvExpressStar;
        @Bind(R.id.tv_comment_time)
        TextView tvCommentTime;
        @Bind(R.id.tv_customer_comment_content)
        TextView tvCustomerCommentContent;
        @Bind(R.id.iv_img1)
        PorterShapeImageView ivImg1;
        @Bind(R.id.iv_img2)
        PorterShapeImageView ivImg2;
        @Bind(R.id.iv_img3)
        PorterShapeImageView ivImg3;
        @Bind(R.id.iv_img4)
        PorterShapeImageView ivImg4;
        @Bind(R.id.ll_comment_img)
        LinearLayout llCommentImg;
        @Bind(R.id.fl_express)
        FlowView flExpress;
        @Bind(R.id.ll_express)
        LinearLayout llExpress;
        @Bind(R.id.fl_praise)
        FlowView flPraise;
        @Bind(R.id.ll_praise)
        LinearLayout llPraise;
        @Bind(R.id.divider_kitchen_comment)
        View dividerKitchenComment;
        @Bind(R.id.tv_kitchen_comment)
        TextView tvKitchenComment;
        @Bind(R.id.tv_kitchen_comment_time)
        TextView tvKitchenCommentTime;
        @Bind(R.id.tv_kitchen_comment_content)
        TextView tvKitchenCommentContent;
        @Bind(R.id.rl_kitchen_comment)
        RelativeLayout rlKitchenComment;
        @Bind(R.id.divider_platform_comment)
        View dividerPlatformComment;
        @Bind(R.id.tv_platform_comment)
        TextView tvPlatformComment;
        @Bind(R.id.tv_platform_comment_time)
        TextView tvPlatformCommentTime;
        @Bind(R.id.tv_platform_comment_content)
        TextView tvPlatformCommentContent;
        @Bind(R.id.rl_platform_comment)
        RelativeLayout rlPlatformComment;

        /**
         * ButterKnife.bind resolves the views under the given row view through this holder's view
         * binder and throws on the first required id that is missing.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The full URL array and the tapped index go to the pager under the keys "image_urls" and
     * "image_index", which the receiving activity has to read by the same names.
     */
    private void gotoHJViewPagerImageActivity(String[] imgs, int index) {
        Intent intent = new Intent(mContext, ViewPagerImageActivity.class);
        intent.putExtra("image_urls", imgs);
        intent.putExtra("image_index", index);
        mContext.startActivity(intent);

    }
}
