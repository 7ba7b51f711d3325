/*
 * Shows a list of the user's own meal comments, one row per MineCommentItem. Each row holds the
 * kitchen name, the delivery and kitchen ratings, chips for liked and disliked dishes, the comment
 * text with order tags, up to four photos, and the first kitchen and platform reply. getView
 * reuses a row when convertView is a LinearLayout whose tag holds a ViewHolder. Otherwise it
 * inflates the row layout, binds a holder through ButterKnife, applies the content font and stores
 * the holder as the tag. Because rows are recycled, each section sets its own visibility again on
 * every call. Tapping the kitchen name opens KitchenDetailActivity, and tapping a photo opens
 * HJViewPagerImageActivity with all photo URLs and the tapped index.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.MineCommentItem;
import com.renrorio.huijia.model.MineCommentItemChildren;
import com.renrorio.huijia.model.MineCommentItemPraise;
import com.renrorio.huijia.model.MineCommentItemReason;
import com.renrorio.huijia.model.OrderTagEntity;
import com.renrorio.huijia.ui.activity.HJViewPagerImageActivity;
import com.renrorio.huijia.ui.activity.KitchenDetailActivity;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SpecialViewUtil;
import com.renrorio.huijia.view.FlowLayout;

import java.util.List;

/**
 * Uses mContext, getItem and setContentTypeface without defining them; these come from
 * BaseListAdapter, which also holds the item list passed to the constructor.
 */
public class CommentandMessageAdapter extends BaseListAdapter<MineCommentItem> {
    public CommentandMessageAdapter(Context context, List<MineCommentItem> mList) {
        super(context, mList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // The instanceof test also rejects null, and it means the row root must be a LinearLayout;
        // with any other root, every call would inflate a new row instead of reusing one.
        if (convertView != null && convertView instanceof LinearLayout) {
            // The tag is set on the creation path below, so any LinearLayout row produced by this
            // adapter carries a ViewHolder here.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, R.layout.ui_mine_message_comment_item, null);
            holder = new ViewHolder(convertView);
            // The font is applied only when a row is created, since a recycled row keeps the
            // typeface it already has.
            setContentTypeface(holder.tvKitchenName, holder.tvExpressStar, holder.tvExpressTag, holder.tvKitchenStar, holder.tvUserCommentContent, holder.tvKitchenCommentContent
                    , holder.tvKitchenCommentTime, holder.tvPlatformCommentContent, holder.tvPlatformCommentTime, holder.tvCommentTime
            );

            convertView.setTag(holder);
        }
        // Declared final so the click listeners created below can capture the item for this
        // position.
        final MineCommentItem entity = getItem(position);
        holder.tvKitchenName.setText(entity.getKitchen_name());
        // A new listener is set on every call, replacing the one left over from the row's previous
        // item, so a tap always opens the kitchen currently shown.
        holder.tvKitchenName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                // Marks the order source as "comment" in a shared static before the kitchen page
                // opens, for code that reads GlobalParams.ORDER_FROM later.
                GlobalParams.ORDER_FROM = "comment";
                Intent intent = new Intent(mContext, KitchenDetailActivity.class);
                intent.putExtra("kitchen_id", entity.getKitchen_id());
                intent.putExtra("kitchen_name", entity.getKitchen_name());
                mContext.startActivity(intent);
            }
        });
        // express rating is only shown for delivered orders
        if (entity.getExpress_star() > 0 && entity.getSend_type() == 1) {
            holder.tvExpressStar.setVisibility(View.VISIBLE);
            holder.tvExpressStar.setText("配送评分: " + entity.getExpress_star() + "星");
            if (entity.getExpress_tag() != null && entity.getExpress_tag().size() > 0) {
                holder.tvExpressTag.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                for (MineCommentItemReason tag : entity.getExpress_tag()) {
                    // Blank tag texts are skipped, and each kept tag becomes "#text " with a
                    // trailing space, so tags "fast" and "" give "#fast ". If every tag is blank,
                    // the tag line stays visible but empty.
                    if (!TextUtils.isEmpty(tag.getDistr_tag())) {
                        sb.append("#").append(tag.getDistr_tag()).append(" ");
                    }
                }
                holder.tvExpressTag.setText(sb);
            } else {
                holder.tvExpressTag.setVisibility(View.GONE);
            }
        } else {
            holder.tvExpressStar.setVisibility(View.GONE);
            holder.tvExpressTag.setVisibility(View.GONE);
        }

        // The kitchen rating has no zero check and is always shown; a star value of 0 reads "家厨评分:
        // 0星".
        holder.tvKitchenStar.setText("家厨评分: " + entity.getStar() + "星");

        // Both flow layouts are emptied first, because a recycled row still holds the previous
        // item's dish chips and addView below only appends.
        holder.flPraise.removeAllViews();
        holder.flAwful.removeAllViews();

        List<MineCommentItemPraise> praise = entity.getPraise();
        List<MineCommentItemPraise> awful = entity.getAwful();
        // The section is shown whenever the list is non-empty, even if no entry has is_praise 1;
        // in that case it is visible with no chips.
        if (praise != null && praise.size() > 0) {
            holder.llPraise.setVisibility(View.VISIBLE);
            for (int i = 0; i < praise.size(); i++) {
                // Only entries flagged is_praise == 1 become chips, drawn on the white praise
                // background.
                if (praise.get(i).getIs_praise() == 1) {
                    View mView = View.inflate(mContext, R.layout.ui_mine_comment_praise_textview, null);
                    TextView tv = (TextView) mView.findViewById(R.id.i_tv_mine_comment_item_praise_text);
                    tv.setText(praise.get(i).getDish_name());
                    tv.setTypeface(MainApplication.contentTf);
                    tv.setBackgroundResource(R.drawable.xml_mine_comment_item_praise_back_white_shape);
                    holder.flPraise.addView(mView);

                }
            }
        } else {
            holder.llPraise.setVisibility(View.GONE);
        }

        if (awful != null && awful.size() > 0) {
            holder.llAwful.setVisibility(View.VISIBLE);
            // Unlike praise, every dislike entry becomes a chip with no flag check, drawn on the
            // gray tag background.
            for (int i = 0; i < awful.size(); i++) {


                    View mView = View.inflate(mContext, R.layout.ui_mine_comment_praise_textview, null);
                    TextView tv = (TextView) mView.findViewById(R.id.i_tv_mine_comment_item_praise_text);
                    tv.setText(awful.get(i).getDish_name());
                    tv.setTypeface(MainApplication.contentTf);
                    tv.setBackgroundResource(R.drawable.xml_mine_comment_item_reason_tag_gray_shape);
                    holder.flAwful.addView(mView);

            }
        } else {
            holder.llAwful.setVisibility(View.GONE);
        }

        // The photo strip and all four slots are made visible first, undoing what a previous item
        // hid; the image section below then hides what this item does not need.
        holder.llUserCommentImg.setVisibility(View.VISIBLE);
        holder.ivImg1.setVisibility(View.VISIBLE);
        holder.ivImg2.setVisibility(View.VISIBLE);
        holder.ivImg3.setVisibility(View.VISIBLE);
        holder.ivImg4.setVisibility(View.VISIBLE);

        StringBuilder contentSB = new StringBuilder();
        // A non-empty kitchen name becomes a mention prefix; kitchen "Li" gives "@Li// ". The same
        // string is later passed as the highlight text.
        String cookName = TextUtils.isEmpty(entity.getKitchen_name()) ? "" : "@" + entity.getKitchen_name() + "// ";
        contentSB.append(cookName);
        if (entity.getOrder_tag() != null && entity.getOrder_tag().size() > 0) {
            for (OrderTagEntity tag : entity.getOrder_tag()) {
                if (!TextUtils.isEmpty(tag.getOrdered_tag())) {
                    contentSB.append("#").append(tag.getOrdered_tag()).append(" ");
                }
            }
        }
        // Example: kitchen "Li", order tag "spicy" and content "good" build "@Li// #spicy good".
        contentSB.append(TextUtils.isEmpty(entity.getContent()) ? "" : entity.getContent());
        // The placeholder appears only when the name, every order tag and the content are all
        // empty.
        if (TextUtils.isEmpty(contentSB))
            contentSB.append("没有填写评论。");

        // When the kitchen name is empty, cookName is "" and that empty string is what
        // getSpannableString receives as its second argument.
        holder.tvUserCommentContent.setText(SpecialViewUtil.getSpannableString(contentSB.toString(), cookName));
        if(TextUtils.isEmpty(entity.getImage_url())) {
            holder.llUserCommentImg.setVisibility(View.GONE);
        } else {
            // The URL field is split on commas, so "a.jpg,b.jpg" gives two entries and takes case
            // 2. Unused slots are set to INVISIBLE rather than GONE, so they keep their space and
            // the shown photos keep their positions.
            final String[] imgs = entity.getImage_url().split(",");
            switch (imgs.length) {
                case 1:
                    holder.ivImg1.setVisibility(View.VISIBLE);
                    holder.ivImg2.setVisibility(View.INVISIBLE);
                    holder.ivImg3.setVisibility(View.INVISIBLE);
                    holder.ivImg4.setVisibility(View.INVISIBLE);

                    // Loads the first URL into the first slot through the shared loader and
                    // display options in ImageLoaderUtils.
                    ImageLoaderUtils.mImageLoader.displayImage(imgs[0], holder.ivImg1, ImageLoaderUtils.mOptions);
                    holder.ivImg1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTrace.onClickEvent(v);
                            // Passes the whole URL array, not just this photo, so the viewer can
                            // page through all of them starting at index 0.
                            gotoHJViewPagerImageActivity(imgs, 0);
                        }
                    });
                    break;
                case 2:
                    holder.ivImg1.setVisibility(View.VISIBLE);
                    holder.ivImg2.setVisibility(View.VISIBLE);
                    holder.ivImg3.setVisibility(View.INVISIBLE);
                    holder.ivImg4.setVisibility(View.INVISIBLE);

                    ImageLoaderUtils.mImageLoader.displayImage(imgs[0], holder.ivImg1, ImageLoaderUtils.mOptions);
                    // Each slot loads the URL with the same index, so slot k always shows
                    // imgs[k-1].
                    ImageLoaderUtils.mImageLoader.displayImage(imgs[1], holder.ivImg2, ImageLoaderUtils.mOptions);

                    holder.ivImg1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTrace.onClickEvent(v);
                            gotoHJViewPagerImageActivity(imgs, 0);
                        }
                    });
                    holder.ivImg2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTrace.onClickEvent(v);
                            // The index passed matches the slot: the second slot opens the viewer
                            // at 1.
                            gotoHJViewPagerImageActivity(imgs, 1);
                        }
                    });

                    break;
                case 3:
                    holder.ivImg1.setVisibility(View.VISIBLE);
                    holder.ivImg2.setVisibility(View.VISIBLE);
                    holder.ivImg3.setVisibility(View.VISIBLE);
                    holder.ivImg4.setVisibility(View.INVISIBLE);

                    ImageLoaderUtils.mImageLoader.displayImage(imgs[0], holder.ivImg1, ImageLoaderUtils.mOptions);
                    ImageLoaderUtils.mImageLoader.displayImage(imgs[1], holder.ivImg2, ImageLoaderUtils.mOptions);
                    ImageLoaderUtils.mImageLoader.displayImage(imgs[2], holder.ivImg3, ImageLoaderUtils.mOptions);

                    holder.ivImg1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTrace.onClickEvent(v);
                            gotoHJViewPagerImageActivity(imgs, 0);
                        }
                    });
                    holder.ivImg2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTrace.onClickEvent(v);
                            gotoHJViewPagerImageActivity(imgs, 1);
                        }
                    });
                    holder.ivImg3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTrace.onClickEvent(v);
                            gotoHJViewPagerImageActivity(imgs, 2);
                        }
                    });

                    break;
                case 4:
                    holder.ivImg1.setVisibility(View.VISIBLE);
                    holder.ivImg2.setVisibility(View.VISIBLE);
                    holder.ivImg3.setVisibility(View.VISIBLE);
                    holder.ivImg4.setVisibility(View.VISIBLE);

                    ImageLoaderUtils.mImageLoader.displayImage(imgs[0], holder.ivImg1, ImageLoaderUtils.mOptions);
                    ImageLoaderUtils.mImageLoader.displayImage(imgs[1], holder.ivImg2, ImageLoaderUtils.mOptions);
                    ImageLoaderUtils.mImageLoader.displayImage(imgs[2], holder.ivImg3, ImageLoaderUtils.mOptions);
                    // With four URLs every slot is filled and visible, and each gets a listener
                    // carrying its own index from 0 to 3.
                    ImageLoaderUtils.mImageLoader.displayImage(imgs[3], holder.ivImg4, ImageLoaderUtils.mOptions);

                    holder.ivImg1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTrace.onClickEvent(v);
                            gotoHJViewPagerImageActivity(imgs, 0);
                        }
                    });
                    holder.ivImg2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTrace.onClickEvent(v);
                            gotoHJViewPagerImageActivity(imgs, 1);
                        }
                    });
                    holder.ivImg3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTrace.onClickEvent(v);
                            gotoHJViewPagerImageActivity(imgs, 2);
                        }
                    });
                    holder.ivImg4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTrace.onClickEvent(v);
                            gotoHJViewPagerImageActivity(imgs, 3);
                        }
                    });
                    break;
            }
        }
        // The creation time is shown exactly as the model supplies it, with no formatting here.
        holder.tvCommentTime.setText(entity.getCreate_time());

        List<MineCommentItemChildren> children = entity.getChildren();
        if (children != null && children.size() > 0) {
            // Only the first kitchen reply is shown; any further entries in the list are not
            // displayed.
            MineCommentItemChildren itemChildren = children.get(0);
            holder.llKitchenComment.setVisibility(View.VISIBLE);
            // The bracketed label is added before the reply text, and the same label is passed as
            // the highlight text.
            holder.tvKitchenCommentContent.setText(SpecialViewUtil.getSpannableString("[家厨回复] " + itemChildren.getContent(), "[家厨回复]"));
            holder.tvKitchenCommentTime.setText(itemChildren.getCreate_time());
        } else {
            holder.llKitchenComment.setVisibility(View.GONE);
        }

        List<MineCommentItemChildren> platform = entity.getPlatform();
        if (platform != null && platform.size() > 0) {
            // As with kitchen replies, only the first platform reply is shown.
            MineCommentItemChildren itemPlatform = platform.get(0);
            holder.llPlatformComment.setVisibility(View.VISIBLE);
            holder.tvPlatformCommentContent.setText(SpecialViewUtil.getSpannableString("[平台回复] " + itemPlatform.getContent(), "[平台回复]"));
            holder.tvPlatformCommentTime.setText(itemPlatform.getCreate_time());
        } else {
            holder.llPlatformComment.setVisibility(View.GONE);

        }

        return convertView;
    }

    /**
     * The fields are package-private so that the binder class in the same package can assign and
     * clear them.
     */
    static class ViewHolder {
        @Bind(R.id.tv_kitchen_name)
        TextView tvKitchenName;
        @Bind(R.id.tv_comment_time)
        TextView tvCommentTime;
        @Bind(R.id.tv_express_star)
        TextView tvExpressStar;
        @Bind(R.id.tv_express_tag)
        TextView tvExpressTag;
        @Bind(R.id.tv_kitchen_star)
        TextView tvKitchenStar;
        @Bind(R.id.tv_user_comment_content)
        TextView tvUserCommentContent;
        @Bind(R.id.iv_img1)
        ImageView ivImg1;
        @Bind(R.id.iv_img2)
        ImageView ivImg2;
        @Bind(R.id.iv_img3)
        ImageView ivImg3;
        @Bind(R.id.iv_img4)
        ImageView ivImg4;
        @Bind(R.id.ll_user_comment_img)
        LinearLayout llUserCommentImg;
        @Bind(R.id.fl_praise)
        FlowLayout flPraise;
        @Bind(R.id.ll_praise)
        LinearLayout llPraise;
        @Bind(R.id.fl_awful)
        FlowLayout flAwful;
        @Bind(R.id.ll_awful)
        LinearLayout llAwful;
        @Bind(R.id.tv_kitchen_comment_content)
        TextView tvKitchenCommentContent;
        @Bind(R.id.tv_kitchen_comment_time)
        TextView tvKitchenCommentTime;
        @Bind(R.id.ll_kitchen_comment)
        LinearLayout llKitchenComment;
        @Bind(R.id.tv_platform_comment_content)
        TextView tvPlatformCommentContent;
        @Bind(R.id.tv_platform_comment_time)
        TextView tvPlatformCommentTime;
        @Bind(R.id.ll_platform_comment)
        LinearLayout llPlatformComment;

        ViewHolder(View view) {
            // Looks up the binder class for this holder and fills every @Bind field from the
            // inflated row; this must run before getView reads any field.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sends all URLs as a String array under "image_urls" and the tapped position under
     * "image_index"; HJViewPagerImageActivity must read these same keys.
     */
    private void gotoHJViewPagerImageActivity(String[] imgs, int position) {
        Intent intent = new Intent(mContext, HJViewPagerImageActivity.class);
        intent.putExtra("image_urls", imgs);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }
}
