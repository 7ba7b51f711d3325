/*
 * Wires HeaderDreamCard's annotated fields to the views of its inflated header layout, and clears
 * them again. bind looks up each required id under source, casts it to the field's type and stores
 * it. The refresh text and the release button also get debounced click listeners that call the
 * target's onRefreshClick and onReleaseBtnClick. unbind resets every field that bind set, so bind
 * must run before the target touches any of them.
 */
package com.renrorio.huijia.view.FindHeaderView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.HJTextView;

public class HeaderDreamCard$$ViewBinder<T extends HeaderDreamCard> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the field (and handler) in that error; a plain View field such as this placeholder needs no
    // cast.
    view = finder.findRequiredView(source, R.id.view_placeholder_top, "field 'mViewPlaceholderTop'");
    target.mViewPlaceholderTop = view;
    view = finder.findRequiredView(source, R.id.tv_itemtitle, "field 'mItemTitle'");
    target.mItemTitle = finder.castView(view, R.id.tv_itemtitle, "field 'mItemTitle'");
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'mRefresh' and method 'onRefreshClick'");
    target.mRefresh = finder.castView(view, R.id.tv_refresh, "field 'mRefresh'");
    // The listener captures target, so it always calls the same HeaderDreamCard; the debouncing
    // base class swallows rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRefreshClick();
      }
    });
    view = finder.findRequiredView(source, R.id.view_placeholder_bottom, "field 'mViewPlaceholderBottom'");
    target.mViewPlaceholderBottom = view;
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.flowLayout, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.no_dish_list_img, "field 'mNoDishListImg'");
    target.mNoDishListImg = finder.castView(view, R.id.no_dish_list_img, "field 'mNoDishListImg'");
    view = finder.findRequiredView(source, R.id.release_btn, "field 'mReleaseBtn' and method 'onReleaseBtnClick'");
    target.mReleaseBtn = finder.castView(view, R.id.release_btn, "field 'mReleaseBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onReleaseBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.no_dish_img_layout, "field 'mNoDishImgLayout'");
    target.mNoDishImgLayout = finder.castView(view, R.id.no_dish_img_layout, "field 'mNoDishImgLayout'");
    view = finder.findRequiredView(source, R.id.no_dish_list_text, "field 'mNoDishListText'");
    target.mNoDishListText = finder.castView(view, R.id.no_dish_list_text, "field 'mNoDishListText'");
    view = finder.findRequiredView(source, R.id.no_dish_list_line, "field 'mNoDishListLine'");
    target.mNoDishListLine = view;
  }

  /**
   * Only the fields are reset; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mViewPlaceholderTop = null;
    target.mItemTitle = null;
    target.mRefresh = null;
    target.mViewPlaceholderBottom = null;
    target.mFlowLayout = null;
    target.mNoDishListImg = null;
    target.mReleaseBtn = null;
    target.mNoDishImgLayout = null;
    target.mNoDishListText = null;
    target.mNoDishListLine = null;
  }
}
