/*
 * Binds CouponEntity items to rows that always look expired: each row gets the expired card
 * background and one grey text colour, and its frozen, detail and unusable overlays are hidden.
 * getView inflates item_out_coupon_layout only when no recycled view is passed, and keeps the
 * found children in a CouponHolder stored as the view's tag. Type 6 items show their amount in the
 * discount block, and all other types in the money block. setMoneyOrDiscount splits that amount at
 * the decimal point.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrorio.huijia.R;
import com.renrorio.huijia.model.CouponEntity;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;

import java.util.List;

/**
 * 用于过期的代金券
 */
public class OutCouponAdapter extends BaseListAdapter<CouponEntity> {

	public OutCouponAdapter(Context context, List<CouponEntity> items) {
		super(context, items);
	}

	/**
	 * Passes the new list to setAllData, then calls notifyDataSetChanged so the attached list asks
	 * getView for its rows again.
	 */
	@Override
	public void setData(List<CouponEntity> items){
		super.setAllData(items);
		notifyDataSetChanged();
	}

	/**
	 * Rows are recycled, so every text and visibility below is written on each call and nothing
	 * carries over from the item the view showed before.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponHolder holder;
		View item = convertView;
		if (item == null) {
			item = View.inflate(mContext, R.layout.item_out_coupon_layout, null);
			holder = new CouponHolder(item);
			item.setTag(holder);
		} else {
			holder = (CouponHolder) item.getTag();
		}
		CouponEntity model = getItem(position);
		holder.llBack.setSelected(false);

		// TextUtils.isEmpty treats null and "" alike, so a missing title or subtitle becomes empty
		// text instead of reaching setText as null.
		holder.tvHow.setText(TextUtils.isEmpty(model.getCoupon_title()) ? "" : model.getCoupon_title());
		holder.tvKitchen.setText(TextUtils.isEmpty(model.getCoupon_sub_title()) ? "" : model.getCoupon_sub_title());

		// The separator between title and subtitle is shown only when both are non-empty; if
		// either one is missing, it is hidden.
		if (TextUtils.isEmpty(model.getCoupon_title()) || TextUtils.isEmpty(model.getCoupon_sub_title())){
			holder.tvLine.setVisibility(View.GONE);
		} else {
			holder.tvLine.setVisibility(View.VISIBLE);
		}
		holder.tvTime.setText(model.getValid_date());
		holder.tvContent.setText(model.getRule_desc());
		// Both branches set the visibility of both blocks, because a recycled row may have shown
		// the other kind of coupon.
		switch (model.getType()){
			case 6: {
				holder.rlMoney.setVisibility(View.GONE);
				holder.rlZhekou.setVisibility(View.VISIBLE);
				String money = model.getMoney();
				setMoneyOrDiscount(holder.tvZhekouMoney, holder.tvZhekouLittle, money);
				break;
			}
			default: {
				holder.rlMoney.setVisibility(View.VISIBLE);
				holder.rlZhekou.setVisibility(View.GONE);
				String money = model.getMoney();
				setMoneyOrDiscount(holder.tvMoney, holder.tvLittle, money);
				//只能支付x元
				if (model.getType() == 3) {
					holder.tvOnlyPay.setVisibility(View.VISIBLE);
				} else {
					// Hidden for every type but 3, so the label does not stay on a row recycled
					// from a type-3 coupon.
					holder.tvOnlyPay.setVisibility(View.GONE);
				}

				break;
			}
		}

		// Expired rows never use these overlays, so they are hidden on every bind, whatever the
		// layout or a recycled row left them at.
		holder.tvFrozenReason.setVisibility(View.GONE);
		holder.tvFrozen.setVisibility(View.GONE);
		holder.ivDesc.setVisibility(View.GONE);
		holder.rlUnusable.setVisibility(View.GONE);

		holder.llBack.setBackgroundResource(R.drawable.coupon_card_expired);
		setTextColor(R.color.c_home_search_font, holder.tvHow, holder.tvLine, holder.tvKitchen, holder.tvTime, holder.tvContent,
				holder.tvMoney, holder.tvLittle, holder.tvOnlyPay, holder.tvDollor, holder.tvZhekouLittle, holder.tvZhekouMoney, holder.tvZhekouText);

		return item;
	}


	/**
	 * "12.50" puts "12" in tvMoney and ".50" in the visible tail view. "30" goes whole into
	 * tvMoney and hides the tail. money must be non-null, since contains is called on it directly.
	 */
	private void setMoneyOrDiscount(TextView tvMoney, TextView tvMoneyLittle, String money){
		if (money.contains(".")) {
			//有小数点
			String[] moneys = money.split("\\.");
			// split takes a regular expression, so the dot is escaped; an unescaped "." would
			// match every character and leave no parts.
			tvMoneyLittle.setText("." + moneys[1]);
			tvMoney.setText("" + moneys[0]);
			tvMoneyLittle.setVisibility(View.VISIBLE);
		} else {
			tvMoney.setText("" + money);
			tvMoneyLittle.setVisibility(View.GONE);
		}
	}

	static class CouponHolder {
		TextView tvHow;
		TextView tvKitchen;
		TextView tvLine;
		TextView tvTime;
		TextView tvContent;
		TextView tvMoney;
		TextView tvLittle; //小数点
		TextView tvFrozenReason;
		TextView tvFrozen;
		TextView tvUnusableTitle;
		ImageView ivDesc; //查看详情
		TextView tvOnlyPay;
		TextView tvDollor; //现金券的人民币符号
		LinearLayout llBack;
		TextView tvZhekouMoney; //折扣
		TextView tvZhekouLittle; //折扣末尾
		TextView tvZhekouText; //折扣 折
		RelativeLayout rlUnusable; //不可用遮罩

		RelativeLayout rlMoney;
		RelativeLayout rlZhekou;

		public CouponHolder(View v) {
			tvFrozenReason = (TextView) v.findViewById(R.id.i_tv_mine_coupon_freeze_reason);
			tvFrozen = (TextView) v.findViewById(R.id.i_tv_mine_coupon_freeze_text);
			ivDesc = (ImageView) v.findViewById(R.id.i_iv_mine_coupon_frozen_desc);
			tvMoney = (TextView) v.findViewById(R.id.i_tv_mine_coupon_item_money_new);
			tvLittle = (TextView) v.findViewById(R.id.i_tv_mine_coupon_item_money_little);
			tvOnlyPay = (TextView) v.findViewById(R.id.i_tv_mine_coupon_item_only_pay_new);
			tvHow = (TextView) v.findViewById(R.id.i_tv_mine_coupon_item_how_new);
			tvKitchen = (TextView) v.findViewById(R.id.i_tv_mine_coupon_item_kitchen_new);
			tvTime = (TextView) v.findViewById(R.id.i_tv_mine_coupon_item_time_new);
			tvContent = (TextView) v.findViewById(R.id.i_tv_mine_coupon_item_content_new);
			tvDollor = (TextView) v.findViewById(R.id.i_tv_mine_coupon_item_new_dollor);
			tvLine = (TextView) v.findViewById(R.id.i_tv_mine_coupon_item_line);

			rlMoney = (RelativeLayout) v.findViewById(R.id.i_rl_mine_coupon_money);
			rlZhekou = (RelativeLayout) v.findViewById(R.id.i_rl_mine_coupon_zhekou);
			tvZhekouMoney = (TextView) v.findViewById(R.id.i_tv_mine_coupon_item_zhekou);
			tvZhekouLittle = (TextView) v.findViewById(R.id.i_tv_mine_coupon_item_zhekou_little);
			tvZhekouText = (TextView) v.findViewById(R.id.i_tv_mine_coupon_item_zhekou_text);

			llBack = (LinearLayout) v.findViewById(R.id.i_ll_mine_coupon_back);
			rlUnusable = (RelativeLayout) v.findViewById(R.id.rl_unusable);
			tvUnusableTitle = (TextView) v.findViewById(R.id.tv_unusable_title);

			// Fonts and bold are the same for every coupon, so they are set once per inflated row
			// rather than on each getView.
			SetTypefaceUtils.setContentTypeface(tvContent, tvKitchen, tvLine, tvLittle, tvDollor, tvTime, tvFrozen, tvFrozenReason, tvUnusableTitle,
					tvMoney, tvLittle, tvZhekouMoney, tvZhekouLittle, tvOnlyPay, tvDollor, tvHow, tvZhekouText);
			StringUtil.setTextBold(tvMoney, tvZhekouMoney, tvLittle, tvZhekouLittle, tvOnlyPay, tvDollor, tvZhekouText);
		}
	}
}
