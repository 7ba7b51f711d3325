/*
 * Wires the views of HomeKitchenMainActivity's layout into its fields and clears them again. bind
 * finds each view by resource id in the source and casts it to the field's type. unbind sets every
 * one of those fields back to null. ButterKnife.bind(this) in the activity runs bind, so the
 * fields can be used only after that call.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.renrorio.huijia.R;

public class HomeKitchenMainActivity$$ViewBinder<T extends HomeKitchenMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, so binding stops there. The
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // castView converts the found View to the declared field type, such as ImageView for ivBack. A
    // view of another type under that id makes this cast fail.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rvp_container, "field 'rvpContainer'");
    target.rvpContainer = finder.castView(view, R.id.rvp_container, "field 'rvpContainer'");
    view = finder.findRequiredView(source, R.id.ll_circle, "field 'llCircle'");
    target.llCircle = finder.castView(view, R.id.ll_circle, "field 'llCircle'");
    view = finder.findRequiredView(source, R.id.ll_no_net, "field 'llNoNet'");
    target.llNoNet = finder.castView(view, R.id.ll_no_net, "field 'llNoNet'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tv_no_net, "field 'tvNoNet'");
    target.tvNoNet = finder.castView(view, R.id.tv_no_net, "field 'tvNoNet'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_no_food, "field 'tvNoFood'");
    target.tvNoFood = finder.castView(view, R.id.tv_no_food, "field 'tvNoFood'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
  }

  @Override
  public void unbind(T target) {
    // Nulling drops the target's references to the old views, so they must be bound again before
    // they are used.
    target.ivBack = null;
    target.tvTitle = null;
    target.rvpContainer = null;
    target.llCircle = null;
    target.llNoNet = null;
    target.llNoData = null;
    target.llContent = null;
    target.tvNoNet = null;
    target.iv = null;
    target.tvNoFood = null;
    target.pbLoading = null;
  }
}
