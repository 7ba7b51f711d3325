/*
 * Copies the eight views of the reorder card out of an inflated layout into a DetailReOrderView's
 * fields, and sets them back to null on unbind.
 */
package com.renrorio.huijia.view.detailview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class DetailReOrderView$$ViewBinder<T extends DetailReOrderView> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a layout missing any listed id fails during binding. The one
     * local view is reused for every lookup and then cast to the field's declared type: TextView,
     * LinearLayout or ImageView.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The last argument is only the description used in the error text when the id is absent.
        view = finder.findRequiredView(source, R.id.tv_dish_again_names, "field 'tvDishAgainNames'");
        target.tvDishAgainNames = (TextView) finder.castView(view, R.id.tv_dish_again_names, "field 'tvDishAgainNames'");
        view = finder.findRequiredView(source, R.id.tv_dish_again_time, "field 'tvDishAgainTime'");
        target.tvDishAgainTime = (TextView) finder.castView(view, R.id.tv_dish_again_time, "field 'tvDishAgainTime'");
        view = finder.findRequiredView(source, R.id.tv_dish_again_money, "field 'tvDishAgainMoney'");
        target.tvDishAgainMoney = (TextView) finder.castView(view, R.id.tv_dish_again_money, "field 'tvDishAgainMoney'");
        view = finder.findRequiredView(source, R.id.tv_dish_again, "field 'tvDishAgain'");
        target.tvDishAgain = (TextView) finder.castView(view, R.id.tv_dish_again, "field 'tvDishAgain'");
        view = finder.findRequiredView(source, R.id.ll_reorder_dish, "field 'llReorderDish'");
        target.llReorderDish = (LinearLayout) finder.castView(view, R.id.ll_reorder_dish, "field 'llReorderDish'");
        view = finder.findRequiredView(source, R.id.tv_see_more, "field 'tvSeeMore'");
        target.tvSeeMore = (TextView) finder.castView(view, R.id.tv_see_more, "field 'tvSeeMore'");
        view = finder.findRequiredView(source, R.id.iv_angle, "field 'ivAngle'");
        target.ivAngle = (ImageView) finder.castView(view, R.id.iv_angle, "field 'ivAngle'");
        view = finder.findRequiredView(source, R.id.ll_see_more, "field 'llSeeMore'");
        target.llSeeMore = (LinearLayout) finder.castView(view, R.id.ll_see_more, "field 'llSeeMore'");
    }

    /**
     * Dropping every reference stops the target from holding views of a layout that is no longer
     * shown; the fields stay null until bind runs again.
     */
    @Override public void unbind(T target) {
        target.tvDishAgainNames = null;
        target.tvDishAgainTime = null;
        target.tvDishAgainMoney = null;
        target.tvDishAgain = null;
        target.llReorderDish = null;
        target.tvSeeMore = null;
        target.ivAngle = null;
        target.llSeeMore = null;
    }
}
