/*
 * Connects the eight views of the kitchen auth header layout to the matching fields of a
 * HeaderKitchenDetailAuthView, and releases them again. bind looks up each id in the source and
 * casts it to the type of its field. unbind sets all eight fields back to null.
 */
package com.renrorio.huijia.view.headerview;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class HeaderKitchenDetailAuthView$$ViewBinder<T extends HeaderKitchenDetailAuthView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the field description when the id is missing
    // from the inflated layout. castView fails the same way when the view's class does not match
    // the field. So renaming an id or changing a widget type in the layout breaks binding here,
    // not later.
    view = finder.findRequiredView(source, R.id.ll_auth_container, "field 'llAuthContainer'");
    target.llAuthContainer = finder.castView(view, R.id.ll_auth_container, "field 'llAuthContainer'");
    view = finder.findRequiredView(source, R.id.hs_gallery, "field 'hsGallery'");
    target.hsGallery = finder.castView(view, R.id.hs_gallery, "field 'hsGallery'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tv_comment_title, "field 'tvCommentTitle'");
    target.tvCommentTitle = finder.castView(view, R.id.tv_comment_title, "field 'tvCommentTitle'");
    view = finder.findRequiredView(source, R.id.fl_comment, "field 'flComment'");
    target.flComment = finder.castView(view, R.id.fl_comment, "field 'flComment'");
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'rlComment'");
    target.rlComment = finder.castView(view, R.id.rl_comment, "field 'rlComment'");
    view = finder.findRequiredView(source, R.id.tv_comment_tip, "field 'tvCommentTip'");
    target.tvCommentTip = finder.castView(view, R.id.tv_comment_tip, "field 'tvCommentTip'");
    view = finder.findRequiredView(source, R.id.iv_comment_arrow, "field 'ivCommentArrow'");
    target.ivCommentArrow = finder.castView(view, R.id.iv_comment_arrow, "field 'ivCommentArrow'");
  }

  /**
   * Once this runs, the target no longer holds these views, so any code that uses the fields must
   * run after a fresh bind.
   */
  @Override public void unbind(T target) {
    target.llAuthContainer = null;
    target.hsGallery = null;
    target.llContent = null;
    target.tvCommentTitle = null;
    target.flComment = null;
    target.rlComment = null;
    target.tvCommentTip = null;
    target.ivCommentArrow = null;
  }
}
