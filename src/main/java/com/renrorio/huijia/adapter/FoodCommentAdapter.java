/*
 * Feeds a list of dish comments into list rows, inflating activity_food_detail_comment_item and
 * reusing rows through a ViewHolder stored as each view's tag. getView first restores every
 * visibility that a previous binding may have turned off. It then fills the avatar, name, rating,
 * time and text, rebuilds the praised-dish tags, shows up to four photos that open an image pager
 * at their index, and adds only the first kitchen reply and first platform reply. The list is held
 * by reference: setAllData swaps it, addAll appends to it, and both refresh the rows through
 * notifyDataSetChanged.
 */
package com.renrorio.huijia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.KitchenCommentItem;
import com.renrorio.huijia.model.KitchenCommentItemChildren;
import com.renrorio.huijia.model.MineCommentItemPraise;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.SpecialViewUtil;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.view.FlowView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 类说明：菜品详情页评论数据适配器
 *
 */
public class FoodCommentAdapter extends BaseAdapter {

    /**
     * The same list object the caller passed in, not a copy. addAll writes into it, so the
     * caller's list grows as well.
     */
    private List<KitchenCommentItem> mList;

    /**
     * Used to inflate rows and tags, and as the context when a photo click opens the image pager.
     */
    private Activity mActivity;

    public FoodCommentAdapter(Activity activity, List<KitchenCommentItem> list) {
        mActivity = activity;
        mList = list;
    }

    /**
     * Replaces the whole list by reference and redraws every row.
     */
    public void setAllData(List<KitchenCommentItem> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * A null or empty list returns early, so no needless redraw happens. Otherwise items go into
     * the current list itself, which must therefore accept addAll.
     */
    public void addAll(List<KitchenCommentItem> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Row count follows the backing list directly, so any change to it needs a
        // notifyDataSetChanged call to show.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Rows are recycled, so any widget state set for one comment can remain when the view is shown
     * for another. Every branch below that hides something relies on the defaults restored first,
     * and every tag, image and listener is set again on each call.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // On first use, a row is inflated without a parent, and its holder is created and stored
        // as the view's tag. A recycled view gets its holder back from that tag instead of looking
        // up ids again.
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.activity_food_detail_comment_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 默认值，防止ViewHolder复用的时候显示不出来
        holder.ivImg1.setVisibility(View.VISIBLE);
        holder.ivImg2.setVisibility(View.VISIBLE);
        holder.ivImg3.setVisibility(View.VISIBLE);
        holder.ivImg4.setVisibility(View.VISIBLE);
        holder.llImgContainer.setVisibility(View.VISIBLE);
        // The two reply sections are only ever hidden further down and never shown there. This
        // reset is what lets a recycled row show a reply again after it was used for a comment
        // without one.
        holder.llKitchenComment.setVisibility(View.VISIBLE);
        holder.llPlatformComment.setVisibility(View.VISIBLE);
        // Fetched by position from the backing list; position must be below getCount.
        final KitchenCommentItem item = mList.get(position);
        // 点赞标签
        holder.flPraise.removeAllViews();
        View mView;
        final List<MineCommentItemPraise> praise = item.getPraise();
        // Tags from the previous comment were cleared just above. Each entry whose is_praise
        // equals 1 adds one freshly inflated tag holding its dish name.
        if (praise != null && praise.size() > 0) {
            // Only praised entries are counted, so a list whose entries all have another is_praise
            // value still hides the section. Example: three entries with is_praise 1, 0, 1 add two
            // tags and show llPraise.
            int praiseCount = 0;
            for (int i = 0; i < praise.size(); i++) {
                if (praise.get(i).getIs_praise() == 1) {
                    mView = View.inflate(mActivity, R.layout.item_comment_tag, null);
                    TextView tv = (TextView) mView.findViewById(R.id.tv_tag);
                    tv.setText(praise.get(i).getDish_name());
                    SetTypefaceUtils.setContentTypeface(tv);
                    holder.flPraise.addView(mView);
                    praiseCount++;
                }
            }
            if (praiseCount > 0) {
                holder.llPraise.setVisibility(View.VISIBLE);
            } else {
                holder.llPraise.setVisibility(View.GONE);
            }
        } else {
            holder.llPraise.setVisibility(View.GONE);
        }
        // The avatar loads asynchronously through the shared image loader with its round display
        // options.
        ImageLoaderUtils.mImageLoader.displayImage(item.getAvatar_url(),
                holder.civImg, ImageLoaderUtils.mRoundOptions);
        holder.civImg.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View arg0) {
                VdsAgent.onClick(this, arg0);
                mActivity.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("is_login", false);
            }
        });
        // 显示类型
        String express_type = item.getExpress_type();
        // Visibility depends only on StringUtil.isEmpty of the raw value; the text is set in both
        // cases.
        holder.tvExpressType.setVisibility(StringUtil.isEmpty(express_type) ? View.GONE : View.VISIBLE);
        holder.tvExpressType.setText(express_type + "");
        holder.tvName.setText(item.getNickname());
        holder.rbStar.setRating(item.getStar());
        holder.tvCommentTime.setText(item.getCreate_time());
        String content = item.getContent();
        // StringUtils.isEmpty is true for null or a zero-length string, and in that case a fixed
        // placeholder text is shown instead.
        if (StringUtils.isEmpty(content)) {
            content = "该饭友没有填写评价。";
        }
        holder.tvCommentContent.setText(content);
        // The same display options serve all four photo slots.
        DisplayImageOptions options = ImageLoaderUtils.noFlashOptions;
        final String image_url = item.getImage_url();
        // With no photos the whole container is hidden. Otherwise image_url is a comma-separated
        // list, split into one entry per slot.
        if (StringUtils.isEmpty(image_url)) {
            holder.llImgContainer.setVisibility(View.GONE);
        } else {
            // Example: "a,b,c" splits into three entries. Case 3 then fills slots one to three and
            // sets slot four INVISIBLE, which keeps its space rather than collapsing the row.
            String[] imgs = image_url.split(",");
            // Each case sets all four slots' visibility itself. Each listener passes the full
            // comma-separated image_url plus its slot's zero-based index. setOnClickListener
            // replaces whatever listener a recycled slot held from an earlier comment.
            switch (imgs.length) {
                case 1:
                    holder.ivImg1.setVisibility(View.VISIBLE);
                    holder.ivImg2.setVisibility(View.INVISIBLE);
                    holder.ivImg3.setVisibility(View.INVISIBLE);
                    holder.ivImg4.setVisibility(View.INVISIBLE);
                    ImageLoaderUtils.mImageLoader.displayImage(imgs[0], holder.ivImg1, options);
                    holder.ivImg1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            NavigateManager.startViewPagerImageActivity(mActivity, 0, image_url);
                        }
                    });
                    break;
                // Two photos fill slots one and two with indexes 0 and 1; slots three and four
                // stay INVISIBLE.
                case 2:
                    holder.ivImg1.setVisibility(View.VISIBLE);
                    holder.ivImg2.setVisibility(View.VISIBLE);
                    holder.ivImg3.setVisibility(View.INVISIBLE);
                    holder.ivImg4.setVisibility(View.INVISIBLE);
                    ImageLoaderUtils.mImageLoader.displayImage(imgs[0], holder.ivImg1, options);
                    ImageLoaderUtils.mImageLoader.displayImage(imgs[1], holder.ivImg2, options);

                    holder.ivImg1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            NavigateManager.startViewPagerImageActivity(mActivity, 0, image_url);
                        }
                    });
                    holder.ivImg2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            NavigateManager.startViewPagerImageActivity(mActivity, 1, image_url);
                        }
                    });
                    break;
                case 3:
                    holder.ivImg1.setVisibility(View.VISIBLE);
                    holder.ivImg2.setVisibility(View.VISIBLE);
                    holder.ivImg3.setVisibility(View.VISIBLE);
                    holder.ivImg4.setVisibility(View.INVISIBLE);
                    ImageLoaderUtils.mImageLoader.displayImage(imgs[0], holder.ivImg1, options);
                    ImageLoaderUtils.mImageLoader.displayImage(imgs[1], holder.ivImg2, options);
                    ImageLoaderUtils.mImageLoader.displayImage(imgs[2], holder.ivImg3, options);

                    holder.ivImg1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            NavigateManager.startViewPagerImageActivity(mActivity, 0, image_url);
                        }
                    });
                    holder.ivImg2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            NavigateManager.startViewPagerImageActivity(mActivity, 1, image_url);
                        }
                    });
                    holder.ivImg3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            NavigateManager.startViewPagerImageActivity(mActivity, 2, image_url);
                        }
                    });
                    break;
                // Four photos fill every slot, and indexes 0 to 3 match the positions in imgs.
                case 4:
                    holder.ivImg1.setVisibility(View.VISIBLE);
                    holder.ivImg2.setVisibility(View.VISIBLE);
                    holder.ivImg3.setVisibility(View.VISIBLE);
                    holder.ivImg4.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.mImageLoader.displayImage(imgs[0], holder.ivImg1, options);
                    ImageLoaderUtils.mImageLoader.displayImage(imgs[1], holder.ivImg2, options);
                    ImageLoaderUtils.mImageLoader.displayImage(imgs[2], holder.ivImg3, options);
                    ImageLoaderUtils.mImageLoader.displayImage(imgs[3], holder.ivImg4, options);

                    holder.ivImg1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            NavigateManager.startViewPagerImageActivity(mActivity, 0, image_url);
                        }
                    });
                    holder.ivImg2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            NavigateManager.startViewPagerImageActivity(mActivity, 1, image_url);
                        }
                    });
                    holder.ivImg3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            NavigateManager.startViewPagerImageActivity(mActivity, 2, image_url);
                        }
                    });
                    holder.ivImg4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            NavigateManager.startViewPagerImageActivity(mActivity, 3, image_url);
                        }
                    });
                    break;
            }
        }

        // Only the first kitchen reply is displayed; any further entries in children are not
        // shown. Its text gets a bracketed prefix, and that same prefix is passed to
        // SpecialViewUtil.getSpannableString as the second argument.
        List<KitchenCommentItemChildren> children = item.getChildren();
        if (children != null && children.size() > 0) {
            KitchenCommentItemChildren itemChildren = children.get(0);
            holder.tvKitchenCommentContent.setText(SpecialViewUtil.getSpannableString("[家厨回复] " + itemChildren.getContent(), "[家厨回复]"));
            holder.tvKitchenCommentTime.setText(itemChildren.getCreate_time());
        } else {
            holder.llKitchenComment.setVisibility(View.GONE);
        }

        // The platform replies get the same handling as the kitchen reply, with their own prefix
        // and their own section.
        List<KitchenCommentItemChildren> platform = item.getPlatform();
        if (platform != null && platform.size() > 0) {
            KitchenCommentItemChildren itemPlatform = platform.get(0);
            holder.tvPlatformComment.setText(SpecialViewUtil.getSpannableString("[平台回复] " + itemPlatform.getContent(), "[平台回复]"));
            holder.tvPlatformCommentTime.setText(itemPlatform.getCreate_time());
        } else {
            holder.llPlatformComment.setVisibility(View.GONE);
        }
        // The inflated or recycled view goes back to the list, which may hand it in again as
        // convertView for later positions.
        return convertView;
    }

    /**
     * Holds the row widgets, found once per inflated view, so that repeated getView calls skip id
     * lookups.
     */
    static class ViewHolder {
        @Bind(R.id.civ_img)
        CircularImageView civImg;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.rb_star)
        RatingBar rbStar;
        @Bind(R.id.tv_comment_content)
        TextView tvCommentContent;
        @Bind(R.id.iv_img1)
        ImageView ivImg1;
        @Bind(R.id.iv_img2)
        ImageView ivImg2;
        @Bind(R.id.iv_img3)
        ImageView ivImg3;
        @Bind(R.id.iv_img4)
        ImageView ivImg4;
        @Bind(R.id.ll_img_container)
        LinearLayout llImgContainer;
        @Bind(R.id.fl_praise)
        FlowView flPraise;
        @Bind(R.id.ll_praise)
        LinearLayout llPraise;
        @Bind(R.id.tv_comment_time)
        TextView tvCommentTime;
        @Bind(R.id.tv_express_type)
        TextView tvExpressType;
        @Bind(R.id.tv_kitchen_comment_content)
        TextView tvKitchenCommentContent;
        @Bind(R.id.tv_kitchen_comment_time)
        TextView tvKitchenCommentTime;
        @Bind(R.id.ll_kitchen_comment)
        LinearLayout llKitchenComment;
        @Bind(R.id.tv_platform_comment)
        TextView tvPlatformComment;
        @Bind(R.id.tv_platform_comment_time)
        TextView tvPlatformCommentTime;
        @Bind(R.id.ll_platform_comment)
        LinearLayout llPlatformComment;

        /**
         * The fields are null until ButterKnife.bind fills them, so binding must come first. The
         * content typeface is then applied to the eight text views once, when the row is created,
         * rather than on every getView call.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            SetTypefaceUtils.setContentTypeface(tvName, tvCommentContent, tvCommentTime,
                    tvKitchenCommentContent, tvKitchenCommentTime, tvPlatformComment,
                    tvPlatformCommentTime, tvExpressType);
        }
    }
}
