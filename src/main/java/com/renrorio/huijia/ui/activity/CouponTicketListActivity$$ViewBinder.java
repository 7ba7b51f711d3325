/*
 * Binds the seven views of the coupon and ticket list screen onto fields of the target activity,
 * and clears them again. For each field, bind finds the view by id in source, then casts it to the
 * field's type. unbind nulls the same seven fields.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.EmptyLayout;

public class CouponTicketListActivity$$ViewBinder<T extends CouponTicketListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field so that a missing view or a view of the wrong type can be
    // reported against it, not just against a bare id.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_show, "field 'lvShow'");
    target.lvShow = finder.castView(view, R.id.lv_show, "field 'lvShow'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.tv_not_use, "field 'tvNotUse'");
    target.tvNotUse = finder.castView(view, R.id.tv_not_use, "field 'tvNotUse'");
    view = finder.findRequiredView(source, R.id.rl_check_use, "field 'rlCheckUse'");
    target.rlCheckUse = finder.castView(view, R.id.rl_check_use, "field 'rlCheckUse'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the target holds no view references, so any later use of these fields sees
    // null.
    target.ivBack = null;
    target.tvTitle = null;
    target.lvShow = null;
    target.pbLoading = null;
    target.emptyLayout = null;
    target.tvNotUse = null;
    target.rlCheckUse = null;
  }
}
