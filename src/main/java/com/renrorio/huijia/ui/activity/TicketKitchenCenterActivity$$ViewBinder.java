/*
 * Butter Knife binder for TicketKitchenCenterActivity. bind finds each required view by id in the
 * source, casts it to the field's type and assigns it to the activity's package-visible field.
 * unbind sets those same six fields back to null. A missing view or a wrong type makes Butter
 * Knife throw, and the quoted field description appears in its error message.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.RefreshLayout;

/**
 * Generic over subclasses of the activity, so one binder serves the activity and anything that
 * extends it.
 */
public class TicketKitchenCenterActivity$$ViewBinder<T extends com.renrorio.huijia.ui.activity.TicketKitchenCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.emptyLayout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.lv_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.lv_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.rl_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.rl_refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.pb_loading, "field 'mLoading'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the view references here keeps the target from holding views after it is unbound.
    target.mBack = null;
    target.mTitle = null;
    target.mEmptyLayout = null;
    target.mContent = null;
    target.mRefresh = null;
    target.mLoading = null;
  }
}
