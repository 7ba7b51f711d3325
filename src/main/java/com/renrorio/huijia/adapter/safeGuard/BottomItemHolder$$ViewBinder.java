/*
 * Attaches the six widgets of the bottom card layout to the fields of a BottomItemHolder, and
 * clears them again. bind looks up each id in the source and casts the view to the field's type.
 * unbind nulls the same six fields so the holder no longer references the views.
 */
package com.renrorio.huijia.adapter.safeGuard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.renrorio.huijia.R;
import com.renrorio.huijia.view.HJTextView;

public class BottomItemHolder$$ViewBinder<T extends BottomItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent, so a
    // layout without any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.idcrad_time, "field 'mIdcradTime'");
    target.mIdcradTime = finder.castView(view, R.id.idcrad_time, "field 'mIdcradTime'");
    view = finder.findRequiredView(source, R.id.idcard_img, "field 'mIdcardImg'");
    target.mIdcardImg = finder.castView(view, R.id.idcard_img, "field 'mIdcardImg'");
    view = finder.findRequiredView(source, R.id.idcard_img_bg, "field 'mIdcardImgBg'");
    target.mIdcardImgBg = finder.castView(view, R.id.idcard_img_bg, "field 'mIdcardImgBg'");
    view = finder.findRequiredView(source, R.id.join, "field 'mJoin'");
    target.mJoin = finder.castView(view, R.id.join, "field 'mJoin'");
    view = finder.findRequiredView(source, R.id.day_layout, "field 'mDayLayout'");
    target.mDayLayout = finder.castView(view, R.id.day_layout, "field 'mDayLayout'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
  }

  /**
   * This must clear exactly the fields that bind sets; a field added to one method needs adding to
   * the other.
   */
  @Override public void unbind(T target) {
    target.mIdcradTime = null;
    target.mIdcardImg = null;
    target.mIdcardImgBg = null;
    target.mJoin = null;
    target.mDayLayout = null;
    target.mPhone = null;
  }
}
