/*
 * Looks up each view the activity needs by resource id, casts it to its widget type and stores it
 * in the matching field of the target. It also attaches click handlers for the back and release
 * buttons, which call the target's methods. unbind clears the stored view fields.
 */
package com.renrorio.huijia.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.RefreshLayout;

/**
 * T can be the activity or any subclass, since every field and handler is reached through the
 * target reference.
 */
public class CateDreamActivity$$ViewBinder<T extends com.renrorio.huijia.ui.activity.CateDreamActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names what
    // needed it. This one view fills the mBack field and also carries the onBack click.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'onBack'");
    target.mBack = finder.<ImageView>castView(view, R.id.iv_back, "field 'mBack'");
    // DebouncingOnClickListener keeps rapid repeat taps from each reaching the target, so a double
    // tap does not call onBack twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.lv_content, "field 'mContent'");
    target.mContent = finder.<RecyclerView>castView(view, R.id.lv_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.rl_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.<RefreshLayout>castView(view, R.id.rl_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.<EmptyLayout>castView(view, R.id.emptyLayout, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'mLoading'");
    target.mLoading = finder.<ProgressBar>castView(view, R.id.pb_loading, "field 'mLoading'");
    // The release button is looked up only to attach its click handler. No field keeps it, so
    // unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.btn_release, "method 'onBeleaseBtnOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBeleaseBtnOnClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled. The click listeners set on the views stay in place.
    target.mBack = null;
    target.mTitle = null;
    target.mContent = null;
    target.mRefreshLayout = null;
    target.mEmptyLayout = null;
    target.mLoading = null;
  }
}
