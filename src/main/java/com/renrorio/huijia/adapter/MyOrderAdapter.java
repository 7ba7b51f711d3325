/*
 * Builds each row of an order list from a MyOrderItem. getView reuses or inflates an item_my_order
 * row and fills in the kitchen avatar, name, meal time, status and a fee summary, then uses the
 * order_status code to pick an action button. Tapping the row opens the order detail. The button
 * opens payment (status 0), kitchen details (20, 22, 32) or the review screen (41 to 43), and it
 * is hidden for any other code. Each navigation helper packs the order fields into Intent extras
 * and starts the target screen.
 */
package com.renrorio.huijia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.MyOrderItem;
import com.renrorio.huijia.ui.activity.KitchenDetailV2Activity;
import com.renrorio.huijia.ui.activity.OrderCommentActivity;
import com.renrorio.huijia.ui.activity.OrderDetailActivity;
import com.renrorio.huijia.ui.activity.PayActivity;
import com.renrorio.huijia.utils.ImageLoaderUtils;

import java.util.List;

public class MyOrderAdapter extends BaseListAdapter<MyOrderItem> {

    private int type;
    /**
     * Kept as an Activity rather than a plain Context because the review helper calls
     * overridePendingTransition, which only Activity has.
     */
    private Activity mActivity;

    public MyOrderAdapter(Activity context, int type, List<MyOrderItem> datas) {
        super(context, datas);
        this.type = type;
        this.mActivity = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means the list has no recycled row to give, so a new row is inflated
        // and its holder stored as the tag; otherwise the tag returns the holder bound earlier.
        if(convertView == null){
            convertView = View.inflate(mContext, R.layout.item_my_order, null);
            holder = new ViewHolder(convertView);
            // The typeface is set only when a row is first created; a recycled row already carries
            // it, so this need not repeat on every bind.
            setContentTypeface(holder.tvKitchenName, holder.tvNext, holder.tvOrderDetailTip, holder.tvStatus, holder.tvTime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyOrderItem entity = getItem(position);
        holder.tvKitchenName.setText(entity.getKitchen_name());
        // The URL is trimmed so stray whitespace in the data does not reach the loader, which
        // shows the image in the round avatar using the large-header options.
        ImageLoaderUtils.mImageLoader.displayImage(entity.getKitchen_image_url().trim(), holder.civKitchenImage, ImageLoaderUtils.mCookHeaderBigOptions);
        holder.tvTime.setText("就餐时间: "+entity.getReceive_time());
        // Concatenating with "" makes a String, so setText treats the value as text; given a bare
        // number, setText(int) would read it as a resource id.
        holder.tvStatus.setText(entity.getCurrent_status()+"");
        holder.tvStatusDesc.setText(getOrderStatusDesc(entity));//订单状态描述
        // Reset to visible on every bind because the default branch hides the button, and a
        // recycled row may arrive hidden.
        holder.tvNext.setVisibility(View.VISIBLE);
        // The status code chooses the button label and target. Each case sets a new listener that
        // replaces the one a recycled row carried, so a click always acts on this position's
        // entity.
        switch (entity.getOrder_status()) {
            case 0:
                holder.tvNext.setText("去支付");
                holder.tvNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // VdsAgent.onClick gets the listener and view before the navigation runs;
                        // every listener in this adapter takes this step first.
                        VdsAgent.onClick(this, v);
                        gotoPayMethodActivity(entity);
                    }
                });
                break;
            case 20:
                holder.tvNext.setText("厨房详情");
                holder.tvNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        gotoKitchenDetailActivity(entity);
                    }
                });
                break;
            case 22:
                holder.tvNext.setText("厨房详情");
                holder.tvNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        gotoKitchenDetailActivity(entity);
                    }
                });
                break;
            case 32:
                holder.tvNext.setText("厨房详情");
                holder.tvNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        gotoKitchenDetailActivity(entity);
                    }
                });
                break;
            // Codes 41, 42 and 43 share one case, and all of them open the review screen with
            // isFromOrderList set to true.
            case 41:
            case 42:
            case 43:
                holder.tvNext.setText("去评价");
                holder.tvNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        gotoOrderCommentActivity(entity, true);
                    }
                });
                break;
            // Any unlisted code, for example 10, has no action, so the button is hidden; its old
            // listener stays attached but cannot be tapped while the view is gone.
            default:
                holder.tvNext.setVisibility(View.GONE);
        }

        // The whole row opens the order detail; this listener is set on every bind for the same
        // recycling reason as the button's.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                gotoOrderDetailActivity(entity);
            }
        });

        return convertView;
    }

    /*--------------------------------------------使用到的方法-------------------------------------------*/

    /**
     * 获取订单状态描述
     */
    private String getOrderStatusDesc(MyOrderItem item) {
        // The first switch adds a delivery-mode word plus a trailing space for send_type 1, 2 or
        // 3, and adds nothing for any other value.
        StringBuilder sb = new StringBuilder();

        switch (item.getSend_type()) {
            case 1:
                sb.append("配送 ");
                break;
            case 2:
                sb.append("自取 ");
                break;
            case 3:
                sb.append("堂食 ");
                break;
            default:
                break;
        }

        // Codes 22 and 0 show the amount still to pay, and every other code shows the amount paid.
        // For example, send_type 2, order_status 0 and a to_pay_fee printing as 25 give "自取 待支付:
        // ¥25".
        switch (item.getOrder_status()) {
            case 22:
            case 0:
                sb.append("待支付: ");
                sb.append("¥" + item.getTo_pay_fee());
                break;
            default:
                sb.append("实际支付: ");
                sb.append("¥" + item.getPay_fee());
        }
        return sb.toString();
    }

    private void gotoOrderDetailActivity(MyOrderItem orderItem) {
        // Starts the detail screen with the order number, status, kitchen id and kitchen name;
        // these keys must match the ones the target reads.
        Intent intent = new Intent(mContext, OrderDetailActivity.class);
        intent.putExtra("order_no", orderItem.getOrder_no());
        intent.putExtra("order_status", orderItem.getOrder_status());
        intent.putExtra("kitchen_id", orderItem.getKitchen_id());
        intent.putExtra("kitchen_name", orderItem.getKitchen_name());
        mContext.startActivity(intent);
    }

    private void gotoPayMethodActivity(MyOrderItem orderItem) {
        Intent intent = new Intent(mContext, PayActivity.class);
        // Besides isOrder false, the pay screen receives the order number, the amount still owed
        // and the kitchen id and name.
        intent.putExtra("isOrder", false);//是否下单
        intent.putExtra("order_no", orderItem.getOrder_no());
        intent.putExtra("to_pay_fee", orderItem.getTo_pay_fee());
        intent.putExtra("kitchen_id", orderItem.getKitchen_id());
        intent.putExtra("kitchen_name", orderItem.getKitchen_name());
        mContext.startActivity(intent);
    }

    private void gotoOrderCommentActivity(MyOrderItem orderItem, boolean isFromOrderList) {
        Intent intent = new Intent(mActivity, OrderCommentActivity.class);
        intent.putExtra("order_no", orderItem.getOrder_no());
        intent.putExtra("isFromOrderList", isFromOrderList);
        // overridePendingTransition must come right after startActivity to apply to this switch:
        // the new screen slides in from the bottom, and 0 gives the current one no exit animation.
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.slide_bottom_in, 0);
    }

    private void gotoKitchenDetailActivity(MyOrderItem orderItem) {
        // Only the kitchen id is passed; no order data goes to the kitchen screen.
        Intent intent = new Intent(mContext, KitchenDetailV2Activity.class);
        intent.putExtra("kitchen_id",orderItem.getKitchen_id());
        mContext.startActivity(intent);
    }

    /**
     * The field names and ids must match MyOrderAdapter$ViewHolder$$ViewBinder, which fills these
     * fields when ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder {
        @Bind(R.id.civ_kitchen_image)
        CircularImageView civKitchenImage;
        @Bind(R.id.tv_kitchen_name)
        TextView tvKitchenName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_order_detail_tip)
        TextView tvOrderDetailTip;
        @Bind(R.id.iv_arrow)
        ImageView ivArrow;
        @Bind(R.id.rl_kitchen_info)
        RelativeLayout rlKitchenInfo;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_status_desc)
        TextView tvStatusDesc;
        @Bind(R.id.tv_next)
        TextView tvNext;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
