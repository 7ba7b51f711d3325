/*
 * Fills the three header views of PhotoPagerActivity. bind looks up each required view in source
 * by id and casts it into the matching field. The quoted field name identifies the field if a view
 * is missing. unbind nulls the same fields.
 */
package com.renrorio.huijia.utils.photopicker;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.HJTextView;

public class PhotoPagerActivity$$ViewBinder<T extends PhotoPagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
  }

  /**
   * Clears the references so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvCancel = null;
    target.tvTitle = null;
    target.tvDelete = null;
  }
}
