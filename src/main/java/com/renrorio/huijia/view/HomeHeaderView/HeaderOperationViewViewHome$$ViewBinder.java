/*
 * Wires the single grid field: bind finds the required gv_operation view, casts it and stores it
 * on the target, and unbind sets it back to null.
 */
package com.renrorio.huijia.view.HomeHeaderView;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.FixedGridView;

public class HeaderOperationViewViewHome$$ViewBinder<T extends HeaderOperationViewViewHome> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_operation, "field 'gvOperation'");
    target.gvOperation = finder.castView(view, R.id.gv_operation, "field 'gvOperation'");
  }

  @Override public void unbind(T target) {
    target.gvOperation = null;
  }
}
