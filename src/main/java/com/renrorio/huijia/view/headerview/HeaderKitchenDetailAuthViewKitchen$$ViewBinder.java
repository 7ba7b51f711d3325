/*
 * Wires the eight views of the auth and comment-tag header into a
 * HeaderKitchenDetailAuthViewKitchen. Each id is looked up in the source passed to
 * ButterKnife.bind and cast to the field's type, and unbind nulls the same fields. The views must
 * be bound before the target's fill-in methods use them.
 */
package com.renrorio.huijia.view.headerview;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.FlowView;

public class HeaderKitchenDetailAuthViewKitchen$$ViewBinder<T extends HeaderKitchenDetailAuthViewKitchen> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if an id is missing, so the layout has to contain all eight; the
    // quoted field name appears in that error message.
    view = finder.findRequiredView(source, R.id.ll_auth_container, "field 'llAuthContainer'");
    target.llAuthContainer = finder.castView(view, R.id.ll_auth_container, "field 'llAuthContainer'");
    view = finder.findRequiredView(source, R.id.hs_gallery, "field 'hsGallery'");
    target.hsGallery = finder.castView(view, R.id.hs_gallery, "field 'hsGallery'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tv_comment_title, "field 'tvCommentTitle'");
    target.tvCommentTitle = finder.castView(view, R.id.tv_comment_title, "field 'tvCommentTitle'");
    view = finder.findRequiredView(source, R.id.fl_comment, "field 'flComment'");
    // castView casts to the field's declared type, so fl_comment has to be a FlowView in the
    // layout.
    target.flComment = finder.castView(view, R.id.fl_comment, "field 'flComment'");
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'rlComment'");
    target.rlComment = finder.castView(view, R.id.rl_comment, "field 'rlComment'");
    view = finder.findRequiredView(source, R.id.tv_comment_tip, "field 'tvCommentTip'");
    target.tvCommentTip = finder.castView(view, R.id.tv_comment_tip, "field 'tvCommentTip'");
    view = finder.findRequiredView(source, R.id.iv_comment_arrow, "field 'ivCommentArrow'");
    target.ivCommentArrow = finder.castView(view, R.id.iv_comment_arrow, "field 'ivCommentArrow'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields leaves them null, so a later fill-in call would fail until bind runs
    // again.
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
