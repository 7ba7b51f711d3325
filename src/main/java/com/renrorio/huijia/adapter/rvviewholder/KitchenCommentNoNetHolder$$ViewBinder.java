/*
 * ButterKnife ViewBinder for KitchenCommentNoNetHolder. bind requires empty_layout and casts it
 * into emptyLayout, failing if it is absent; unbind sets the field back to null.
 */
package com.renrorio.huijia.adapter.rvviewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class KitchenCommentNoNetHolder$$ViewBinder<T extends KitchenCommentNoNetHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override public void unbind(T target) {
    target.emptyLayout = null;
  }
}
