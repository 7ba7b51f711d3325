/*
 * Draws each coupon in a list as a card, recycling rows through a CouponHolder kept in the row's
 * tag. getView picks the card's look in a fixed order. The selected state comes from the chosen
 * coupon id and the price panel from the coupon type. Background and text colours follow
 * precedence: expired (or unusable in order mode) first, then frozen, then normal. Every view
 * whose state varies is set on both branches, so a recycled row never keeps the previous coupon's
 * look.
 */
package com.renrorio.huijia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.Coupon;
import com.renrorio.huijia.ui.activity.HtmlActivity;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.StringUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CouponAdapter extends BaseAdapter {

	private Context mContext;// 上下文
	private List<Coupon> mDatas;// 数据源
	/**
	 * Passed to every holder, where it becomes the "url" extra of the page opened from the
	 * frozen-info icon.
	 */
	private String mDescUrl;// 描述url
	/**
	 * The row whose coupon_id equals this value is drawn selected; all other rows are explicitly
	 * deselected.
	 */
	private int sCouponId;
	/**
	 * When true, coupons with getUsable() == 0 get the same grey card as expired ones.
	 */
	private boolean isOrder;


	public CouponAdapter(List<Coupon> coupon_list, Context activity, String descurl, int select_coupon_id, boolean isOrder) {
		mDatas = coupon_list;
		mContext = activity;
		mDescUrl = descurl;
		sCouponId = select_coupon_id;
		this.isOrder = isOrder;
	}

	/**
	 * Outside an order: unusable coupons are not greyed.
	 */
	public CouponAdapter(List<Coupon> coupon_list, Context activity, String descurl, int select_coupon_id) {
		this(coupon_list, activity, descurl, select_coupon_id, false);
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated and its views looked up only when there is no view to recycle; reused
		// rows take the holder from the tag.
		CouponHolder couponHolder = null;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.ui_mine_coupon_item, null);
			couponHolder = new CouponHolder(mContext, convertView,mDescUrl);
			convertView.setTag(couponHolder);
		} else {
			couponHolder = (CouponHolder) convertView.getTag();
		}
		
		//获取对应Positon的数据对象
		Coupon coupon = mDatas.get(position);
		
		if (coupon.getCoupon_id() == sCouponId) {
			couponHolder.llBack.setSelected(true);
		}
		else {
			couponHolder.llBack.setSelected(false);
		}
		
		couponHolder.tvHow.setText(coupon.getCoupon_title());// 设置优惠券的名称
		couponHolder.tvTime.setText(coupon.getValid_date());// 设置优惠券的有效期
		couponHolder.tvContent.setText(coupon.getRule_desc());// 设置优惠券的描述信息

		// With no sub-title the text is cleared and the separator hidden, so a recycled row shows
		// no stale sub-title.
		String couponSubTitle = coupon.getCoupon_sub_title();
		if (!StringUtils.isEmpty(couponSubTitle)) {// 设置优惠券的限定描述
			couponHolder.tvKitchen.setText(couponSubTitle);

			couponHolder.tvLine.setVisibility(View.VISIBLE);
		}
		else {
			couponHolder.tvKitchen.setText("");
			couponHolder.tvLine.setVisibility(View.GONE);
		}
		
		if (coupon.isDisplayUnusableTitle()) {
			couponHolder.rlUnusable.setVisibility(View.VISIBLE);
		} else {
			couponHolder.rlUnusable.setVisibility(View.GONE);
		}

		int type = coupon.getType();// 设置券的类型
		// Type 6 shows the discount panel and hides the money panel. Every other type does the
		// reverse, and type 3 additionally shows tvOnlyPay.
		switch (type) {
		case 6:// 折扣券
			couponHolder.rlMoney.setVisibility(View.GONE);
			couponHolder.rlZhekou.setVisibility(View.VISIBLE);
			String moneyZhekou = coupon.getMoney();
			setMoneyOrDiscount(couponHolder.tvZhekouMoney, couponHolder.tvZhekouLittle, moneyZhekou);
			break;

		default:
			couponHolder.rlMoney.setVisibility(View.VISIBLE);
			couponHolder.rlZhekou.setVisibility(View.GONE);
			String money = coupon.getMoney();
			setMoneyOrDiscount(couponHolder.tvMoney, couponHolder.tvLittle, money);

			if (type == 3) {
				couponHolder.tvOnlyPay.setVisibility(View.VISIBLE);
			}
			else {
				couponHolder.tvOnlyPay.setVisibility(View.GONE);
			}
			break;
		}

		// The frozen-only views are hidden here first; only the frozen branch below turns them
		// back on.
		couponHolder.tvFrozenReason.setVisibility(View.GONE);
		couponHolder.tvFrozen.setVisibility(View.GONE);
		
		couponHolder.ivDesc.setVisibility(View.GONE);// 优惠券的冻结信息描述
		
		int is_frose = coupon.getIs_frozen();
		int is_expired = coupon.getIs_expired();
		
		String frozen_reason = coupon.getFrozen_reason();
		// Expired or order-unusable wins over frozen: a coupon with is_expired 1 and is_frozen 1
		// gets the expired card and no frozen reason.
		if (is_expired == 1 || (isOrder && coupon.getUsable() == 0)) {// 过期或不可用的优惠券
			couponHolder.llBack.setBackgroundResource(R.drawable.coupon_card_expired);
			setTextColor(R.color.c_home_search_font
					, couponHolder.tvHow, couponHolder.tvLine, couponHolder.tvKitchen, couponHolder.tvTime, couponHolder.tvContent
					, couponHolder.tvMoney, couponHolder.tvLittle, couponHolder.tvOnlyPay, couponHolder.tvDollor
					, couponHolder.tvZhekouLittle, couponHolder.tvZhekouMoney, couponHolder.tvZhekouText);
		} else if (is_frose == 1) {// 设置冻结优惠券的背景
			couponHolder.llBack.setBackgroundResource(R.drawable.coupon_card_frozen);
			couponHolder.ivDesc.setVisibility(View.VISIBLE);
			couponHolder.tvFrozenReason.setVisibility(View.VISIBLE);
			couponHolder.tvFrozenReason.setText(frozen_reason);
			couponHolder.tvFrozen.setVisibility(View.VISIBLE);
			
			setTextColor(R.color.c_mine_coupon_item_frozen_blue
					, couponHolder.tvHow, couponHolder.tvLine, couponHolder.tvKitchen, couponHolder.tvTime, couponHolder.tvContent
					, couponHolder.tvMoney, couponHolder.tvLittle, couponHolder.tvOnlyPay, couponHolder.tvDollor
					, couponHolder.tvZhekouLittle, couponHolder.tvZhekouMoney, couponHolder.tvZhekouText);
		} else {
			// The normal state uses three colours: orange for price and sub-title, one colour for
			// date and rule text, and one for title and separator.
			couponHolder.llBack.setBackgroundResource(R.drawable.xml_coupon_back_selector);
			setTextColor(R.color.orange, couponHolder.tvKitchen, couponHolder.tvMoney
					, couponHolder.tvLittle, couponHolder.tvOnlyPay, couponHolder.tvDollor
					, couponHolder.tvZhekouLittle, couponHolder.tvZhekouMoney, couponHolder.tvZhekouText);
			
			setTextColor(R.color.c_home_select_city_font, couponHolder.tvTime, couponHolder.tvContent);

			setTextColor(R.color.c_mine_number, couponHolder.tvHow, couponHolder.tvLine);
		}

		return convertView;
	}

	/**
	 * Splits a decimal string on the first dot into whole and fractional parts. For example,
	 * "12.50" sets tvMoney to "12" and shows tvLittle as ".50", while "20" sets "20" and hides
	 * tvLittle. A null money would throw at contains.
	 */
	private void setMoneyOrDiscount(TextView tvMoney, TextView tvLittle, String money) {
		if (money.contains(".")) {
			String[] moneys = money.split("\\.");
			tvLittle.setText("."+ moneys[1]);
			
			tvMoney.setText(""+ moneys[0]);
			tvLittle.setVisibility(View.VISIBLE);
		}
		else {
			tvMoney.setText(""+ money);
			tvLittle.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Resolves the colour resource through mContext and applies it to each given view; an empty or
	 * null array does nothing.
	 */
	private void setTextColor(int id, TextView... tvArray) {
		if (null != tvArray && tvArray.length != 0) {
			for (TextView textView : tvArray) {
				int color = mContext.getResources().getColor(id);
				textView.setTextColor(color);
			}
		}
	}

	/**
	 * Caches the row's view lookups once per inflated layout. It also applies the typeface and
	 * bold style and attaches the description click handler, so getView only has to fill in data.
	 */
	static class CouponHolder {
		TextView tvFrozenReason;
		TextView tvFrozen;
		ImageView ivDesc;
		TextView tvMoney;
		TextView tvLittle;
		TextView tvOnlyPay;
		TextView tvHow;
		TextView tvKitchen;
		TextView tvTime;
		TextView tvContent;
		TextView tvDollor;
		RelativeLayout rlMoney;
		RelativeLayout rlZhekou;
		TextView tvZhekouMoney;
		TextView tvZhekouLittle;
		TextView tvZhekouText;
		LinearLayout llBack;
		TextView tvLine;
		RelativeLayout rlUnusable;
		TextView tvUnusableTitle;

		public CouponHolder(final Context context, View convertView, final String mDescUrl) {
			tvFrozenReason = (TextView) convertView.findViewById(R.id.i_tv_mine_coupon_freeze_reason);
			tvFrozen = (TextView) convertView.findViewById(R.id.i_tv_mine_coupon_freeze_text);
			ivDesc = (ImageView) convertView.findViewById(R.id.i_iv_mine_coupon_frozen_desc);
			tvMoney = (TextView) convertView.findViewById(R.id.i_tv_mine_coupon_item_money_new);
			tvLittle = (TextView) convertView.findViewById(R.id.i_tv_mine_coupon_item_money_little);
			tvOnlyPay = (TextView) convertView.findViewById(R.id.i_tv_mine_coupon_item_only_pay_new);
			tvHow = (TextView) convertView.findViewById(R.id.i_tv_mine_coupon_item_how_new);
			tvKitchen = (TextView) convertView.findViewById(R.id.i_tv_mine_coupon_item_kitchen_new);
			tvTime = (TextView) convertView.findViewById(R.id.i_tv_mine_coupon_item_time_new);
			tvContent = (TextView) convertView.findViewById(R.id.i_tv_mine_coupon_item_content_new);
			tvDollor = (TextView) convertView.findViewById(R.id.i_tv_mine_coupon_item_new_dollor);
			tvLine = (TextView) convertView.findViewById(R.id.i_tv_mine_coupon_item_line);
			rlMoney = (RelativeLayout) convertView.findViewById(R.id.i_rl_mine_coupon_money);
			rlZhekou = (RelativeLayout) convertView.findViewById(R.id.i_rl_mine_coupon_zhekou);
			tvZhekouMoney = (TextView) convertView.findViewById(R.id.i_tv_mine_coupon_item_zhekou);
			tvZhekouLittle = (TextView) convertView.findViewById(R.id.i_tv_mine_coupon_item_zhekou_little);
			tvZhekouText = (TextView) convertView.findViewById(R.id.i_tv_mine_coupon_item_zhekou_text);
			llBack = (LinearLayout) convertView.findViewById(R.id.i_ll_mine_coupon_back);
			rlUnusable = (RelativeLayout) convertView.findViewById(R.id.rl_unusable);
			tvUnusableTitle = (TextView) convertView.findViewById(R.id.tv_unusable_title);
			
			SetTypefaceUtils.setContentTypeface(tvContent, tvKitchen, tvLine
					, tvLittle, tvDollor, tvTime, tvFrozen, tvFrozenReason, tvUnusableTitle, tvMoney, tvLittle
					, tvZhekouMoney, tvZhekouLittle, tvOnlyPay, tvDollor, tvHow, tvZhekouText);

			StringUtil.setTextBold(tvMoney,  tvZhekouMoney, tvLittle, tvZhekouLittle, tvOnlyPay, tvDollor, tvZhekouText);
			
			ivDesc.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					Intent intent = new Intent(context, HtmlActivity.class);
					// The new-task flag lets startActivity work even when the given Context is not
					// an Activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("url", mDescUrl);
					context.startActivity(intent);
				}
			});
		}
	}

}
