/*
 * Connects the eleven views of a chosen-kitchen row to its holder and clears them on unbind. bind
 * finds each view by ID in the row and fails with an error naming the field when one is missing.
 * It casts each view to the field's declared type, such as CircularImageView for civImg and
 * LinearLayout or RelativeLayout for the container fields.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.renrorio.huijia.R;

public class CityChosenAdapter$ViewHolder$$ViewBinder<T extends CityChosenAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
        target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.rl_img, "field 'rlImg'");
        target.rlImg = finder.castView(view, R.id.rl_img, "field 'rlImg'");
        view = finder.findRequiredView(source, R.id.civ_img, "field 'civImg'");
        target.civImg = finder.castView(view, R.id.civ_img, "field 'civImg'");
        view = finder.findRequiredView(source, R.id.tv_kitchen_name, "field 'tvKitchenName'");
        target.tvKitchenName = finder.castView(view, R.id.tv_kitchen_name, "field 'tvKitchenName'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.ll_kitchen, "field 'llKitchen'");
        target.llKitchen = finder.castView(view, R.id.ll_kitchen, "field 'llKitchen'");
        view = finder.findRequiredView(source, R.id.tv_story, "field 'tvStory'");
        target.tvStory = finder.castView(view, R.id.tv_story, "field 'tvStory'");
        view = finder.findRequiredView(source, R.id.tv_good_food, "field 'tvGoodFood'");
        target.tvGoodFood = finder.castView(view, R.id.tv_good_food, "field 'tvGoodFood'");
        view = finder.findRequiredView(source, R.id.ll_good_food, "field 'llGoodFood'");
        target.llGoodFood = finder.castView(view, R.id.ll_good_food, "field 'llGoodFood'");
        view = finder.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        // viewDivider is declared as a plain View, so the found view is stored without a cast.
        target.viewDivider = view;
    }

    /**
     * Every field set by bind is reset to null here. A view added to the holder needs a matching
     * line in both methods.
     */
    @Override
    public void unbind(T target) {
        target.ivImg = null;
        target.tvStatus = null;
        target.rlImg = null;
        target.civImg = null;
        target.tvKitchenName = null;
        target.tvAddress = null;
        target.llKitchen = null;
        target.tvStory = null;
        target.tvGoodFood = null;
        target.llGoodFood = null;
        target.viewDivider = null;
    }
}
