/*
 * Connects a KitchenCommentTagsHolder to its layout: bind fills the holder's five view fields from
 * a source view, and unbind clears them so the holder no longer holds those views.
 */
package com.renrorio.huijia.adapter.rvviewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.FlowView;

public class KitchenCommentTagsHolder$$ViewBinder<T extends KitchenCommentTagsHolder>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by id with findRequiredView, which stops binding with an error naming
   * the field if the id is absent, and castView then converts the view to the field's declared
   * type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_tag, "field 'flTag'");
    target.flTag = finder.castView(view, R.id.fl_tag, "field 'flTag'");
    view = finder.findRequiredView(source, R.id.iv_tag_icon, "field 'ivTagIcon'");
    target.ivTagIcon = finder.castView(view, R.id.iv_tag_icon, "field 'ivTagIcon'");
    view = finder.findRequiredView(source, R.id.tv_tag_tip, "field 'tvTagTip'");
    target.tvTagTip = finder.castView(view, R.id.tv_tag_tip, "field 'tvTagTip'");
    view = finder.findRequiredView(source, R.id.ll_check_box, "field 'llCheckBox'");
    target.llCheckBox = finder.castView(view, R.id.ll_check_box, "field 'llCheckBox'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  /**
   * Clears exactly the fields that bind sets, so any field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.flTag = null;
    target.ivTagIcon = null;
    target.tvTagTip = null;
    target.llCheckBox = null;
    target.llContent = null;
  }
}
