/*
 * Binds the eight @Bind fields of CouponOutDateActivity from a source by view id, casting each
 * found view to its field's type. unbind sets the same eight fields back to null, so the target
 * holds no views afterwards.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class CouponOutDateActivity$$ViewBinder<T extends CouponOutDateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds a required view, which fails with the quoted field name if the id is absent.
    // It then casts that view, which fails if the layout's view type does not match the field,
    // such as RefreshLayout for refresh_layout.
    view = finder.findRequiredView(source, R.id.ll_coupon_back, "field 'llCouponBack'");
    target.llCouponBack = finder.castView(view, R.id.ll_coupon_back, "field 'llCouponBack'");
    view = finder.findRequiredView(source, R.id.tv_coupon_title, "field 'tvCouponTitle'");
    target.tvCouponTitle = finder.castView(view, R.id.tv_coupon_title, "field 'tvCouponTitle'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_no_net, "field 'tvNoNet'");
    target.tvNoNet = finder.castView(view, R.id.tv_no_net, "field 'tvNoNet'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // The id ll_no_net is stored in the field noNetworkView, so the field name and id differ here.
    view = finder.findRequiredView(source, R.id.ll_no_net, "field 'noNetworkView'");
    target.noNetworkView = finder.castView(view, R.id.ll_no_net, "field 'noNetworkView'");
  }

  @Override public void unbind(T target) {
    target.llCouponBack = null;
    target.tvCouponTitle = null;
    target.listView = null;
    target.progressBar = null;
    target.tvNoNet = null;
    target.tvNoData = null;
    target.refreshLayout = null;
    target.noNetworkView = null;
  }
}
