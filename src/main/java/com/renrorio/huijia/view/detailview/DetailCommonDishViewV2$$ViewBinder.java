/*
 * Wires the views of one inflated dish row into a DetailCommonDishViewV2. bind finds each id in
 * the source through ButterKnife's Finder, casts the view to the field's type and assigns it, and
 * unbind sets the same seventeen fields back to null. DetailCommonDishViewV2.getView reaches this
 * binder through ButterKnife.bind(this, view) once per row, so the fields always refer to the most
 * recently bound row. Every id must exist in the layout and must match the @Bind annotation on the
 * target.
 */
package com.renrorio.huijia.view.detailview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.renrorio.huijia.R;
import com.renrorio.huijia.view.ChoiceView;
import com.renrorio.huijia.view.WithBottomLineTextView;

/**
 * The type parameter accepts DetailCommonDishViewV2 or a subclass, and the shared package lets the
 * binder assign the package-private fields directly.
 */
public class DetailCommonDishViewV2$$ViewBinder<T extends DetailCommonDishViewV2> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView throws, naming the quoted field, when an id is missing. A layout change
		// that drops any of these ids therefore fails here instead of leaving a null field.
		View view;
		view = finder.findRequiredView(source, R.id.tv_special_desc, "field 'tvSpecialDesc'");
		target.tvSpecialDesc = finder.castView(view, R.id.tv_special_desc, "field 'tvSpecialDesc'");
		view = finder.findRequiredView(source, R.id.tv_pre_money, "field 'tvPreMoney'");
		target.tvPreMoney = finder.castView(view, R.id.tv_pre_money, "field 'tvPreMoney'");
		view = finder.findRequiredView(source, R.id.ll_price, "field 'llPrice'");
		target.llPrice = finder.castView(view, R.id.ll_price, "field 'llPrice'");
		view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
		target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
		view = finder.findRequiredView(source, R.id.tv_new_dish, "field 'tvNewDish'");
		target.tvNewDish = finder.castView(view, R.id.tv_new_dish, "field 'tvNewDish'");
		// The field name and the id differ here: tvName is bound to tv_dish_name. Renaming either
		// one means changing the @Bind annotation to match.
		view = finder.findRequiredView(source, R.id.tv_dish_name, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.tv_dish_name, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.tv_stock, "field 'tvStock'");
		target.tvStock = finder.castView(view, R.id.tv_stock, "field 'tvStock'");
		// A field typed as View takes the found view without a cast.
		view = finder.findRequiredView(source, R.id.view_divider_line, "field 'viewDividerLine'");
		target.viewDividerLine = view;
		view = finder.findRequiredView(source, R.id.tv_eatnum, "field 'tvEatnum'");
		target.tvEatnum = finder.castView(view, R.id.tv_eatnum, "field 'tvEatnum'");
		view = finder.findRequiredView(source, R.id.tv_dish_money, "field 'tvDishMoney'");
		target.tvDishMoney = finder.castView(view, R.id.tv_dish_money, "field 'tvDishMoney'");
		view = finder.findRequiredView(source, R.id.cv_choice, "field 'cvChoice'");
		target.cvChoice = finder.castView(view, R.id.cv_choice, "field 'cvChoice'");
		view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
		target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
		view = finder.findRequiredView(source, R.id.ll_desc, "field 'llDesc'");
		target.llDesc = finder.castView(view, R.id.ll_desc, "field 'llDesc'");
		view = finder.findRequiredView(source, R.id.view_line_bottom, "field 'viewLineBottom'");
		target.viewLineBottom = view;
		view = finder.findRequiredView(source, R.id.ll_stock, "field 'llStock'");
		target.llStock = finder.castView(view, R.id.ll_stock, "field 'llStock'");
		view = finder.findRequiredView(source, R.id.tv_rice_price, "field 'tvRicePrice'");
		target.tvRicePrice = finder.castView(view, R.id.tv_rice_price, "field 'tvRicePrice'");
		view = finder.findRequiredView(source, R.id.tv_order_tmr, "field 'tvOrderTmr'");
		target.tvOrderTmr = finder.castView(view, R.id.tv_order_tmr, "field 'tvOrderTmr'");
	}

	@Override
	public void unbind(T target) {
		// Clearing each field releases the row's views. The target must be bound again before its
		// fields are used.
		target.tvSpecialDesc = null;
		target.tvPreMoney = null;
		target.llPrice = null;
		target.ivImg = null;
		target.tvNewDish = null;
		target.tvName = null;
		target.tvStock = null;
		target.viewDividerLine = null;
		target.tvEatnum = null;
		target.tvDishMoney = null;
		target.cvChoice = null;
		target.tvDesc = null;
		target.llDesc = null;
		target.viewLineBottom = null;
		target.llStock = null;
		target.tvRicePrice = null;
		target.tvOrderTmr = null;
	}
}
