/*
 * Connects FindCateDreamItemHolder to its header layout. bind looks up nine views in the inflated
 * source, casts them to each field's declared type and stores them, and wires the release button's
 * click to onBtnClick. unbind drops those references again. bind has to run before dealWithTheView
 * reads any field.
 */
package com.renrorio.huijia.adapter.find;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrorio.huijia.R;

public class FindCateDreamItemHolder$$ViewBinder<T extends FindCateDreamItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception quoting the description string when the id is absent,
    // so every id here must exist in the inflated layout; plain View fields such as this one skip
    // castView.
    view = finder.findRequiredView(source, R.id.view_placeholder_top, "field 'mViewPlaceholderTop'");
    target.mViewPlaceholderTop = view;
    view = finder.findRequiredView(source, R.id.tv_itemtitle, "field 'mItemTitle'");
    target.mItemTitle = finder.castView(view, R.id.tv_itemtitle, "field 'mItemTitle'");
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.tv_refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.view_placeholder_bottom, "field 'mViewPlaceholderBottom'");
    target.mViewPlaceholderBottom = view;
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.flowLayout, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.release_btn, "field 'mReleaseBtn' and method 'onBtnClick'");
    target.mReleaseBtn = finder.castView(view, R.id.release_btn, "field 'mReleaseBtn'");
    // The debouncing listener lets only the first of several taps in quick succession reach
    // onBtnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnClick();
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
   * Nulls all nine fields that bind assigned, so the holder keeps no reference to the header's
   * views.
   */
  @Override public void unbind(T target) {
    target.mViewPlaceholderTop = null;
    target.mItemTitle = null;
    target.mRefresh = null;
    target.mViewPlaceholderBottom = null;
    target.mFlowLayout = null;
    target.mReleaseBtn = null;
    target.mNoDishImgLayout = null;
    target.mNoDishListText = null;
    target.mNoDishListLine = null;
  }
}
