/*
 * Binds the comment-tag header's chip flow layout, tag icon, tip text, content container and
 * check-box row to views found by id, and sets all five back to null on unbind. Each lookup is
 * required and each view is cast to its field's type, so a layout missing an id or holding the
 * wrong view class fails during binding rather than later.
 */
package com.renrorio.huijia.view.headerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.FlowLayout;

public class HeaderKitchenCommentTagView$$ViewBinder<T extends HeaderKitchenCommentTagView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_tag, "field 'flTag'");
    target.flTag = finder.castView(view, R.id.fl_tag, "field 'flTag'");
    view = finder.findRequiredView(source, R.id.iv_tag_icon, "field 'ivTagIcon'");
    target.ivTagIcon = finder.castView(view, R.id.iv_tag_icon, "field 'ivTagIcon'");
    view = finder.findRequiredView(source, R.id.tv_tag_tip, "field 'tvTagTip'");
    target.tvTagTip = finder.castView(view, R.id.tv_tag_tip, "field 'tvTagTip'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.ll_check_box, "field 'llCheckBox'");
    target.llCheckBox = finder.castView(view, R.id.ll_check_box, "field 'llCheckBox'");
  }

  /**
   * Nulling the five fields releases the header's hold on its views; the target must be bound
   * again before they are read.
   */
  @Override public void unbind(T target) {
    target.flTag = null;
    target.ivTagIcon = null;
    target.tvTagTip = null;
    target.llContent = null;
    target.llCheckBox = null;
  }
}
