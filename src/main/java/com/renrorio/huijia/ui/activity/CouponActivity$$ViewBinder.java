/*
 * Looks up each view that CouponActivity binds with @Bind in the given source by its id, casts it
 * to the field's declared type and stores it on the target. unbind clears the same six fields.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, and the quoted field text
    // names the field in that error, so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ll_coupon_back, "field 'llCouponBack'");
    target.llCouponBack = finder.castView(view, R.id.ll_coupon_back, "field 'llCouponBack'");
    view = finder.findRequiredView(source, R.id.tv_coupon_title, "field 'tvCouponTitle'");
    target.tvCouponTitle = finder.castView(view, R.id.tv_coupon_title, "field 'tvCouponTitle'");
    view = finder.findRequiredView(source, R.id.tv_coupon_rule, "field 'tvCouponRule'");
    target.tvCouponRule = finder.castView(view, R.id.tv_coupon_rule, "field 'tvCouponRule'");
    view = finder.findRequiredView(source, R.id.tl_tabs, "field 'tlTabs'");
    target.tlTabs = finder.castView(view, R.id.tl_tabs, "field 'tlTabs'");
    view = finder.findRequiredView(source, R.id.vp_container, "field 'vpContainer'");
    target.vpContainer = finder.castView(view, R.id.vp_container, "field 'vpContainer'");
    // The divider field is declared as a plain View, so no cast step is needed.
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
  }

  @Override public void unbind(T target) {
    target.llCouponBack = null;
    target.tvCouponTitle = null;
    target.tvCouponRule = null;
    target.tlTabs = null;
    target.vpContainer = null;
    target.divider = null;
  }
}
