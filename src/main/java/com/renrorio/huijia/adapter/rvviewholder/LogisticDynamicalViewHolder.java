/*
 * Binds a logistics-progress message card in a RecyclerView. newInstance inflates the item layout,
 * the constructor looks up the child views and registers the holder as the click listener, and
 * refreshData fills the header and rebuilds one step row for each entry of the bound
 * LogisticDynamic. A click opens the order detail screen, reading order fields from the object
 * that refreshData last stored. When the host is StewardActivity, that activity is finished first
 * and the navigation is posted 400 ms later on the item view.
 */
package com.renrorio.huijia.adapter.rvviewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.StewardMessageCenterItem;
import com.renrorio.huijia.ui.activity.OrderDetailActivity;
import com.renrorio.huijia.ui.activity.StewardActivity;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.view.MyLogisticInfo;

public class LogisticDynamicalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private Context mContext;
    /**
     * Last bound data. refreshData compares the incoming object against it to skip rebuilding, and
     * openMyOrder reads the order extras from it.
     */
    private StewardMessageCenterItem.LogisticDynamic mLogisticDynamic;

    private TextView tvTitle;
    private TextView tvShowMore;
    private CircularImageView civCookAvatar;
    private TextView tvKitchenName;
    private TextView tvDeliveryTime;
    private LinearLayout llLogisticList;

    /**
     * Private so that every instance comes from newInstance with the matching layout.
     */
    private LogisticDynamicalViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        initView();
    }

    public static LogisticDynamicalViewHolder newInstance(Context context, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so its layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_logistic_dynamical, parent, false);
        return new LogisticDynamicalViewHolder(view, context);
    }

    private void initView() {
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvShowMore = (TextView) itemView.findViewById(R.id.tv_showmore);
        civCookAvatar = (CircularImageView) itemView.findViewById(R.id.civ_cook_avatar);
        tvKitchenName = (TextView) itemView.findViewById(R.id.tv_kitchenname);
        tvDeliveryTime = (TextView) itemView.findViewById(R.id.tv_deliverytime);
        llLogisticList = (LinearLayout) itemView.findViewById(R.id.ll_logistic_list);
        itemView.setOnClickListener(this);
    }

    /**
     * 刷新数据
     *
     * @param messageCenterItem
     */
    public void refreshData(StewardMessageCenterItem messageCenterItem) {
        if (messageCenterItem == null) return;

        // Views are rebuilt only when nothing is bound yet or the new data is not equal by
        // equals(); rebinding equal data leaves every view as it is.
        if (null == mLogisticDynamic || !mLogisticDynamic.equals(messageCenterItem.getLogisticDynamic())) {
            mLogisticDynamic = messageCenterItem.getLogisticDynamic();
            ImageLoaderUtils.mImageLoader.displayImage(mLogisticDynamic.getCook_image_url(), civCookAvatar, ImageLoaderUtils.mRoundOptions);
            tvKitchenName.setText(mLogisticDynamic.getKitchen_name());
            tvDeliveryTime.setText(mLogisticDynamic.getReceiveTime());

            // Old step rows must be cleared first, or rows from an earlier binding would stay
            // above the new ones.
            llLogisticList.removeAllViews();

            int size = mLogisticDynamic.size();
            for (int i = 0; i < size; i ++) {
                StewardMessageCenterItem.LogisticDynamic.LogisticDynamicItem item = mLogisticDynamic.get(i);
                // A null entry gets no row, but the index still advances, so the first and last
                // checks below refer to positions in the data, not in the visible rows.
                if (item == null) continue;
                MyLogisticInfo logisticInfo = new MyLogisticInfo(mContext);
                // With size 3, row 0 hides its upper connector, row 2 hides its lower one, and row
                // 1 keeps both; with size 1, the single row hides both.
                logisticInfo.hideUpLine(i == 0);
                logisticInfo.hideDownLine(i == size - 1);
                // Only the last step can get the special icon, and only when its icon URL is
                // non-empty. The URL itself is not shown; only whether it is empty matters.
                if (i == size - 1){
                    String stepIconUrl = item.getIcon();
                    if(TextUtils.isEmpty(stepIconUrl)){
                        logisticInfo.setStepIcon(R.drawable.bg_red_round_4x4, false);
                    } else {
                        logisticInfo.setStepIcon(R.drawable.icon_order_last_step, true);
                    }
                } else {
                    logisticInfo.setStepIcon(R.drawable.bg_red_round_4x4, false);
                }
                logisticInfo.setUpLineColor(MyLogisticInfo.COLOR_RED);
                logisticInfo.setDownLineColor(MyLogisticInfo.COLOR_RED);
                logisticInfo.setTitle(item.getTitle());
                logisticInfo.setTime(item.getTime());
                llLogisticList.addView(logisticInfo);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        jumpOrderActivity();
    }

    /**
     * 跳转到订单详情
     */
    private void jumpOrderActivity() {
        // The host is finished before navigating, and the new screen opens 400 ms later through
        // the item view's handler, still started from mContext.
        if (mContext instanceof StewardActivity) {
            ((StewardActivity) mContext).finish();
            itemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openMyOrder();
                }
            }, 400L);
        } else {
            openMyOrder();
        }
    }

    private void openMyOrder() {
        // The order detail screen reads these four extra keys.
        Intent intent = new Intent(mContext, OrderDetailActivity.class);
        intent.putExtra("order_no", mLogisticDynamic.getOrder_no());
        intent.putExtra("order_status", mLogisticDynamic.getOrder_status());
        intent.putExtra("kitchen_id", mLogisticDynamic.getKitchen_id());
        intent.putExtra("kitchen_name", mLogisticDynamic.getKitchen_name());
        mContext.startActivity(intent);
    }
}
