/*
 * Draws an order's status history as a vertical timeline, and keeps a countdown for a status that
 * is waiting. getView sets the dot and connecting lines of each row from its position. It can
 * place a banner image taken from MPageData in row 1. The status code decides how the subtitle
 * behaves: a countdown, a dial link, a map link or a call to the kitchen. getView and
 * changeRemainingTime share the countdown state (remainingTime, tvRemainingTime, remainingStr).
 * changeRemainingTime must be called again and again from outside, and when the count reaches zero
 * it posts type_cancel_order. The click handlers call into mActivity, which only the
 * three-argument constructor sets.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.MPageData;
import com.renrorio.huijia.model.OrderStatusData;
import com.renrorio.huijia.model.OrderStatusItem;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.OrderDetailActivity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.SpecialViewUtil;
import com.renrorio.huijia.utils.StringUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单状态列表
 */
public class OrderStatusAdapter extends BaseListAdapter<OrderStatusItem> {

    /**
     * Set through setMPageData. When it is non-null, the row at position 1 shows its image and
     * opens its URL when tapped.
     */
    private MPageData mPageData;
    private OrderStatusData mStatusData;
    private OrderDetailActivity mActivity;
    /**
     * The seconds are captured once, from the first row with status 0 or 101 that is bound. The
     * target view follows the latest such row bound.
     */
    private TextView tvRemainingTime;
    /**
     * Seconds left on the countdown. It is taken from an item only while tvRemainingTime is still
     * null, and after that only changeRemainingTime lowers it.
     */
    private int remainingTime = 0;
    /**
     * remainingStr holds the bg_msg of the last status-101 row bound and is used as the prefix of
     * the countdown text. remainingTimeStr holds the last full text written.
     */
    private String remainingTimeStr, remainingStr = null;
    /**
     * Only stored and returned through its getter and setter.
     */
    private Bitmap mMapImage;

    public OrderStatusAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * This is the only constructor that sets mActivity, which the dial, kitchen-call, map and
     * banner click handlers use.
     */
    public OrderStatusAdapter(OrderDetailActivity holder, List<OrderStatusItem> data, OrderStatusData statusData) {
        super(holder, data);
        mActivity = holder;
        mStatusData = statusData;
    }

    static class ViewHolder {
        @Bind(R.id.rl_img_container)
        RelativeLayout rlImgContainer;
        @Bind(R.id.view_line_top)
        View viewLineTop;
        @Bind(R.id.iv_status_img)
        ImageView ivStatusImg;
        @Bind(R.id.view_line_bottom)
        View viewLineBottom;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_sub_title)
        TextView tvSubTitle;
        @Bind(R.id.iv_img)
        ImageView ivImg;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_map)
        TextView tvMap;
        /**
         * The title's bottom margin as set in the layout, captured when the holder is created.
         * getView restores it for rows that show a subtitle.
         */
        int titleBottomMargin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            titleBottomMargin = ((RelativeLayout.LayoutParams) tvTitle.getLayoutParams()).bottomMargin;
        }
    }

    /**
     * This is reassigned on every getView call, so it holds the most recently bound row.
     * changeRemainingTime reads the status from the target view's tag instead.
     */
    OrderStatusItem item = null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_status_layout, null);
            mViewHolder = new ViewHolder(convertView);
            setContentTypeface(mViewHolder.tvTitle, mViewHolder.tvSubTitle, mViewHolder.tvTime, mViewHolder.tvMap);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        item = getItem(position);
        // The image container is hidden by default, because a recycled view may have shown it for
        // row 1.
        mViewHolder.rlImgContainer.setVisibility(View.GONE);
        // Concatenating with "" turns a null message into the text "null" instead of passing null
        // to setText.
        mViewHolder.tvTitle.setText(item.getUpdate_msg() + "");
        mViewHolder.tvTime.setText(item.getUpdate_date() + " " + item.getUpdate_time());

        item.getIcon();
        LinearLayout.LayoutParams lp;
        ViewGroup.LayoutParams params = mViewHolder.ivStatusImg.getLayoutParams();

        // There are four layouts. A single row or the first row gets the 36dp icon; the last row
        // and the middle rows get an 8dp dot. For example, with 3 rows: row 0 has no top line and
        // a 20dp top spacer, row 1 has both lines, and row 2 has no bottom line.
        if (getCount() == 1) {// 只有1个状态时
            mViewHolder.viewLineTop.setVisibility(View.INVISIBLE);
            mViewHolder.viewLineBottom.setVisibility(View.INVISIBLE);
            // The single-row case does not change the top line's height, so a recycled view keeps
            // the height it had before.
            params.width = DensityUtil.dip2px(mContext, 36);
            params.height = params.width;
            mViewHolder.ivStatusImg.setLayoutParams(params);
            mViewHolder.ivStatusImg.setImageResource(R.drawable.icon_order_last_step);
        } else if (position == 0) {//订单第一个状态
            lp = (LinearLayout.LayoutParams) mViewHolder.viewLineTop.getLayoutParams();
            lp.height = DensityUtil.dip2px(mContext, 20);
            mViewHolder.viewLineTop.setLayoutParams(lp);
            mViewHolder.viewLineTop.setVisibility(View.INVISIBLE);
            mViewHolder.viewLineBottom.setVisibility(View.VISIBLE);
            params.width = DensityUtil.dip2px(mContext, 36);
            params.height = params.width;
            mViewHolder.ivStatusImg.setLayoutParams(params);
            mViewHolder.ivStatusImg.setImageResource(R.drawable.icon_order_last_step);
        } else if (position == getCount() - 1) {//订单最后一个状态
            lp = (LinearLayout.LayoutParams) mViewHolder.viewLineTop.getLayoutParams();
            lp.height = DensityUtil.dip2px(mContext, 28);
            mViewHolder.viewLineTop.setLayoutParams(lp);
            mViewHolder.viewLineTop.setVisibility(View.VISIBLE);
            mViewHolder.viewLineBottom.setVisibility(View.INVISIBLE);
            params.width = DensityUtil.dip2px(mContext, 8);
            params.height = params.width;
            mViewHolder.ivStatusImg.setLayoutParams(params);
            mViewHolder.ivStatusImg.setImageResource(R.drawable.bg_red_round_4x4);
        } else {//订单其他状态
            lp = (LinearLayout.LayoutParams) mViewHolder.viewLineTop.getLayoutParams();
            lp.height = DensityUtil.dip2px(mContext, 28);
            mViewHolder.viewLineTop.setLayoutParams(lp);
            mViewHolder.viewLineTop.setVisibility(View.VISIBLE);
            mViewHolder.viewLineBottom.setVisibility(View.VISIBLE);
            params.width = DensityUtil.dip2px(mContext, 8);
            params.height = params.width;
            mViewHolder.ivStatusImg.setLayoutParams(params);
            mViewHolder.ivStatusImg.setImageResource(R.drawable.bg_red_round_4x4);
        }

        // Only the second row can carry the image, and only after setMPageData has been given a
        // non-null value.
        if (position == 1 && mPageData != null) {//图片
            mViewHolder.rlImgContainer.setVisibility(View.VISIBLE);
            // image_size is read as "W*H" only when it is non-empty and contains "*". Otherwise
            // the ratio falls back to 345 by 140.
            boolean isHaveSize = StringUtil.isEmpty(mPageData.getImage_size()) || !mPageData.getImage_size().contains("*") ? false : true;
            int imgW = isHaveSize ? Integer.valueOf(mPageData.getImage_size().split("\\*")[0]) : 345;
            int imgH = isHaveSize ? Integer.valueOf(mPageData.getImage_size().split("\\*")[1]) : 140;
            RelativeLayout.LayoutParams imgLayoutParams = (RelativeLayout.LayoutParams) mViewHolder.rlImgContainer.getLayoutParams();
            float w = GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px(mContext, 85);
            // The height keeps the image's ratio at the available width. For example, if the width
            // is 1080px minus a dip2px(85) of 255, then w = 825. With size "690*280", h = 825 /
            // 690 × 280 ≈ 334.8, which is stored as 334.
            float h = (w / imgW) * imgH;
            imgLayoutParams.height = (int) h;
            mViewHolder.rlImgContainer.setLayoutParams(imgLayoutParams);

            //显示
            ImageLoaderUtils.mImageLoader.displayImage(mPageData.getImage_url(), mViewHolder.ivImg, ImageLoaderUtils.mOptions);
            //点击图片打开网页
            mViewHolder.rlImgContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    NavigateManager.gotoHtmlActivity(mActivity, mPageData.getUrl());
                }
            });
        }

        // Clickability and the map link are reset before the switch, because a recycled row may
        // still carry them from another status.
        mViewHolder.tvSubTitle.setClickable(false);
        mViewHolder.tvMap.setVisibility(View.GONE);
        mViewHolder.tvSubTitle.setText(item.getBg_msg() + " ");
        // The tag lets changeRemainingTime check which status this view shows now, after
        // recycling.
        mViewHolder.tvSubTitle.setTag(item);
        switch (item.getStatus()) {
            case 0:
                // Only the first countdown row bound sets the seconds. Later binds only move the
                // target view.
                if (tvRemainingTime == null) {
                    remainingTime = item.getRemaining();
                }
                tvRemainingTime = mViewHolder.tvSubTitle;
                break;
            case 101:
                remainingStr = item.getBg_msg();
                if (tvRemainingTime == null) {
                    remainingTime = item.getRemaining();
                }
                tvRemainingTime = mViewHolder.tvSubTitle;
                if (remainingTime > 0) {
                    // Shows the countdown text at once, instead of waiting for the next
                    // changeRemainingTime call.
                    RemainingTime(item.getRemaining());
                }
                break;
            case 400:
                final String phone = item.getDm_phone();
                mViewHolder.tvSubTitle.setText(SpecialViewUtil.getSpannableString(item.getBg_msg(), phone));
                mViewHolder.tvSubTitle.setClickable(true);
                mViewHolder.tvSubTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // ACTION_DIAL opens the dialer with the number filled in; it does not
                        // place the call.
                        Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        mActivity.startActivity(intentPhone);
                    }

                });
                break;
            case 404:
            // Both 404 and 405 only reveal the map link. Its listener is attached below for every
            // row.
            case 405:
                mViewHolder.tvMap.setVisibility(View.VISIBLE);
                break;
            case 600:
                mViewHolder.tvSubTitle.setText(SpecialViewUtil.getSpannableString(item.getBg_msg(), "联系家厨"));
                mViewHolder.tvSubTitle.setClickable(true);
                mViewHolder.tvSubTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mActivity.callKitchen();
                    }
                });
                break;
            case 100:
                // The text is blanked, but the visibility set below still follows bg_msg. So a
                // non-empty bg_msg leaves an empty subtitle that is still visible.
                mViewHolder.tvSubTitle.setText("");
                break;
        }

        // The listener is set on every row, even when tvMap is hidden, so taps only reach it on
        // rows where tvMap is visible.
        mViewHolder.tvMap.setOnClickListener(new View.OnClickListener(){
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mActivity.gotoHJKitchenMapActivity();
            }
        });
        mViewHolder.tvSubTitle.setVisibility(TextUtils.isEmpty(item.getBg_msg()) ? View.GONE : View.VISIBLE);
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mViewHolder.tvTitle.getLayoutParams();
        // With no subtitle the title gets a fixed 20dp bottom margin. Otherwise it gets the margin
        // captured from the layout, so switching back after recycling restores the original
        // spacing.
        if (mViewHolder.tvSubTitle.getVisibility() == View.GONE) {
            rlp.bottomMargin = DensityUtil.dip2px(mContext, 20);
        } else {
            rlp.bottomMargin = mViewHolder.titleBottomMargin;
        }
        mViewHolder.tvTitle.setLayoutParams(rlp);
        return convertView;
    }

    /**
     * Moves the given map's camera straight to the update with moveCamera, without animating.
     */
    private void changeCamera(AMap amap, CameraUpdate update) {
        amap.moveCamera(update);
    }


    /**
     * 更新剩余时间倒计时
     */
    public void changeRemainingTime() {
        // The guard also keeps the view's tag non-null, since tvRemainingTime is only set in getView
        // after its tag is set. Each call takes one second off before showing the result: 125 becomes
        // 124, shown as 2分4秒.
        if (remainingTime > 0 && tvRemainingTime != null) {
            // Because the guard requires remainingTime > 0, it never goes below zero.
            remainingTime--;
            int minute = remainingTime / 60;
            int second = remainingTime % 60;
            // Status 101 keeps the bg_msg prefix and status 0 shows only the time. A view now
            // showing another status is left alone.
            OrderStatusItem shown = (OrderStatusItem) tvRemainingTime.getTag();
            if (shown.getStatus() == 101) {
                remainingTimeStr = remainingStr + ",剩余时间" + minute + "分" + second + "秒";
                tvRemainingTime.setText(remainingTimeStr);
            } else if (shown.getStatus() == 0) {
                tvRemainingTime.setText("剩余时间" + minute + "分" + second + "秒");
            }
            // Later calls stop at the guard, so this adapter posts the cancel event at most once.
            if (remainingTime <= 0) {
                EventBus.getDefault().post(new EventEntity("type_cancel_order"));
            }
        }
    }

    /**
     * Formats the shared remainingTime field with the status-101 prefix; for example, 90 gives
     * 1分30秒. It assumes tvRemainingTime has already been set, as getView does just before calling
     * it.
     */
    public void RemainingTime(int time) {
        int minute = remainingTime / 60;
        int second = remainingTime % 60;
        remainingTimeStr = remainingStr + ",剩余时间" + minute + "分" + second + "秒";
        tvRemainingTime.setText(remainingTimeStr);
    }

    /**
     * Takes effect the next time rows are bound, so the caller has to refresh the list to show the
     * image.
     */
    public void setMPageData(MPageData entity) {
        mPageData = entity;
    }

    public Bitmap getMapImage() {
        return mMapImage;
    }

    public void setMapImage(Bitmap mMapImage) {
        this.mMapImage = mMapImage;
    }
}
