/*
 * Binds CustomerServiceView's twelve widget fields to views in an inflated layout, and clears them
 * again. bind looks up each id in the source through the finder, which treats every view as
 * required, then casts it to the field's declared type. unbind sets the same fields back to null,
 * so the target drops its view references.
 */
package com.renrorio.huijia.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class CustomerServiceView$$ViewBinder<T extends CustomerServiceView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines reuses the one local view. findRequiredView fetches the view by id from
   * source, and the string names the field so a failure can say which binding had no view.
   * castView then assigns that view with the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_online_service_img, "field 'ivOnlineServiceImg'");
    target.ivOnlineServiceImg = finder.castView(view, R.id.iv_online_service_img, "field 'ivOnlineServiceImg'");
    view = finder.findRequiredView(source, R.id.tv_online_service_title, "field 'tvOnlineServiceTitle'");
    target.tvOnlineServiceTitle = finder.castView(view, R.id.tv_online_service_title, "field 'tvOnlineServiceTitle'");
    view = finder.findRequiredView(source, R.id.tv_online_service_desc, "field 'tvOnlineServiceDesc'");
    target.tvOnlineServiceDesc = finder.castView(view, R.id.tv_online_service_desc, "field 'tvOnlineServiceDesc'");
    view = finder.findRequiredView(source, R.id.ll_online_service, "field 'llOnlineService'");
    target.llOnlineService = finder.castView(view, R.id.ll_online_service, "field 'llOnlineService'");
    view = finder.findRequiredView(source, R.id.iv_phone_img, "field 'ivPhoneImg'");
    target.ivPhoneImg = finder.castView(view, R.id.iv_phone_img, "field 'ivPhoneImg'");
    view = finder.findRequiredView(source, R.id.tv_phone_title, "field 'tvPhoneTitle'");
    target.tvPhoneTitle = finder.castView(view, R.id.tv_phone_title, "field 'tvPhoneTitle'");
    view = finder.findRequiredView(source, R.id.tv_phone_desc, "field 'tvPhoneDesc'");
    target.tvPhoneDesc = finder.castView(view, R.id.tv_phone_desc, "field 'tvPhoneDesc'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
    target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");
    view = finder.findRequiredView(source, R.id.iv_callback_img, "field 'ivCallbackImg'");
    target.ivCallbackImg = finder.castView(view, R.id.iv_callback_img, "field 'ivCallbackImg'");
    view = finder.findRequiredView(source, R.id.tv_callback_title, "field 'tvCallbackTitle'");
    target.tvCallbackTitle = finder.castView(view, R.id.tv_callback_title, "field 'tvCallbackTitle'");
    view = finder.findRequiredView(source, R.id.ll_callback, "field 'llCallback'");
    target.llCallback = finder.castView(view, R.id.ll_callback, "field 'llCallback'");
    // The cancel text is bound last. A layout without one of these ids makes binding stop at that
    // id, so the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
  }

  /**
   * Nulls exactly the fields that bind filled. After this, the target's widget fields are null
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ivOnlineServiceImg = null;
    target.tvOnlineServiceTitle = null;
    target.tvOnlineServiceDesc = null;
    target.llOnlineService = null;
    target.ivPhoneImg = null;
    target.tvPhoneTitle = null;
    target.tvPhoneDesc = null;
    target.llPhone = null;
    target.ivCallbackImg = null;
    target.tvCallbackTitle = null;
    target.llCallback = null;
    target.tvCancel = null;
  }
}
