/*
 * Renders each kitchen in the home list as a row showing name, status, origin, monthly sales,
 * rating, minimum order, activity tags and a strip of up to five dish pictures. getView inflates a
 * row only when no recycled view is offered, binds its views through ViewHolder and keeps the
 * holder in the row's tag. Every bind resets visibility, sizes and contents, since a recycled row
 * still carries the previous kitchen's state. Taps on the row or the picture strip set two global
 * source markers and open the kitchen detail screen.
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
import com.renrorio.huijia.utils.KitchenUtils;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.view.FlowView;

import java.util.List;

/**
 * Description: 首页榜单菜厨Adapter
 */
public class TicketKitchenAdapter extends BaseListAdapter<KitchenEntity> {
    private Context mContext;
    private List<KitchenEntity> mKitchenList;
    /**
     * Pixel width of one dish picture slot: screen width minus 35dp, divided by 2.4. On a 720px
     * screen where 35dp is 70px this gives (720 - 70) / 2.4 = 270.8, truncated to 270, with a slot
     * height of 180.
     */
    private int kitchenItemImageWidth;

    public TicketKitchenAdapter(Context context, List<KitchenEntity> kitchenList) {
        super(context, kitchenList);
        mContext = context;
        mKitchenList = kitchenList;
        kitchenItemImageWidth = (int) ((GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px(mContext, (10 + 15 + 10))) / 2.4);
    }

    static class ViewHolder {
        @Bind(R.id.tv_kitchen_name)
        TextView mKitchenName;
        @Bind(R.id.tv_business_status)
        TextView mBusinessStatus;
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
        @Bind(R.id.fl_container)
        FlowView mContainer;
        @Bind(R.id.rl_ticket)
        RelativeLayout mTicket;
        @Bind(R.id.iv_image1)
        ImageView mImage1;
        @Bind(R.id.rl_image1)
        RelativeLayout mImageLayout1;
        @Bind(R.id.iv_image2)
        ImageView mImage2;
        @Bind(R.id.rl_image2)
        RelativeLayout mImageLayout2;
        @Bind(R.id.iv_image3)
        ImageView mImage3;
        @Bind(R.id.rl_image3)
        RelativeLayout mImageLayout3;
        @Bind(R.id.iv_image4)
        ImageView mImage4;
        @Bind(R.id.rl_image4)
        RelativeLayout mImageLayout4;
        @Bind(R.id.iv_image5)
        ImageView mImage5;
        @Bind(R.id.rl_image5)
        RelativeLayout mImageLayout5;
        @Bind(R.id.ll_image_container)
        LinearLayout mImageContainer;
        @Bind(R.id.horizontalScrollView)
        HorizontalScrollView mHorizontalScrollView;
        @Bind(R.id.ll_content)
        LinearLayout mContent;
        @Bind(R.id.civ_cook_avatar)
        CircularImageView mCookAvatar;
        @Bind(R.id.iv_kitchen_flag)
        ImageView mKitchenFlag;
        @Bind(R.id.buy_layout)
        RelativeLayout mBuyLayout;
        @Bind(R.id.tv_doing_num)
        TextView mDoingNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_home_ticket_layout, null);
            holder = new ViewHolder(convertView);
            // Fonts and the small-screen text sizes are set only at inflation, because they do not
            // depend on the kitchen and a recycled row keeps them.
            setContentTypeface(holder.mCookFrom, holder.mMonthSale, holder.mKitchenStar, holder.mKitchenName, holder.mBusinessStatus, holder.mStartMoney);
            // On screens at most 750px wide, the name and status drop to 19sp and 14sp
            // (setTextSize with a float uses scaled pixels).
            if (GlobalParams.SCREEN_WIDTH <= 750) {
                holder.mKitchenName.setTextSize(19f);
                holder.mBusinessStatus.setTextSize(14f);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final KitchenEntity entity = getItem(position);
        holder.mKitchenName.setText(TextUtils.isEmpty(entity.getKitchen_name()) ? "暂无" : entity.getKitchen_name());
        ImageLoaderUtils.mImageLoader.displayImage(entity.getCook_image_url(), holder.mCookAvatar, ImageLoaderUtils.mCookHeaderSmallOptions);
        // Flag priority: the built-in new icon when is_new is 1, else the remote flag image when a
        // URL is given, else the flag is hidden.
        if (entity.getIs_new() == 1) {
            holder.mKitchenFlag.setVisibility(View.VISIBLE);
            holder.mKitchenFlag.setImageResource(R.drawable.icon_home_item_new);
        } else if (!TextUtils.isEmpty(entity.getKitchen_flag())) {
            holder.mKitchenFlag.setVisibility(View.VISIBLE);
            ImageLoaderUtils.mImageLoader.displayImage(entity.getKitchen_flag(), holder.mKitchenFlag, ImageLoaderUtils.mSplashOptions);
        } else {
            holder.mKitchenFlag.setVisibility(View.GONE);
        }
        // The status is the tip alone, or the notice, a comma and the tip when a notice exists.
        // Notice "A" with tip "B" gives "A,B". With no tip it stays null, so a notice alone is
        // never shown.
        String businessStatus = null;
        if (TextUtils.isEmpty(entity.getKitchen_tip())) {
            holder.mBusinessStatus.setVisibility(View.GONE);
        } else {
            if (StringUtil.isEmpty(entity.getKitchen_notice())) {
                businessStatus = entity.getKitchen_tip();
            } else {
                businessStatus = entity.getKitchen_notice() + "," + entity.getKitchen_tip();
            }
        }
        // Visibility is set again from the combined text, so a null status hides the view even if
        // a previous kitchen left it shown.
        holder.mBusinessStatus.setVisibility(TextUtils.isEmpty(businessStatus) ? View.GONE : View.VISIBLE);
        holder.mBusinessStatus.setText(businessStatus);
        holder.mCookFrom.setVisibility(TextUtils.isEmpty(entity.getNative_place()) ? View.GONE : View.VISIBLE);
        holder.mCookFrom.setText(entity.getNative_place() + "");
        // Sales are hidden at zero or below and capped in the text: 450 becomes 月售300+单, and 12
        // becomes 月售12单.
        holder.mMonthSale.setVisibility(entity.getMonth_sale() > 0 ? View.VISIBLE : View.GONE);
        holder.mMonthSale.setText("月售" + (entity.getMonth_sale() > 300 ? "300+" : entity.getMonth_sale() + "") + "单");
        holder.mKitchenStar.setVisibility(entity.getStar() > 0 ? View.VISIBLE : View.GONE);
        holder.mKitchenStar.setText(entity.getStar() + "分");
        if (StringUtil.isEmpty(entity.getDispatch_threshold())) {
            holder.mStartMoney.setVisibility(View.GONE);
        } else {
            holder.mStartMoney.setVisibility(View.VISIBLE);
            holder.mStartMoney.setText(entity.getDispatch_threshold() + "元起订");
        }

        List<String> activityTags = entity.getActivity_tags();
        // Tags left by the previous kitchen are cleared first. Null and empty tags are skipped,
        // and each remaining tag gets a freshly inflated chip.
        holder.mContainer.removeAllViews();
        if (activityTags != null && activityTags.size() > 0) {
            for (String activityTag : activityTags) {
                if (activityTag != null) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_kitchen_detail_ticket_item, null);
                    TextView tv = (TextView) view.findViewById(R.id.tv);
                    LinearLayout ll_bg = (LinearLayout) view.findViewById(R.id.ll_bg);
                    if (!TextUtils.isEmpty(activityTag)) {
                        tv.setText(activityTag);
                        SetTypefaceUtils.setContentTypeface(tv);
                        ll_bg.setBackgroundResource(R.drawable.bg_kitchen_detail_ticket_item_wl);
                        tv.setTextColor(mContext.getResources().getColor(R.color.c_text_black));
                        holder.mContainer.addView(view);
                    }
                }
            }
            holder.mContainer.setVisibility(View.VISIBLE);
        } else {
            holder.mContainer.setVisibility(View.GONE);
        }
        List<String> recommendImageList = KitchenUtils.getImageListByStringArr(entity.getRecommend_dish_url());
        final RelativeLayout[] relativeLayouts = {holder.mImageLayout1, holder.mImageLayout2, holder.mImageLayout3, holder.mImageLayout4, holder.mImageLayout5};
        final ImageView[] ivs = {holder.mImage1, holder.mImage2, holder.mImage3, holder.mImage4, holder.mImage5};
        if (recommendImageList == null || recommendImageList.size() == 0) {
            holder.mImageContainer.setVisibility(View.GONE);
        } else {
            holder.mImageContainer.setVisibility(View.VISIBLE);
            // A recycled row may still be scrolled sideways, so the strip returns to its start.
            holder.mHorizontalScrollView.scrollTo(0, 0);
            int size;
            // size counts the slots wanted: the pictures, plus one see-more slot when
            // has_more_dish is 1. With 3 pictures and more dishes, size is 4: slots 0 to 2 show
            // pictures, slot 3 shows the icon and slot 4 is hidden.
            if (entity.getHas_more_dish() == 1) {
                size = recommendImageList.size() + 1;
            } else {
                size = recommendImageList.size();
            }
            // Only five slots exist, so pictures past the fifth are not shown. With 5 pictures and
            // has_more_dish 1, size is 6 and slot 4 shows the fifth picture with no icon.
            for (int i = 0; i < 5; i++) {
                // Width and height are reset on every pass before any narrowing, so a slot shrunk
                // for the icon in an earlier bind returns to full size.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) relativeLayouts[i].getLayoutParams();
                layoutParams.width = kitchenItemImageWidth;
                layoutParams.height = kitchenItemImageWidth * 2 / 3;
                if (i < size) {
                    relativeLayouts[i].setVisibility(View.VISIBLE);
                    // The last visible slot gets a 15dp right margin, the others 10dp.
                    layoutParams.rightMargin = DensityUtil.dip2px(mContext, i == size - 1 ? 15 : 10);
                    // Whenever exactly five slots are used, or the last slot has no image behind it,
                    // that slot shows the see-more icon at two-thirds width, for example 270px
                    // instead of 406px.
                    if (i == size - 1 && (size == 5 || i >= recommendImageList.size())) {
                        layoutParams.width = kitchenItemImageWidth * 2 / 3;
                        ivs[i].setImageResource(R.drawable.icon_main_home_img_see_more);
                    } else {
                        ImageLoaderUtils.mImageLoader.displayImage(recommendImageList.get(i), ivs[i], ImageLoaderUtils.noFlashOptions);
                    }
                } else {
                    relativeLayouts[i].setVisibility(View.GONE);
                }
                // The params are written back for every slot, hidden ones included, so size
                // changes take effect.
                relativeLayouts[i].setLayoutParams(layoutParams);
            }
        }
        // Both listeners capture the entity bound here and are replaced on every bind, so a
        // recycled row opens the kitchen it currently shows. This one covers taps on the picture
        // strip.
        holder.mImageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The two global markers are assigned before the navigation call.
                GlobalParams.ORDER_FROM = "home3.1";
                GlobalParams.KITCHEN_FROM = "rank";
                NavigateManager.gotoKitchenDetail(mContext, entity.getKitchen_id());
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                GlobalParams.ORDER_FROM = "home3.1";
                GlobalParams.KITCHEN_FROM = "rank";
                NavigateManager.gotoKitchenDetail(mContext, entity.getKitchen_id());
            }
        });
        return convertView;
    }

    /**
     * Inflates a flow item showing the given text; the text is hidden when empty.
     */
    public View addView(String item) {
        // Inflated without a parent, so the layout params on the root of item_comment_flow are not
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_flow, null);
        TextView tv = (TextView) view.findViewById(R.id.text);
        if (!TextUtils.isEmpty(item)) {
            tv.setText(item);
        } else {
            // INVISIBLE rather than GONE keeps the text's space, so an empty item still takes its
            // place in the flow.
            tv.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
