/*
 * Wires the eleven views of one recommended-dish item layout into the matching package-private
 * fields of a DetailRecommendDishView, and clears them again. bind looks up each id in source,
 * casts the view to the field's type and assigns it. unbind sets the same fields back to null, so
 * both methods must stay in step with the @Bind fields of the target.
 */
package com.renrorio.huijia.custom.detailview;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class DetailRecommendDishView$$ViewBinder<T extends com.renrorio.huijia.custom.detailview.DetailRecommendDishView> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: if an id is missing from source, findRequiredView fails and names
     * the quoted field, and a view of the wrong type fails in castView, so a layout edit that
     * drops or retypes an id shows up here.
     */
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
        target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
        view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
        target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
        view = finder.findRequiredView(source, R.id.tv_dish_name, "field 'tvDishName'");
        target.tvDishName = finder.castView(view, R.id.tv_dish_name, "field 'tvDishName'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
        view = finder.findRequiredView(source, R.id.ll_detail, "field 'llDetail'");
        target.llDetail = finder.castView(view, R.id.ll_detail, "field 'llDetail'");
        view = finder.findRequiredView(source, R.id.tv_dish_money, "field 'tvDishMoney'");
        target.tvDishMoney = finder.castView(view, R.id.tv_dish_money, "field 'tvDishMoney'");
        view = finder.findRequiredView(source, R.id.tv_dish_money_point, "field 'tvDishMoneyPoint'");
        target.tvDishMoneyPoint = finder.castView(view, R.id.tv_dish_money_point, "field 'tvDishMoneyPoint'");
        view = finder.findRequiredView(source, R.id.iv_tomorrow, "field 'ivTomorrow'");
        target.ivTomorrow = finder.castView(view, R.id.iv_tomorrow, "field 'ivTomorrow'");
        view = finder.findRequiredView(source, R.id.cv_choice, "field 'cvChoice'");
        target.cvChoice = finder.castView(view, R.id.cv_choice, "field 'cvChoice'");
        view = finder.findRequiredView(source, R.id.tv_stock, "field 'tvStock'");
        target.tvStock = finder.castView(view, R.id.tv_stock, "field 'tvStock'");
        view = finder.findRequiredView(source, R.id.tv_eatnum, "field 'tvEatnum'");
        target.tvEatnum = finder.castView(view, R.id.tv_eatnum, "field 'tvEatnum'");
    }

    /**
     * Releases every field that bind set; the target's view fields stay null until bind runs
     * again.
     */
    @Override public void unbind(T target) {
        target.ivImg = null;
        target.tvTag = null;
        target.tvDishName = null;
        target.tvDesc = null;
        target.llDetail = null;
        target.tvDishMoney = null;
        target.tvDishMoneyPoint = null;
        target.ivTomorrow = null;
        target.cvChoice = null;
        target.tvStock = null;
        target.tvEatnum = null;
    }
}
