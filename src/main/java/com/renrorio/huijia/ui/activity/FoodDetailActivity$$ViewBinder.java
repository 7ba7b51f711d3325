/*
 * Attaches the ButterKnife view fields of a FoodDetailActivity and later clears them. bind looks
 * up each layout id in the source with findRequiredView, casts the result to the field's type with
 * castView, and stores it on the target. unbind sets the same twelve fields back to null.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.PullToZoomScrollView;
import com.renrorio.huijia.view.ShoppingView;

public class FoodDetailActivity$$ViewBinder<T extends com.renrorio.huijia.ui.activity.FoodDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name goes with each lookup and cast so that a missing view or a wrong type
    // can be reported against the field that needed it.
    view = finder.findRequiredView(source, R.id.sv_container, "field 'svContainer'");
    target.svContainer = (PullToZoomScrollView) finder.castView(view, R.id.sv_container, "field 'svContainer'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = (LinearLayout) finder.castView(view, R.id.ll_back, "field 'llBack'");
    view = finder.findRequiredView(source, R.id.iv_heart, "field 'ivHeart'");
    target.ivHeart = (ImageView) finder.castView(view, R.id.iv_heart, "field 'ivHeart'");
    view = finder.findRequiredView(source, R.id.tv_heart_num, "field 'tvHeartNum'");
    target.tvHeartNum = (TextView) finder.castView(view, R.id.tv_heart_num, "field 'tvHeartNum'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.shoppingView, "field 'shoppingView'");
    target.shoppingView = (ShoppingView) finder.castView(view, R.id.shoppingView, "field 'shoppingView'");
    view = finder.findRequiredView(source, R.id.ll_collect, "field 'llCollect'");
    target.llCollect = (LinearLayout) finder.castView(view, R.id.ll_collect, "field 'llCollect'");
    // viewLine is declared as a plain View, so the found view is assigned directly and no castView
    // type check is needed.
    view = finder.findRequiredView(source, R.id.view_line_orange, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = (ImageView) finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = (RelativeLayout) finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, the activity no longer holds references to these views, and any later access
    // to these fields sees null.
    target.svContainer = null;
    target.ivBack = null;
    target.llBack = null;
    target.ivHeart = null;
    target.tvHeartNum = null;
    target.rlTitle = null;
    target.shoppingView = null;
    target.llCollect = null;
    target.viewLine = null;
    target.ivShare = null;
    target.ivLoading = null;
    target.rlLoading = null;
  }
}
