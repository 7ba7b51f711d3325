/*
 * Binds DetailLittleTableView's header image and row container fields to the views with those ids
 * in the source, and clears both on unbind; binding has to happen before the view's code reads
 * either field.
 */
package com.renrorio.huijia.view.detailview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class DetailLittleTableView$$ViewBinder<T extends DetailLittleTableView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_little_table_img, "field 'ivLittleTableImg'");
    target.ivLittleTableImg = finder.castView(view, R.id.iv_little_table_img, "field 'ivLittleTableImg'");
    view = finder.findRequiredView(source, R.id.ll_little_table_content, "field 'llLittleTableContent'");
    target.llLittleTableContent = finder.castView(view, R.id.ll_little_table_content, "field 'llLittleTableContent'");
  }

  /**
   * Setting both fields to null drops the target's references to the bound views, so they must not
   * be used again until the next bind.
   */
  @Override public void unbind(T target) {
    target.ivLittleTableImg = null;
    target.llLittleTableContent = null;
  }
}
