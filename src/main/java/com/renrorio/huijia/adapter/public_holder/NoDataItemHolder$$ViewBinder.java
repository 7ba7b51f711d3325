/*
 * Fills the single EmptyLayout field of a NoDataItemHolder from the empty_layout view and nulls it
 * on unbind. bind throws if that id is missing.
 */
package com.renrorio.huijia.adapter.public_holder;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class NoDataItemHolder$$ViewBinder<T extends NoDataItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override public void unbind(T target) {
    target.emptyLayout = null;
  }
}
