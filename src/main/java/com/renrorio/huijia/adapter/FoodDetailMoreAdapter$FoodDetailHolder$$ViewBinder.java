/*
 * Fills and releases the view fields of a FoodDetailHolder for ButterKnife. bind looks up each
 * view by id in the given source, casts it to the field's type and stores it on the holder. unbind
 * sets the same eight fields back to null so the holder stops referring to those views.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.ChoiceView;

public class FoodDetailMoreAdapter$FoodDetailHolder$$ViewBinder<T extends FoodDetailMoreAdapter.FoodDetailHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the source, and the quoted field
        // name goes into that error message; castView reports the same name if the view has the
        // wrong type.
        view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
        target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
        view = finder.findRequiredView(source, R.id.tv_eat_num, "field 'tvEatNum'");
        target.tvEatNum = finder.castView(view, R.id.tv_eat_num, "field 'tvEatNum'");
        view = finder.findRequiredView(source, R.id.tv_food_name, "field 'tvFoodName'");
        target.tvFoodName = finder.castView(view, R.id.tv_food_name, "field 'tvFoodName'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.iv_tmr, "field 'ivTmr'");
        target.ivTmr = finder.castView(view, R.id.iv_tmr, "field 'ivTmr'");
        view = finder.findRequiredView(source, R.id.cv_choice, "field 'cvChoice'");
        target.cvChoice = finder.castView(view, R.id.cv_choice, "field 'cvChoice'");
        view = finder.findRequiredView(source, R.id.ll_food_item, "field 'llFoodItem'");
        target.llFoodItem = finder.castView(view, R.id.ll_food_item, "field 'llFoodItem'");
        view = finder.findRequiredView(source, R.id.ll_root_view, "field 'llRootView'");
        target.llRootView = finder.castView(view, R.id.ll_root_view, "field 'llRootView'");
    }

    /**
     * Clears each field that bind sets, so the two methods must stay in step when a bound field is
     * added.
     */
    @Override public void unbind(T target) {
        target.ivImg = null;
        target.tvEatNum = null;
        target.tvFoodName = null;
        target.tvMoney = null;
        target.ivTmr = null;
        target.cvChoice = null;
        target.llFoodItem = null;
        target.llRootView = null;
    }
}
