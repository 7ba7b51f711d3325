/*
 * Binds the record list screen's five views (back icon, title, list, progress bar and empty
 * layout) into the activity's fields by resource id. unbind clears them again. A missing or
 * wrongly typed view fails at bind time, with the quoted field name in the error.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.SmoothListView.SmoothListView;

public class SafeGuardListActivity$$ViewBinder<T extends com.renrorio.huijia.ui.activity.SafeGuardListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'mPbLoading'");
    target.mPbLoading = finder.castView(view, R.id.pb_loading, "field 'mPbLoading'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.emptyLayout, "field 'mEmptyLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same five fields that bind set.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mListView = null;
    target.mPbLoading = null;
    target.mEmptyLayout = null;
  }
}
