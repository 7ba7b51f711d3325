/*
 * Butter Knife binder that fills the three view fields of UserPreferencesViewHolder from its item
 * view and clears them again.
 */
package com.renrorio.huijia.adapter.rvviewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.FlowView;
import com.renrorio.huijia.view.HJTextView;

//Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class UserPreferencesViewHolder$$ViewBinder<T extends com.renrorio.huijia.adapter.rvviewholder.UserPreferencesViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, which fails with the quoted field name when the
   * view is absent, then cast to the field's type. The layout must therefore contain tv_title,
   * ll_title and fl_tag with matching view types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (HJTextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = (LinearLayout) finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.fl_tag, "field 'flTag'");
    target.flTag = (FlowView) finder.castView(view, R.id.fl_tag, "field 'flTag'");
  }

  /**
   * Drops the references so the holder no longer keeps the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.llTitle = null;
    target.flTag = null;
  }
}
