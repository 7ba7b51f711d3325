/*
 * Connects the two annotated view fields of a KitchenHotCommentItemHolder to views in its inflated
 * row layout in bind, and sets both back to null in unbind.
 */
package com.renrorio.huijia.adapter.comment;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.custom.FlowLayout;

// Generated code from Butter Knife. Do not modify!
public class KitchenHotCommentItemHolder$$ViewBinder<T extends KitchenHotCommentItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.flowLayout, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.view_bottom_line, "field 'mViewBottomLine'");
    // mViewBottomLine is declared as a plain View, so the found view is assigned directly and no
    // castView step is needed.
    target.mViewBottomLine = view;
  }

  @Override public void unbind(T target) {
    target.mFlowLayout = null;
    target.mViewBottomLine = null;
  }
}
