/*
 * Fills the eight view fields of a ChargeView from its inflated sheet, and clears them again. bind
 * looks up each id as a required view, so a layout missing any id fails with that field's
 * description, and then casts it to the field's type. unbind nulls every field in the same order.
 * ChargeView binds before it reads llContent or llNoDataContent, which is why the payment-method
 * list can be built right after binding.
 */
package com.renrorio.huijia.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class ChargeView$$ViewBinder<T extends ChargeView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin'");
    target.tvWeixin = finder.castView(view, R.id.tv_weixin, "field 'tvWeixin'");
    view = finder.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin'");
    target.llWeixin = finder.castView(view, R.id.ll_weixin, "field 'llWeixin'");
    view = finder.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay'");
    target.tvAlipay = finder.castView(view, R.id.tv_alipay, "field 'tvAlipay'");
    view = finder.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay'");
    target.llAlipay = finder.castView(view, R.id.ll_alipay, "field 'llAlipay'");
    view = finder.findRequiredView(source, R.id.ll_no_data_content, "field 'llNoDataContent'");
    target.llNoDataContent = finder.castView(view, R.id.ll_no_data_content, "field 'llNoDataContent'");
  }

  /**
   * After this runs, the target's view fields are null, so any listener or method on ChargeView
   * that touches them would see null.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.llContent = null;
    target.tvCancel = null;
    target.tvWeixin = null;
    target.llWeixin = null;
    target.tvAlipay = null;
    target.llAlipay = null;
    target.llNoDataContent = null;
  }
}
