/*
 * Binds the preference row's title text and its tag flow view onto a PreferencesViewHolder, and
 * clears both references on unbind.
 */
package com.renrorio.huijia.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class HomeDataAdapter$PreferencesViewHolder$$ViewBinder<T extends HomeDataAdapter.PreferencesViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The adapter empties flTag and refills it with at most nine tags each time it binds the
    // preference row.
    view = finder.findRequiredView(source, R.id.fl_tag, "field 'flTag'");
    target.flTag = finder.castView(view, R.id.fl_tag, "field 'flTag'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.flTag = null;
  }
}
