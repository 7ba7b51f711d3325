/*
 * Wires the views of a ShoppingView's inflated layout into its fields and releases them again.
 * bind looks up each of fifteen resource ids under the given source through the finder and stores
 * the result in the matching field of the target. unbind sets the same fifteen fields back to
 * null. ShoppingView calls ButterKnife.bind right after inflating its layout, so every field is
 * set before its own setup code reads it.
 */
package com.renrorio.huijia.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class ShoppingView$$ViewBinder<T extends ShoppingView> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each lookup is required, so an id absent from the source makes the finder fail instead of
	 * leaving the field null, and the quoted description names the field in that error. castView
	 * turns the found View into the field's declared type, such as ListView or TextView.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_clear_dish, "field 'tvClearDish'");
		target.tvClearDish = finder.castView(view, R.id.tv_clear_dish, "field 'tvClearDish'");
		view = finder.findRequiredView(source, R.id.lv_dish, "field 'lvDish'");
		target.lvDish = finder.castView(view, R.id.lv_dish, "field 'lvDish'");
		view = finder.findRequiredView(source, R.id.ll_dish_layout, "field 'llDishLayout'");
		target.llDishLayout = finder.castView(view, R.id.ll_dish_layout, "field 'llDishLayout'");
		view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
		target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
		view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
		target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
		view = finder.findRequiredView(source, R.id.tv_money_point, "field 'tvMoneyPoint'");
		target.tvMoneyPoint = finder.castView(view, R.id.tv_money_point, "field 'tvMoneyPoint'");
		view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
		target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
		view = finder.findRequiredView(source, R.id.iv_basket, "field 'ivBasket'");
		target.ivBasket = finder.castView(view, R.id.iv_basket, "field 'ivBasket'");
		view = finder.findRequiredView(source, R.id.tv_dish_count, "field 'tvDishCount'");
		target.tvDishCount = finder.castView(view, R.id.tv_dish_count, "field 'tvDishCount'");
		view = finder.findRequiredView(source, R.id.rl_basket_layout, "field 'rlBasketLayout'");
		target.rlBasketLayout = finder.castView(view, R.id.rl_basket_layout, "field 'rlBasketLayout'");
		view = finder.findRequiredView(source, R.id.rl_detail_bottom, "field 'rlDetailBottom'");
		target.rlDetailBottom = finder.castView(view, R.id.rl_detail_bottom, "field 'rlDetailBottom'");
		// fullMaskView and viewLine are declared as plain View, so the found view is stored
		// directly with no cast.
		view = finder.findRequiredView(source, R.id.full_mask_view, "field 'fullMaskView'");
		target.fullMaskView = view;
		view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'llBottomLayout'");
		target.llBottomLayout = finder.castView(view, R.id.ll_bottom_layout, "field 'llBottomLayout'");
		view = finder.findRequiredView(source, R.id.iv_bottom_tip, "field 'ivBottomTip'");
		target.ivBottomTip = finder.castView(view, R.id.iv_bottom_tip, "field 'ivBottomTip'");
		view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
		target.viewLine = view;
	}

	/**
	 * Clears every field bound above so the target no longer holds references to the layout's
	 * views.
	 */
	@Override public void unbind(T target) {
		target.tvClearDish = null;
		target.lvDish = null;
		target.llDishLayout = null;
		target.tvStatus = null;
		target.tvMoney = null;
		target.tvMoneyPoint = null;
		target.tvOk = null;
		target.ivBasket = null;
		target.tvDishCount = null;
		target.rlBasketLayout = null;
		target.rlDetailBottom = null;
		target.fullMaskView = null;
		target.llBottomLayout = null;
		target.ivBottomTip = null;
		target.viewLine = null;
	}
}
