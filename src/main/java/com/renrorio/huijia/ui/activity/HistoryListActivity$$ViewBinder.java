/*
 * Fills the six view fields of HistoryListActivity from its layout and clears them again. bind
 * looks up each id through the Finder on the given source and casts the view to the field's type.
 * Every call is paired with a field description that is used in error text. unbind sets the same
 * six fields back to null, so the activity stops referring to the views.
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

public class HistoryListActivity$$ViewBinder<T extends com.renrorio.huijia.ui.activity.HistoryListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, so every id listed here must
   * exist in the layout being bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack'");
    target.mBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mTitleLayout'");
    target.mTitleLayout = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'mTitleLayout'");
    view = finder.findRequiredView(source, R.id.history_list, "field 'mHistoryList'");
    target.mHistoryList = (ListView) finder.castView(view, R.id.history_list, "field 'mHistoryList'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'mLoading'");
    target.mLoading = (ProgressBar) finder.castView(view, R.id.pb_loading, "field 'mLoading'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = (EmptyLayout) finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
  }

  /**
   * Clears exactly the fields bind assigned; a field added to bind needs a matching null line
   * here.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.mTitleLayout = null;
    target.mHistoryList = null;
    target.mLoading = null;
    target.mEmptyLayout = null;
  }
}
