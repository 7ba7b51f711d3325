/*
 * Binds the image, description and two containers of a DetailLittleTableView section to its
 * fields, throwing if any id is absent or mistyped. unbind nulls the same four fields.
 */
package com.renrorio.huijia.custom.detailview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class DetailLittleTableView$$ViewBinder<T extends DetailLittleTableView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_little_table_img, "field 'ivLittleTableImg'");
    target.ivLittleTableImg = finder.castView(view, R.id.iv_little_table_img, "field 'ivLittleTableImg'");
    view = finder.findRequiredView(source, R.id.tv_little_table_desc, "field 'tvLittleTableDesc'");
    target.tvLittleTableDesc = finder.castView(view, R.id.tv_little_table_desc, "field 'tvLittleTableDesc'");
    // ll_little_table_detail and ll_little_table_content are both cast to the LinearLayout fields
    // they fill.
    view = finder.findRequiredView(source, R.id.ll_little_table_detail, "field 'llLittleTableDetail'");
    target.llLittleTableDetail = finder.castView(view, R.id.ll_little_table_detail, "field 'llLittleTableDetail'");
    view = finder.findRequiredView(source, R.id.ll_little_table_content, "field 'llLittleTableContent'");
    target.llLittleTableContent = finder.castView(view, R.id.ll_little_table_content, "field 'llLittleTableContent'");
  }

  @Override public void unbind(T target) {
    target.ivLittleTableImg = null;
    target.tvLittleTableDesc = null;
    target.llLittleTableDetail = null;
    target.llLittleTableContent = null;
  }
}
