/*
 * Fills a list row for one kitchen: name, status text, cook avatar, sales and rating, address,
 * delivery line, activity tags and a horizontal strip of up to five recommended-dish images.
 * getView inflates the row once, keeps its views in a ViewHolder stored as the view's tag, and on
 * every call rebinds those views from the KitchenEntity at that position. Views with dynamic
 * children are cleared before new children are added, so recycled rows don't carry old content.
 * The image slot width is computed once in the constructor from the screen width. Tapping the
 * image strip or the row writes two global source markers and opens the kitchen detail screen.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.KitchenEntity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.view.custom.FlowLayout;

import java.util.List;

/**
 * Item storage, getItem and mInflater come from BaseListAdapter; this class supplies the row
 * binding.
 */
public class HistroyAdapter extends BaseListAdapter<KitchenEntity> {

    private Context             mContext;
    private List<KitchenEntity> mKitchenList;
    /**
     * Width in pixels of one recommended-dish slot, fixed at construction. Slot height is two
     * thirds of it, and the see-more slot's width is also two thirds of it.
     */
    private int kitchenItemImageWidth;

    public HistroyAdapter(Context context, List<KitchenEntity> kitchenList) {
        super(context, kitchenList);
        mContext = context;
        mKitchenList = kitchenList;
        // Each slot is the screen width minus 35dp, divided by 2.4. With a 1080 px screen and
        // dip2px returning 105, (1080 - 105) / 2.4 = 406.25, truncated to 406; the slot height is
        // then 406 * 2 / 3 = 270.
        kitchenItemImageWidth = (int) ((GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px(mContext, 35)) / 2.4);
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        final ViewHolder holder;
        // A null contentView means no recycled row is available. The holder is created and stored
        // as the tag only in that case, and reused rows fetch it back from the tag.
        if (contentView == null) {
            contentView = mInflater.inflate(R.layout.item_main_home_kitchen_ab, null);
            holder = new ViewHolder(contentView);
            // Typefaces and the small-screen text sizes are applied only when the row is created.
            // They don't depend on the data, so recycled rows keep them.
            setContentTypeface(holder.mCookFrom, holder.mDistribution, holder.mKitchenAddress, holder.mMonthSale, holder.mKitchenStar,
                    holder.mKitchenAddressStatus, holder.mKitchenName, holder.mBusinessStatus, holder.mKitchenAddressDistance, holder.mStartMoney);

            // Screens 750 px wide or narrower get smaller name and status text.
            if (GlobalParams.SCREEN_WIDTH <= 750) {
                holder.mKitchenName.setTextSize(19);
                holder.mBusinessStatus.setTextSize(14);
            }

            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }
        final KitchenEntity entity = getItem(position);

        // With no entity at this position, the row is returned without any of the binding below.
        if (entity == null) return contentView;

        // An empty or null kitchen name shows the placeholder "暂无" instead.
        holder.mKitchenName.setText(TextUtils.isEmpty(entity.getKitchen_name()) ? "暂无" : entity.getKitchen_name());
        //厨师头像
        ImageLoaderUtils.mImageLoader.displayImage(entity.getCook_image_url(), holder.mCookAvatar, ImageLoaderUtils.mCookHeaderSmallOptions);
        //厨房标识
        if (!TextUtils.isEmpty(entity.getKitchen_flag())) {
            holder.mKitchenFlag.setVisibility(View.VISIBLE);
            ImageLoaderUtils.mImageLoader.displayImage(entity.getKitchen_flag(), holder.mKitchenFlag, ImageLoaderUtils.mSplashOptions);
        } else {
            holder.mKitchenFlag.setVisibility(View.GONE);
        }
        //厨房状态
        String kitchenStatusContent;
        // When a notice is present it is put before the tip with a comma, so notice "A" and tip
        // "B" give "A,B". The status line is hidden when the result is empty.
        if (StringUtil.isEmpty(entity.getKitchen_notice())) {
            kitchenStatusContent = entity.getKitchen_tip();
        } else {
            kitchenStatusContent = entity.getKitchen_notice() + "," + entity.getKitchen_tip();
        }
        holder.mBusinessStatus.setVisibility(TextUtils.isEmpty(kitchenStatusContent) ? View.GONE : View.VISIBLE);
        holder.mBusinessStatus.setText(kitchenStatusContent);
        // Only kitchens whose tod_in_business equals 1 update the buy badge; for all others,
        // mBuyLayout and mDoingNum are left unchanged.
        if (entity.getTod_in_business() == 1) {
            if (entity.kitchenCount == 0) {
                holder.mBuyLayout.setVisibility(View.GONE);
                holder.mDoingNum.setText("0");
            } else {
                holder.mBuyLayout.setVisibility(View.VISIBLE);
                // The badge count is capped for display: 150 shows "99+", 99 shows "99", and 0
                // hides the badge.
                if (entity.kitchenCount > 99) {
                    holder.mDoingNum.setText("99+");
                } else {
                    holder.mDoingNum.setText(String.valueOf(entity.kitchenCount));
                }
            }
        }
        //籍贯
        holder.mCookFrom.setVisibility(TextUtils.isEmpty(entity.getNative_place()) ? View.GONE : View.VISIBLE);
        holder.mCookFrom.setText("" + entity.getNative_place());
        //月销量
        holder.mMonthSale.setVisibility(entity.getMonth_sale() > 0 ? View.VISIBLE : View.GONE);
        // Sales above 300 are shown as "300+", so 450 becomes 月售300+单 and 120 becomes 月售120单. Zero
        // or a negative value hides the line.
        holder.mMonthSale.setText("月售" + (entity.getMonth_sale() > 300 ? "300+" : entity.getMonth_sale() + "") + "单");
        //厨房评分
        holder.mKitchenStar.setVisibility(entity.getStar() > 0 ? View.VISIBLE : View.GONE);
        holder.mKitchenStar.setText(entity.getStar() + "分");
        if (StringUtil.isEmpty(entity.getDispatch_threshold())) {
            holder.mStartMoney.setVisibility(View.GONE);
        } else {
            holder.mStartMoney.setVisibility(View.VISIBLE);
            holder.mStartMoney.setText(entity.getDispatch_threshold() + "元起订");
        }
        // Recommendation children are removed before adding, because a recycled row would
        // otherwise keep the previous item's message view.
        holder.mRecommend.removeAllViews();
        if (!StringUtil.isEmpty(entity.getRecommend_msg())) {
            holder.mRecommend.setVisibility(View.VISIBLE);
            holder.mRecommend.addView(addView(entity.getRecommend_msg()));
        } else {
            holder.mRecommend.setVisibility(View.GONE);
        }
        //地址
        holder.mKitchenAddress.setText("" + entity.getKitchen_address());
        holder.mKitchenAddressDistance.setText("" + entity.getDistance());
        // The address status shows only when both is_distr and over_distr_radius are 1.
        holder.mKitchenAddressStatus.setVisibility(entity.getIs_distr() == 1 && entity.getOver_distr_radius() == 1 ? View.VISIBLE : View.GONE);

        final List<KitchenEntity.RecommendDishesBean> recommendImageList = entity.recommend_dishes;//推荐的图片列表
        RelativeLayout[] rlImages = new RelativeLayout[]{holder.mImageLayout1, holder.mImageLayout2,
                holder.mImageLayout3, holder.mImageLayout4, holder.mImageLayout5};
        ImageView[] ivImages = new ImageView[]{holder.mImage1, holder.mImage2, holder.mImage3,
                holder.mImage4, holder.mImage5};
        TextView[] ivNewImages = new TextView[]{holder.mTvNewDish1, holder.mTvNewDish2, holder.mTvNewDish3,
                holder.mTvNewDish4, holder.mTvNewDish5};
        int count;
        if (recommendImageList == null || recommendImageList.size() == 0) {
            holder.mImageContainer.setVisibility(View.GONE);
        } else {
            holder.mImageContainer.setVisibility(View.VISIBLE);
            // Resets the horizontal scroll so a recycled row doesn't open at the previous item's
            // offset.
            holder.mHorizontalScrollView.scrollTo(0, 0);
            // 有更多菜品时多占一个"查看更多"位置
            if (entity.getHas_more_dish() == 1) {
                // The extra slot for has_more_dish can push count past the five slots. For
                // example, 5 dishes plus has_more_dish gives 6; no index reaches count - 1, so all
                // five slots show dishes and none shows the icon. 5 dishes without it gives 5, and
                // slot 4 shows the icon instead of the fifth dish.
                count = recommendImageList.size() + 1;
            } else {
                count = recommendImageList.size();
            }
            // All five slots are visited on every bind, so slots beyond count are hidden again
            // after an earlier item used them.
            for (int i = 0; i < rlImages.length; i++) {
                // The holder's existing LayoutParams object is edited in place and reapplied at
                // the end of the iteration. The cast relies on each slot being a child of a
                // LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlImages[i].getLayoutParams();
                layoutParams.width = kitchenItemImageWidth;
                layoutParams.height = kitchenItemImageWidth * 2 / 3;
                if (i < count) {
                    rlImages[i].setVisibility(View.VISIBLE);
                    ivNewImages[i].setVisibility(View.GONE);
                    // The last visible slot gets a 15dp right margin and the others get 10dp.
                    layoutParams.rightMargin = DensityUtil.dip2px(mContext, i == count - 1 ? 15 : 10);
                    // The "see more" icon appears in the fifth slot, or in the extra slot after
                    // fewer than four dishes. For example, 4 dishes plus has_more_dish gives count
                    // 5, so slot index 4 becomes the icon.
                    if (i == count - 1 && (count == 5 || i >= recommendImageList.size())) {
                        layoutParams.width = kitchenItemImageWidth * 2 / 3;
                        ivImages[i].setImageResource(R.drawable.icon_main_home_img_see_more);
                        ivNewImages[i].setVisibility(View.GONE);
                    } else {
                        // Reaching here means i is below the dish list size, so get(i) is in
                        // range. The only index that can equal the size is count - 1 under
                        // has_more_dish, and the see-more branch takes it.
                        if (TextUtils.isEmpty(recommendImageList.get(i).url)) {
                            // When the url is empty, the slot is hidden, and the tag, the image
                            // load and this slot's setLayoutParams call are skipped.
                            rlImages[i].setVisibility(View.GONE);
                            continue;
                        }
                        if (TextUtils.isEmpty(recommendImageList.get(i).recommend_tag)) {
                            ivNewImages[i].setVisibility(View.GONE);
                        } else {
                            ivNewImages[i].setText(recommendImageList.get(i).recommend_tag);
                            setSongTiTypeface(ivNewImages[i]);
                            ivNewImages[i].setVisibility(View.VISIBLE);
                        }
                        ImageLoaderUtils.mImageLoader.displayImage(recommendImageList.get(i).url, ivImages[i], ImageLoaderUtils.noFlashOptions);
                    }
                } else {
                    // Slots past count are hidden, but they still receive the resized layout
                    // params below.
                    rlImages[i].setVisibility(View.GONE);
                }
                rlImages[i].setLayoutParams(layoutParams);
            }
        }

        //配送信息
        KitchenEntity.ExpressTagEntity expressTag = entity.getExpress_tag();
        // The delivery line shows when either part is non-empty. When both are present they are
        // joined with a middle dot, so level "A" and time "B" give "A·B"; a single part appears
        // without the dot.
        if (expressTag != null && (!TextUtils.isEmpty(expressTag.getSend_level()) || !TextUtils.isEmpty(expressTag.getSend_time()))) {
            holder.mDistribution.setVisibility(View.VISIBLE);
            StringBuilder distributionTip = new StringBuilder();
            if (!TextUtils.isEmpty(expressTag.getSend_level())) {
                distributionTip.append(expressTag.getSend_level());
                if (!TextUtils.isEmpty(expressTag.getSend_time())) {
                    distributionTip.append("·");
                }
            }
            if (!TextUtils.isEmpty(expressTag.getSend_time())) {
                distributionTip.append(expressTag.getSend_time());
            }
            holder.mDistribution.setText(distributionTip);
        } else {
            holder.mDistribution.setVisibility(View.GONE);
        }

        List<KitchenEntity.Tags> tags = entity.getActivity_list();
        // Tag views are rebuilt from scratch on every bind, so the flow layout is cleared first.
        holder.mFlowView.removeAllViews();
        if (null != tags && tags.size() > 0) {
            for (KitchenEntity.Tags tag : tags) {
                if (null == tag) continue;
                View view = View.inflate(mContext, R.layout.item_piao_dish, null);
                TextView text = (TextView) view.findViewById(R.id.text);
                ImageView img = (ImageView) view.findViewById(R.id.img);
                // A tag with no name is dropped after inflation, and its inflated view is
                // discarded rather than added.
                if (TextUtils.isEmpty(tag.name)) continue;
                text.setText(tag.name);
                SetTypefaceUtils.setContentTypeface(text);
                if (!TextUtils.isEmpty(tag.icon)) {
                    ImageLoaderUtils.mImageLoader.displayImage(tag.icon, img, ImageLoaderUtils.noFlashOptions);
                } else {
                    // Each tag view is freshly inflated, so hiding its icon here never has to be
                    // undone for a later item.
                    img.setVisibility(View.GONE);
                }
                holder.mFlowView.addView(view);
            }

            // The flow layout is shown whenever the list is non-empty, even if every entry was
            // skipped and it has no children.
            holder.mFlowView.setVisibility(View.VISIBLE);
        } else {
            holder.mFlowView.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind and capture this call's final entity, so a recycled
        // row navigates to the kitchen it currently shows.
        holder.mImageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The two global markers are written before navigating, and both click handlers
                // set the same values.
                GlobalParams.ORDER_FROM = "home3.1";
                GlobalParams.KITCHEN_FROM = "rank";
                NavigateManager.gotoKitchenDetailV2Activity(mContext, entity.getKitchen_id());
            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                GlobalParams.ORDER_FROM = "home3.1";
                GlobalParams.KITCHEN_FROM = "rank";
                NavigateManager.gotoKitchenDetailV2Activity(mContext, entity.getKitchen_id());
            }
        });

        return contentView;
    }

    /**
     * Builds one recommendation item. An empty string makes the text INVISIBLE, so the item still
     * takes up its space. getView only calls this with a non-empty message.
     */
    public View addView(String str) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_flow, null);
        TextView text = (TextView) view.findViewById(R.id.text);
        if (!TextUtils.isEmpty(str)) {
            text.setText(str);
        } else {
            text.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tv_kitchen_name) TextView mKitchenName;
        @Bind(R.id.tv_business_status) TextView mBusinessStatus;
        @Bind(R.id.tv_cook_from) TextView mCookFrom;
        @Bind(R.id.tv_month_sale) TextView mMonthSale;
        @Bind(R.id.tv_kitchen_star) TextView mKitchenStar;
        @Bind(R.id.tv_start_money) TextView mStartMoney;
        @Bind(R.id.ll_address) LinearLayout mAddress;
        @Bind(R.id.recommend_layout) LinearLayout mRecommend;
        @Bind(R.id.iv_image1) ImageView mImage1;
        @Bind(R.id.rl_image1) RelativeLayout mImageLayout1;
        @Bind(R.id.iv_image2) ImageView mImage2;
        @Bind(R.id.rl_image2) RelativeLayout mImageLayout2;
        @Bind(R.id.iv_image3) ImageView mImage3;
        @Bind(R.id.rl_image3) RelativeLayout mImageLayout3;
        @Bind(R.id.iv_image4) ImageView mImage4;
        @Bind(R.id.rl_image4) RelativeLayout mImageLayout4;
        @Bind(R.id.iv_image5) ImageView mImage5;
        @Bind(R.id.rl_image5) RelativeLayout mImageLayout5;
        @Bind(R.id.ll_image_container) LinearLayout        mImageContainer;
        @Bind(R.id.horizontalScrollView) HorizontalScrollView mHorizontalScrollView;
        @Bind(R.id.tv_kitchen_address) TextView   mKitchenAddress;
        @Bind(R.id.tv_kitchen_address_distance) TextView   mKitchenAddressDistance;
        @Bind(R.id.tv_kitchen_address_status) TextView   mKitchenAddressStatus;
        @Bind(R.id.tv_distribution) TextView mDistribution;
        @Bind(R.id.flowLayout) FlowLayout mFlowView;
        @Bind(R.id.ll_content) LinearLayout mContent;
        @Bind(R.id.civ_cook_avatar) CircularImageView mCookAvatar;
        @Bind(R.id.iv_kitchen_flag) ImageView mKitchenFlag;
        @Bind(R.id.buy_layout) RelativeLayout mBuyLayout;
        @Bind(R.id.tv_doing_num) TextView mDoingNum;
        @Bind(R.id.tv_new_dish1) TextView mTvNewDish1;
        @Bind(R.id.tv_new_dish2) TextView mTvNewDish2;
        @Bind(R.id.tv_new_dish3) TextView mTvNewDish3;
        @Bind(R.id.tv_new_dish4) TextView mTvNewDish4;
        @Bind(R.id.tv_new_dish5) TextView mTvNewDish5;

        ViewHolder(View view) {
            // Throws if any bound id is missing from the given view, so the view must be inflated
            // from item_main_home_kitchen_ab, as getView does.
            ButterKnife.bind(this, view);
        }
    }
}
