/*
 * Lists coupons for purchase and marks one of them as chosen. getView fills each row with the
 * coupon's title, shortened content, expiry text and price, and shows the recommend badge when
 * is_recommend is 1. A discounted coupon gets a prefixed special price plus the struck-through
 * original price; otherwise only the plain price view is shown. changeState stores the chosen
 * position and refreshes the list, so every visible row recomputes its checkbox from that single
 * index.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.model.Coupons;
import com.renrorio.huijia.utils.FloatUtils;

import java.util.List;

public class BuyCouponsAdapter extends BaseListAdapter<Coupons.DataBean.ListBean> {

    /**
     * Index of the chosen row. It starts at 0, so the first row shows as selected until
     * changeState is called.
     */
    private int selectorPosition;

    public BuyCouponsAdapter(Context context, List<Coupons.DataBean.ListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Coupon text, prices and checkbox state are written for every row, including recycled
        // rows, so each row always shows the coupon at its position.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_buy_coupons, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        {
            Coupons.DataBean.ListBean coupons = getItem(position);
            holder.mTitle.setText(coupons.title);
            if (!TextUtils.isEmpty(coupons.content)) {
                // Content longer than 30 characters is cut to its first 30 plus "... ". For
                // example, 45 characters become 30 plus the ellipsis. Empty or null content clears
                // the view.
                if (coupons.content.length() > 30) {
                    holder.mContent.setText(coupons.content.substring(0, 30) + "... ");
                } else {
                    holder.mContent.setText(coupons.content);
                }
            } else {
                holder.mContent.setText("");
            }
            holder.mExpireDays.setText(coupons.expire_days);
            //价格
            if (coupons.special_price < coupons.origin_price) {
                String textStr = "特惠价" + FloatUtils.floatFormat(coupons.special_price) + "元";
                SpannableString msp = new SpannableString(textStr);
                // The enlarged, colored span starts at index 3, right after the three-character
                // prefix, and stops before the trailing 元. If the formatted value is "12.5", the
                // text has 8 characters and the span covers indices 3 to 7. Size 18 is in
                // density-independent pixels.
                msp.setSpan(new AbsoluteSizeSpan(18, true), 3, textStr.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp.setSpan(new ForegroundColorSpan(Color.parseColor("#EE5A52")), 3, textStr.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.mPrice.setText(msp);
                holder.mPriceDetials.setText(FloatUtils.floatFormat(coupons.origin_price) + "元");
                holder.mPriceDetials.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.mPriceDetials.setVisibility(View.VISIBLE);
                holder.mPrice.setVisibility(View.VISIBLE);
                // Each branch sets the visibility of all three price views, so a recycled row
                // never keeps a price view left over from another coupon.
                holder.mPrice2.setVisibility(View.GONE);
            } else {
                String textStr = FloatUtils.floatFormat(coupons.special_price) + "元";
                SpannableString msp = new SpannableString(textStr);
                // With no prefix, the span starts at 0 and again stops before the trailing 元.
                msp.setSpan(new AbsoluteSizeSpan(18, true), 0, textStr.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                msp.setSpan(new ForegroundColorSpan(Color.parseColor("#EE5A52")), 0, textStr.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.mPrice2.setText(msp);
                holder.mPrice.setVisibility(View.GONE);
                holder.mPriceDetials.setVisibility(View.GONE);
                holder.mPrice2.setVisibility(View.VISIBLE);
            }

            holder.mRecomment.setVisibility(coupons.is_recommend == 1 ? View.VISIBLE : View.GONE);
            holder.mCheckbox.setSelected(selectorPosition == position);
        }
        return convertView;
    }

    /**
     * Each row compares its own position with this value on the refresh, so marking one row clears
     * the selection from all others.
     */
    public void changeState(int pos) {
        selectorPosition = pos;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.recomment)
        TextView mRecomment;
        @Bind(R.id.content)
        TextView mContent;
        @Bind(R.id.price)
        TextView mPrice;
        @Bind(R.id.price2)
        TextView mPrice2;
        @Bind(R.id.price_detials)
        TextView mPriceDetials;
        @Bind(R.id.expire_days)
        TextView mExpireDays;
        @Bind(R.id.checkbox)
        ImageView mCheckbox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
