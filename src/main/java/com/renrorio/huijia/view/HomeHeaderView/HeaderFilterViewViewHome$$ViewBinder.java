/*
 * Wires the single filter-bar field: bind finds the required fv_filter view, casts it and stores
 * it on the target, and unbind clears it to null.
 */
package com.renrorio.huijia.view.HomeHeaderView;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.FilterView;

public class HeaderFilterViewViewHome$$ViewBinder<T extends HeaderFilterViewViewHome> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fv_filter, "field 'fvFilter'");
    target.fvFilter = finder.castView(view, R.id.fv_filter, "field 'fvFilter'");
  }

  @Override public void unbind(T target) {
    target.fvFilter = null;
  }
}
