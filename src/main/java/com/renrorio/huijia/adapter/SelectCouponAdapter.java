/*
 * Renders the coupons a user can pick for an order and turns a tap on a coupon into either a
 * selection or an expand/collapse of its restriction notes. getView reuses a tagged ViewHolder per
 * row. It marks the coupon whose ID matches the order parameters and dims unusable coupons. It
 * fills a sub-list with the frozen or unusable reasons. Per-coupon expansion is kept in the
 * Coupon's open flag, so it survives row recycling. The adapter also stores the position of the
 * first unusable row it draws, and only that row shows the llBeyond block.
 */
package com.renrorio.huijia.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.ConfirmOrderParams;
import com.renrorio.huijia.model.Coupon;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectCouponAdapter extends BaseListAdapter<Coupon> {
    private Activity mActivity;
    private ConfirmOrderParams mParams;
    /**
     * Latches to true the first time getView renders an unusable coupon, and nothing here resets
     * it.
     */
    private boolean isShowUsable = false;
    /**
     * Position recorded when isShowUsable latches. Later unusable rows never replace it.
     */
    private int showPosition = 0;

    public SelectCouponAdapter(Activity activity, List<Coupon> dataList, ConfirmOrderParams params) {
        super(activity, dataList);
        this.mActivity = activity;
        this.mParams = params;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, then tagged with its holder so that recycled rows skip
            // the ButterKnife binding and the sizing work.
            convertView = mInflater.inflate(R.layout.item_coupon, null);
            viewHolder = new ViewHolder(convertView, mContext);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Coupon item = getItem(position);
        // The checkmark compares the coupon ID with the one already chosen in the order
        // parameters, so at most rows sharing that ID show it.
        viewHolder.ivChecked.setVisibility(item.getCoupon_id() == mParams.getCoupon_id() ? View.VISIBLE : View.GONE);
        viewHolder.tvMoney.setText(item.getMoney());
        viewHolder.tvName.setText(item.getCoupon_title());
        viewHolder.tvDesc.setText(item.getCoupon_sub_title());
        viewHolder.tvCondition.setText(item.getRule_desc());
        String timeString = "有效期：" + item.getValid_date();
        viewHolder.tvTime.setText(timeString);
        // Type 6 is labelled as a discount coupon; every other type shows the amount unit.
        viewHolder.tvMoneyYuan.setText(item.getType() == 6?"折优惠券":"元");
        String msgString = null;
        // Frozen and unusable coupons both show the expand button and overlay. When both apply,
        // the frozen reason wins over the unusable message.
        if (item.getIs_frozen() == 1 || item.getUsable() == 0) {
            viewHolder.mBeyondBtn.setVisibility(View.VISIBLE);
            viewHolder.mBeyondBg.setVisibility(View.VISIBLE);
            if (item.getIs_frozen() == 1) {
                msgString = item.getFrozen_reason();
            } else {
                msgString = item.getUnusable_msg();
            }
        } else {
            viewHolder.mBeyondBtn.setVisibility(View.GONE);
            viewHolder.mBeyondBg.setVisibility(View.GONE);
        }
        viewHolder.viewFrozen.setVisibility(item.getIs_frozen() == 1 ? View.VISIBLE : View.GONE);
        // Cleared on every bind because a recycled row still holds the reason rows of the coupon
        // it showed before.
        viewHolder.mBeyondLayout.removeAllViews();
        if (!TextUtils.isEmpty(msgString)) {
            // Visibility comes from the stored open flag, so an expanded coupon stays expanded
            // after scrolling away and back.
            viewHolder.mBeyondLayout.setVisibility(item.isOpen() ? View.VISIBLE : View.GONE);
            String[] split = msgString.split(";");
            // split drops trailing empty strings. For a message of only separators, such as ";;",
            // it returns an empty array, and the whole raw message is then shown as one row.
            if (split.length == 0) {
                split = new String[]{msgString};
            }
            for (int i = 0; i < split.length; i++) {
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_ticket_beyond_text, null);
                TextView textView = (TextView)itemView.findViewById(R.id.beyond_text);
                textView.setText(split[i]);
                viewHolder.mBeyondLayout.addView(itemView);
            }
        } else {
            viewHolder.mBeyondLayout.setVisibility(View.GONE);
        }
        // Runs during rendering, so showPosition is the first unusable position actually drawn,
        // not necessarily the first in the list.
        if (isShowUsable == false && item.getUsable() == 0){
            showPosition = position;
            isShowUsable = true;
        }
        // Arrow points up when expanded and down when collapsed. setBounds is required because
        // setCompoundDrawables does not size the drawable itself.
        if(item.isOpen()){
            Drawable nav_up=mActivity.getResources().getDrawable( R.drawable.btn_up );
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            viewHolder.mBeyondBtn.setCompoundDrawables(null, null, nav_up, null );
        }else{
            Drawable nav_up=mActivity.getResources().getDrawable( R.drawable.btn_down );
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            viewHolder.mBeyondBtn.setCompoundDrawables(null, null, nav_up, null );
        }
        // Needs both checks: a usable coupon at showPosition still hides the block.
        viewHolder.llBeyond.setVisibility(position == showPosition && item.getUsable() == 0 ? View.VISIBLE:View.GONE);
        viewHolder.rlCouponItem.setAlpha(item.getUsable() == 0 ? 0.6f:1);
        // The listener captures this call's item and holder. A new listener is set on every bind,
        // so a recycled row always acts on its current coupon.
        viewHolder.rlCouponItem.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Unusable coupons cannot be selected. A tap only toggles the reason list, the
                // arrow and the item's open flag together.
                if(item.getUsable() == 0){
                    if(viewHolder.mBeyondLayout.getVisibility() == View.GONE){
                        viewHolder.mBeyondLayout.setVisibility(View.VISIBLE);
                        Drawable nav_up=mActivity.getResources().getDrawable( R.drawable.btn_up );
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        viewHolder.mBeyondBtn.setCompoundDrawables(null, null, nav_up, null );
                        item.setOpen(true);
                    }else{
                        viewHolder.mBeyondLayout.setVisibility(View.GONE);
                        Drawable nav_up=mActivity.getResources().getDrawable( R.drawable.btn_down );
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        viewHolder.mBeyondBtn.setCompoundDrawables(null, null, nav_up, null );
                        item.setOpen(false);
                    }
                }else{
                    // Delivery type 1 needs both a nonzero address ID and a send time; any other
                    // type needs only a send time. If they are missing, the screen closes without
                    // selecting a coupon.
                    if(((mParams.getSend_type() == 1 && (mParams.getAddress_id() == 0 || StringUtil.isEmpty(mParams.getSend_time()))) || (mParams.getSend_type() != 1 && StringUtil.isEmpty(mParams.getSend_time())))){
                        ToastTip.show("请先选择就餐地址和时间");
                        mActivity.finish();
                        return;
                    }
                    // The selected coupon is posted with this event key, and the screen then
                    // closes.
                    EventBus.getDefault().post(new EventEntity("type_confirm_order_select_coupon",item));
                    mActivity.finish();
                }
            }
        });
        // Same toggle as the row click, but only for unusable coupons. Usable coupons have this
        // overlay hidden.
        viewHolder.mBeyondBg.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if(item.getUsable() == 0){
                    if(viewHolder.mBeyondLayout.getVisibility() == View.GONE){
                        viewHolder.mBeyondLayout.setVisibility(View.VISIBLE);
                        Drawable nav_up=mActivity.getResources().getDrawable( R.drawable.btn_up );
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        viewHolder.mBeyondBtn.setCompoundDrawables(null, null, nav_up, null );
                        item.setOpen(true);
                    }else{
                        viewHolder.mBeyondLayout.setVisibility(View.GONE);
                        Drawable nav_up=mActivity.getResources().getDrawable( R.drawable.btn_down );
                        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                        viewHolder.mBeyondBtn.setCompoundDrawables(null, null, nav_up, null );
                        item.setOpen(false);
                    }
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_money_yuan)
        TextView tvMoneyYuan;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_desc)
        TextView tvDesc;
        @Bind(R.id.tv_condition)
        TextView tvCondition;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.iv_checked)
        ImageView ivChecked;
        @Bind(R.id.view_frozen)
        View viewFrozen;
        @Bind(R.id.rl_coupon_item)
        RelativeLayout rlCouponItem;
        @Bind(R.id.tv_beyond)
        TextView tvBeyond;
        @Bind(R.id.ll_beyond)
        LinearLayout llBeyond;
        @Bind(R.id.beyond_btn)
        TextView mBeyondBtn;
        @Bind(R.id.beyond_layout)
        LinearLayout mBeyondLayout;
        @Bind(R.id.beyond_bg)
        LinearLayout mBeyondBg;

        /**
         * Fonts and the height are applied once per inflated row, not on each bind.
         */
        ViewHolder(View view, Context context) {
            ButterKnife.bind(this, view);
            SetTypefaceUtils.setContentTypeface(tvCondition, tvDesc, tvMoney, tvMoneyYuan, tvName, tvTime, tvBeyond);
            SetTypefaceUtils.setFakeBoldText(tvMoney, tvName);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlCouponItem.getLayoutParams();
            // Height is 5/9 of the screen width minus 30dp, with integer truncation. For example,
            // with a width of 1080 and dip2px returning 90, the height is 990 * 5 / 9 = 550.
            lp.height = (GlobalParams.SCREEN_WIDTH - DensityUtil.dip2px(context, 30)) * 5 / 9;
            rlCouponItem.setLayoutParams(lp);
        }
    }
}
