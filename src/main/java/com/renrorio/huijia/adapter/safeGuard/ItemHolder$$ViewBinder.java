/*
 * Binds the nine widgets of a timeline card row to an ItemHolder, and releases them again. bind
 * finds each id in the source view. Fields declared as plain View take the found view directly,
 * while the typed fields go through castView. unbind nulls the same nine fields.
 */
package com.renrorio.huijia.adapter.safeGuard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.FlowView;

public class ItemHolder$$ViewBinder<T extends ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field name when the id is missing, so every id must
    // exist in the card layout.
    view = finder.findRequiredView(source, R.id.date_time, "field 'mDateTime'");
    target.mDateTime = finder.castView(view, R.id.date_time, "field 'mDateTime'");
    view = finder.findRequiredView(source, R.id.view_line_top, "field 'mViewLineTop'");
    // No cast is needed here because the field is declared as View.
    target.mViewLineTop = view;
    view = finder.findRequiredView(source, R.id.iv_status_img, "field 'mIvStatusImg'");
    target.mIvStatusImg = finder.castView(view, R.id.iv_status_img, "field 'mIvStatusImg'");
    view = finder.findRequiredView(source, R.id.view_line_bottom, "field 'mViewLineBottom'");
    target.mViewLineBottom = view;
    view = finder.findRequiredView(source, R.id.line_layout, "field 'mLineLayout'");
    target.mLineLayout = finder.castView(view, R.id.line_layout, "field 'mLineLayout'");
    view = finder.findRequiredView(source, R.id.kitchen_img_layout, "field 'mKitchenImgLayout'");
    target.mKitchenImgLayout = finder.castView(view, R.id.kitchen_img_layout, "field 'mKitchenImgLayout'");
    view = finder.findRequiredView(source, R.id.like, "field 'mLike'");
    target.mLike = finder.castView(view, R.id.like, "field 'mLike'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
    target.mLlContainer = finder.castView(view, R.id.ll_container, "field 'mLlContainer'");
    view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mLine = view;
  }

  /**
   * Keep this list matched to bind, so that no view stays referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.mDateTime = null;
    target.mViewLineTop = null;
    target.mIvStatusImg = null;
    target.mViewLineBottom = null;
    target.mLineLayout = null;
    target.mKitchenImgLayout = null;
    target.mLike = null;
    target.mLlContainer = null;
    target.mLine = null;
  }
}
