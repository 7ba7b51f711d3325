/*
 * Copies three views from an inflated layout into the home module header's view fields on bind,
 * and clears the same fields on unbind so the header stops holding them.
 */
package com.renrorio.huijia.view.HomeHeaderView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class HeaderModuleListHome$$ViewBinder<T extends com.renrorio.huijia.view.HomeHeaderView.HeaderModuleListHome> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = (LinearLayout) finder.castView(view, R.id.ll_container, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.ll_nearby_kitchen_title, "field 'llNearbyKitchenTitle'");
    target.llNearbyKitchenTitle = (LinearLayout) finder.castView(view, R.id.ll_nearby_kitchen_title, "field 'llNearbyKitchenTitle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.llContainer = null;
    target.llNearbyKitchenTitle = null;
    target.tvTitle = null;
  }
}
