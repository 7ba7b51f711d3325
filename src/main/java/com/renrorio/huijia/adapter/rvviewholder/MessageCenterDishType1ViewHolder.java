/*
 * Binds a "new dish" card in the message list. refreshData takes the StewardDishItem from the
 * message and fills a fixed title, an optional shelf time, the image, a two-size price line, the
 * kitchen, the name, an optional star count and one label view per tag. A click then opens that
 * dish's detail page through NavigateManager. When the host is StewardActivity, the host is
 * finished first and the page opens 400 ms later.
 */
package com.renrorio.huijia.adapter.rvviewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.StewardDishItem;
import com.renrorio.huijia.model.StewardMessageCenterItem;
import com.renrorio.huijia.ui.activity.StewardActivity;
import com.renrorio.huijia.utils.ImageLoaderUtils;

/**
 * 消息页菜品类型一
 */
public class MessageCenterDishType1ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private Context mContext;
    /**
     * Cached once and reused for every label view that fillDishLables inflates.
     */
    private LayoutInflater mInflater;

    private TextView tvTitle;
    private TextView tvTime;
    private ImageView ivDishImage;
    private TextView tvDishPrice;
    private TextView tvDishKitchen;
    private TextView tvDishName;
    private TextView tvStarsNum;
    private LinearLayout llDishLabels;

    private ImageLoader mImageLoader;
    /**
     * Reassigned on every non-null refresh, even to null. In that case the views keep their old
     * content and clicks do nothing.
     */
    private StewardDishItem mStewardDishItem;

    private MessageCenterDishType1ViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mImageLoader = ImageLoaderUtils.mImageLoader;
        initView();
    }

    public static MessageCenterDishType1ViewHolder newInstance(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_messagecenter_dishtype1, parent, false);
        return new MessageCenterDishType1ViewHolder(view, context);
    }

    private void initView() {
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        ivDishImage = (ImageView) itemView.findViewById(R.id.iv_dish_image);
        tvDishPrice = (TextView) itemView.findViewById(R.id.tv_dish_price);
        tvDishKitchen = (TextView) itemView.findViewById(R.id.tv_dish_kitchen);
        tvDishName = (TextView) itemView.findViewById(R.id.tv_dish_name);
        tvStarsNum = (TextView) itemView.findViewById(R.id.tv_stars_num);
        llDishLabels = (LinearLayout) itemView.findViewById(R.id.ll_dish_labels);
        itemView.setOnClickListener(this);
    }

    /**
     * 刷新数据
     * @param messageCenterItem
     */
    public void refreshData(StewardMessageCenterItem messageCenterItem){
        if(messageCenterItem != null){
            mStewardDishItem = messageCenterItem.getNewDishItem();
            if(mStewardDishItem != null){
                // The title is a fixed literal for this card type, independent of the data.
                tvTitle.setText("新菜上架");

                // Visibility and text are set separately, so the time text is updated even while
                // hidden.
                tvTime.setVisibility(mStewardDishItem.isShowPutawayTime() ? View.VISIBLE : View.GONE);
                tvTime.setText(mStewardDishItem.getPutawayTime());

                mImageLoader.displayImage(mStewardDishItem.getDishImgUrl(), ivDishImage, ImageLoaderUtils.noFlashOptions);

                // The rice price is passed through but is printed only when the dish includes a
                // staple.
                setDishPriceTextSize(mStewardDishItem.getDishPrice(), mStewardDishItem.isHas_staple(), mStewardDishItem.getRicePrice());

                tvDishKitchen.setText("来自" + mStewardDishItem.getDishKitchenName());
                tvDishName.setText(mStewardDishItem.getDishName());

                tvStarsNum.setVisibility(mStewardDishItem.isShowStarsNum() ? View.VISIBLE : View.GONE);
                tvStarsNum.setText(mStewardDishItem.getStarsNum());

                //菜品标签
                fillDishLables();
            }
        }
    }

    /**
     * Clears the container, then adds one inflated label for each non-empty tag; null or empty
     * tags are skipped.
     */
    private void fillDishLables() {
        llDishLabels.removeAllViews();
        for (String dishLabel : mStewardDishItem.getDish_tag()) {
            if (!TextUtils.isEmpty(dishLabel)) {
                // Inflated with attachToRoot false so the container's layout params apply, then
                // added by hand.
                TextView dishLabelItem = (TextView) mInflater.inflate(R.layout.item_dish_label, llDishLabels, false);
                dishLabelItem.setText(dishLabel);
                llDishLabels.addView(dishLabelItem);
            }
        }
    }

    private void setDishPriceTextSize(String dishPrice, boolean hasStaple, String mealPrice) {
        // Example: dishPrice "12", hasStaple true, mealPrice "2" gives "12元·含米饭2元" (9 chars). The
        // span covers indices 2 to 9 at 60% size, so only "12" stays full size. Without a staple
        // the text is "12元" and only 元 shrinks.
        String priceStr = dishPrice + "元" + (hasStaple ? "·含米饭" + mealPrice + "元" : "");
        SpannableString priceSpann = new SpannableString(priceStr);
        priceSpann.setSpan(new RelativeSizeSpan(0.6f), dishPrice.length(), priceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDishPrice.setText(priceSpann);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Nothing to open until a dish has been bound.
        if(mStewardDishItem == null) return;
        jumpDishDetail();
    }

    /**
     * 跳转到菜品详情页面
     */
    private void jumpDishDetail(){
        // The host is finished first, and the detail page opens 400 ms later on the item view's
        // handler.
        if(mContext instanceof StewardActivity){
            ((StewardActivity)mContext).finish();
            itemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openDishDetail();
                }
            }, 400L);
        } else {
            openDishDetail();
        }
    }

    private void openDishDetail(){
        // The dish id must be a decimal integer string, or parseInt throws NumberFormatException.
        // mContext must be an Activity for the cast.
        NavigateManager.gotoDishDetailActivity(
                (Activity)mContext,
                Integer.parseInt(mStewardDishItem.getDish_id()),
                true);
    }
}
