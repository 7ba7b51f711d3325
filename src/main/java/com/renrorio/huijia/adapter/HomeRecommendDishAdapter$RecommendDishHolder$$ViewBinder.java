/*
 * Binds the seven views of a recommended-dish row to the matching fields of a RecommendDishHolder
 * and clears them again; the holder's constructor reaches it through ButterKnife.bind.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.renrorio.huijia.R;

public class HomeRecommendDishAdapter$RecommendDishHolder$$ViewBinder<T extends HomeRecommendDishAdapter.RecommendDishHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view passed to ButterKnife.bind, and finder decides how ids are looked up
     * in it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // Each pair looks up the view by id, failing with the quoted field description if the
        // layout lacks it, then casts it to the field's declared type.
        View view;
        view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
        target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
        view = finder.findRequiredView(source, R.id.tv_eat_num, "field 'tvEatNum'");
        target.tvEatNum = finder.castView(view, R.id.tv_eat_num, "field 'tvEatNum'");
        view = finder.findRequiredView(source, R.id.tv_food_name, "field 'tvFoodName'");
        target.tvFoodName = finder.castView(view, R.id.tv_food_name, "field 'tvFoodName'");
        view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar'");
        target.civAvatar = finder.castView(view, R.id.civ_avatar, "field 'civAvatar'");
        view = finder.findRequiredView(source, R.id.tv_kitchen_name, "field 'tvKitchenName'");
        target.tvKitchenName = finder.castView(view, R.id.tv_kitchen_name, "field 'tvKitchenName'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.ll_recommend_root_view, "field 'llRecommendRootView'");
        target.llRecommendRootView = finder.castView(view, R.id.ll_recommend_root_view, "field 'llRecommendRootView'");
    }

    @Override
    public void unbind(T target) {

        // Nulling every field drops the holder's references to the row's views, so they must not
        // be touched after unbind.
        target.ivImg = null;
        target.tvEatNum = null;
        target.tvFoodName = null;
        target.civAvatar = null;
        target.tvKitchenName = null;
        target.tvMoney = null;
        target.llRecommendRootView = null;
    }
}
