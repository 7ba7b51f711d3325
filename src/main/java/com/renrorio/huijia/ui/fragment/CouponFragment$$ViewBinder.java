/*
 * Connects the coupon screen's widgets to a CouponFragment and lets go of them again. bind looks
 * up thirteen views by resource id in the given source and casts each into the matching field of
 * the fragment. unbind sets the same thirteen fields back to null. The fields are assigned
 * directly from this class, so they cannot be private, and bind must run before the fragment uses
 * any of them.
 */
package com.renrorio.huijia.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.renrorio.huijia.R;

/**
 * The type parameter lets one binder fill a CouponFragment or any subclass of it.
 */
public class CouponFragment$$ViewBinder<T extends CouponFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required: if an id is missing from source, findRequiredView fails with an
   * error naming the field from the quoted description, so the field is never left null. castView
   * gets the same description, so a widget of the wrong type is reported against that field too.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_coupon_code_input, "field 'etCouponCodeInput'");
    target.etCouponCodeInput = finder.castView(view, R.id.et_coupon_code_input, "field 'etCouponCodeInput'");
    view = finder.findRequiredView(source, R.id.tv_coupon_code_ok, "field 'tvCouponCodeOk'");
    target.tvCouponCodeOk = finder.castView(view, R.id.tv_coupon_code_ok, "field 'tvCouponCodeOk'");
    view = finder.findRequiredView(source, R.id.ll_coupon_code, "field 'llCouponCode'");
    target.llCouponCode = finder.castView(view, R.id.ll_coupon_code, "field 'llCouponCode'");
    view = finder.findRequiredView(source, R.id.lv_coupon, "field 'lvCoupon'");
    target.lvCoupon = finder.castView(view, R.id.lv_coupon, "field 'lvCoupon'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.tv_no_net, "field 'iTvNoNetFont1'");
    target.iTvNoNetFont1 = finder.castView(view, R.id.tv_no_net, "field 'iTvNoNetFont1'");
    view = finder.findRequiredView(source, R.id.tv_no_use_coupon, "field 'tvNoUseCoupon'");
    target.tvNoUseCoupon = finder.castView(view, R.id.tv_no_use_coupon, "field 'tvNoUseCoupon'");
    view = finder.findRequiredView(source, R.id.tv_coupon_not_use, "field 'tvCouponNotUse'");
    target.tvCouponNotUse = finder.castView(view, R.id.tv_coupon_not_use, "field 'tvCouponNotUse'");
    view = finder.findRequiredView(source, R.id.ll_coupon_not_use, "field 'llCouponNotUse'");
    target.llCouponNotUse = finder.castView(view, R.id.ll_coupon_not_use, "field 'llCouponNotUse'");
    // iv_share and tv_tip are found in source, the fragment's main layout. The fragment looks up
    // the footer views that use the same ids separately, inside the footer layout.
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivNoDataShare'");
    target.ivNoDataShare = finder.castView(view, R.id.iv_share, "field 'ivNoDataShare'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.ll_outdate_coupon, "field 'llOutdateCoupon'");
    target.llOutdateCoupon = finder.castView(view, R.id.ll_outdate_coupon, "field 'llOutdateCoupon'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
  }

  /**
   * This drops the fragment's references to the old view tree, so bind must fill every field again
   * before it is used.
   */
  @Override
  public void unbind(T target) {
    target.etCouponCodeInput = null;
    target.tvCouponCodeOk = null;
    target.llCouponCode = null;
    target.lvCoupon = null;
    target.pbLoading = null;
    target.iTvNoNetFont1 = null;
    target.tvNoUseCoupon = null;
    target.tvCouponNotUse = null;
    target.llCouponNotUse = null;
    target.ivNoDataShare = null;
    target.tvTip = null;
    target.llOutdateCoupon = null;
    target.llNoData = null;
  }
}
