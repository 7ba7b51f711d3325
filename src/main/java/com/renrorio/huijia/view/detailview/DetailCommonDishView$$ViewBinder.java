/*
 * Wires the views of one inflated dish row into a DetailCommonDishView. bind looks up each id in
 * the source through ButterKnife's Finder, casts the view to the declared field type and stores it
 * on the target, and unbind clears the same fields. ButterKnife.bind(this, inflate) in
 * DetailCommonDishView reaches this class, so each call rebinds all seventeen fields to the newest
 * row. The ids here must match both the @Bind annotations on the target and the
 * detail_common_dish_view layout.
 */
package com.renrorio.huijia.view.detailview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.renrorio.huijia.R;
import com.renrorio.huijia.view.ChoiceView;

/**
 * The type parameter accepts DetailCommonDishView or a subclass, and the class sits in the same
 * package so it can write the target's package-private fields directly.
 */
public class DetailCommonDishView$$ViewBinder<T extends DetailCommonDishView> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup. findRequiredView throws when an id is absent,
		// naming the quoted field in its message, so a layout without any of these ids fails at
		// bind time instead of leaving a null field for later.
		View view;
		view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
		target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
		view = finder.findRequiredView(source, R.id.tv_new_dish, "field 'tvNewDish'");
		target.tvNewDish = finder.castView(view, R.id.tv_new_dish, "field 'tvNewDish'");
		view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
		target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
		view = finder.findRequiredView(source, R.id.tv_collect_num, "field 'tvCollectNum'");
		target.tvCollectNum = finder.castView(view, R.id.tv_collect_num, "field 'tvCollectNum'");
		view = finder.findRequiredView(source, R.id.ll_collect, "field 'llCollect'");
		target.llCollect = finder.castView(view, R.id.ll_collect, "field 'llCollect'");
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
		target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.tv_stock, "field 'tvStock'");
		target.tvStock = finder.castView(view, R.id.tv_stock, "field 'tvStock'");
		// A field typed as plain View needs no cast, so the found view is stored as is.
		view = finder.findRequiredView(source, R.id.view_divider_line, "field 'viewDividerLine'");
		target.viewDividerLine = view;
		view = finder.findRequiredView(source, R.id.tv_eatnum, "field 'tvEatnum'");
		target.tvEatnum = finder.castView(view, R.id.tv_eatnum, "field 'tvEatnum'");
		view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
		target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
		view = finder.findRequiredView(source, R.id.tv_dish_money, "field 'tvDishMoney'");
		target.tvDishMoney = finder.castView(view, R.id.tv_dish_money, "field 'tvDishMoney'");
		view = finder.findRequiredView(source, R.id.tv_dish_yuan, "field 'tvDishYuan'");
		target.tvDishYuan = finder.castView(view, R.id.tv_dish_yuan, "field 'tvDishYuan'");
		view = finder.findRequiredView(source, R.id.cv_choice, "field 'cvChoice'");
		target.cvChoice = finder.castView(view, R.id.cv_choice, "field 'cvChoice'");
		view = finder.findRequiredView(source, R.id.ll_tag, "field 'llTag'");
		target.llTag = finder.castView(view, R.id.ll_tag, "field 'llTag'");
		view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
		target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
		view = finder.findRequiredView(source, R.id.ll_desc, "field 'llDesc'");
		target.llDesc = finder.castView(view, R.id.ll_desc, "field 'llDesc'");
		view = finder.findRequiredView(source, R.id.view_line_bottom, "field 'viewLineBottom'");
		target.viewLineBottom = view;
	}

	@Override
	public void unbind(T target) {
		// Nulling every field drops the target's references to the row's views. After this the
		// fields must be bound again before they are used.
		target.ivImg = null;
		target.tvNewDish = null;
		target.ivCollect = null;
		target.tvCollectNum = null;
		target.llCollect = null;
		target.tvName = null;
		target.tvStock = null;
		target.viewDividerLine = null;
		target.tvEatnum = null;
		target.tvStatus = null;
		target.tvDishMoney = null;
		target.tvDishYuan = null;
		target.cvChoice = null;
		target.llTag = null;
		target.tvDesc = null;
		target.llDesc = null;
		target.viewLineBottom = null;
	}
}
