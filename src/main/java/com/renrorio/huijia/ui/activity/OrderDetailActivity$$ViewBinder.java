/*
 * Binds OrderDetailActivity's eight view fields to views looked up by id in the source, and nulls
 * each of them on unbind. Every lookup is required, so a missing id makes bind fail with a message
 * naming the field.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.complaint_btn, "field 'mComplaintBtn'");
    target.mComplaintBtn = finder.castView(view, R.id.complaint_btn, "field 'mComplaintBtn'");
    view = finder.findRequiredView(source, R.id.call_line, "field 'mCallLine'");
    // mCallLine is declared as a plain View, so the found view is assigned without a cast.
    target.mCallLine = view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'");
    target.ivCall = finder.castView(view, R.id.iv_call, "field 'ivCall'");
    view = finder.findRequiredView(source, R.id.tl_tabs, "field 'tlTabs'");
    target.tlTabs = finder.castView(view, R.id.tl_tabs, "field 'tlTabs'");
    view = finder.findRequiredView(source, R.id.vp_container, "field 'vpContainer'");
    target.vpContainer = finder.castView(view, R.id.vp_container, "field 'vpContainer'");
    view = finder.findRequiredView(source, R.id.phone_dialog, "field 'phoneDialog'");
    // phoneDialog is a view inside the layout, cast to its own type; the activity shows it by
    // changing its visibility.
    target.phoneDialog = finder.castView(view, R.id.phone_dialog, "field 'phoneDialog'");
  }

  @Override
  public void unbind(T target) {
    // bind sets no listeners, so unbind only needs to null the fields.
    target.mComplaintBtn = null;
    target.mCallLine = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivCall = null;
    target.tlTabs = null;
    target.vpContainer = null;
    target.phoneDialog = null;
  }
}
