/*
 * Shows expired CouponEntity items in item_coupon rows. Each row is dimmed to 40% opacity, its
 * frozen mark is hidden, and its amount unit is chosen by coupon type. A ViewHolder bound by
 * ButterKnife is created once per inflated row and stored as its tag. The holder's constructor
 * sizes the card height from the screen width.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.CouponEntity;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;

import java.util.List;

public class OutDateCouponAdapter extends BaseListAdapter<CouponEntity>{

    public OutDateCouponAdapter(Context context, List<CouponEntity> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View currentView = convertView;
        ViewHolder holder;
        if (currentView == null) {
            currentView = mInflater.inflate(R.layout.item_coupon, null);
            holder = new ViewHolder(currentView,mContext);
            currentView.setTag(holder);
        } else {
            holder = (ViewHolder) currentView.getTag();
        }
        CouponEntity couponEntity = getItem(position);
        holder.tvMoney.setText(couponEntity.getMoney());
        holder.tvName.setText(couponEntity.getCoupon_title());
        holder.tvDesc.setText(couponEntity.getCoupon_sub_title());
        holder.tvCondition.setText(couponEntity.getRule_desc());
        String time = "有效期：" + couponEntity.getValid_date();
        holder.tvTime.setText(time);
        // The frozen mark and the dimming are set on every bind, so a recycled row always shows
        // the expired look.
        holder.viewFrozen.setVisibility(View.GONE);
        holder.rlCouponItem.setAlpha(0.4f);
        // Type 6 gets the 折优惠券 unit after its amount, and every other type gets 元.
        holder.tvMoneyYuan.setText(couponEntity.getType()==6?"折优惠券":"元");
        // The limit row appears only when send_type_rule is non-empty. Its text is cleared
        // otherwise, so a recycled row shows no old rule.
        holder.llLimit.setVisibility(StringUtil.isEmpty(couponEntity.getSend_type_rule())?View.GONE:View.VISIBLE);
        holder.tvLimit.setText(StringUtil.isEmpty(couponEntity.getSend_type_rule())?"":couponEntity.getSend_type_rule());
        return currentView;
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
        @Bind(R.id.view_frozen)
        View viewFrozen;
        @Bind(R.id.rl_coupon_item)
        RelativeLayout rlCouponItem;
        @Bind(R.id.ll_limit)
        LinearLayout llLimit;
        @Bind(R.id.tv_limit)
        TextView tvLimit;

        ViewHolder(View view, Context context) {
            // Must come first: the fields stay null until ButterKnife fills them, and the calls
            // below use them.
            ButterKnife.bind(this, view);
            SetTypefaceUtils.setContentTypeface(tvCondition, tvDesc, tvMoney, tvMoneyYuan, tvName, tvTime);
            SetTypefaceUtils.setFakeBoldText(tvMoney, tvName);
            //通过代码设置高度
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)rlCouponItem.getLayoutParams();
            // Height is 5/9 of the screen width less 30dp. For example, a width of 1080 with
            // dip2px giving 90 yields (1080 - 90) * 5 / 9 = 550. The cast requires the card's
            // parent to be a RelativeLayout.
            params.height = (GlobalParams.SCREEN_WIDTH-DensityUtil.dip2px(context,30.0f))*5/9;
            rlCouponItem.setLayoutParams(params);
        }
    }

}
