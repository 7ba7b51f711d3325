/*
 * Wires a HeaderRecommendFoodCard to the views inside a given source: each view is looked up by
 * resource id, cast where needed and stored in the card's package-visible fields, and the refresh
 * view also gets its click handler. unbind clears the same fields. bind has to run before any card
 * method touches these fields, which HeaderRecommendFoodCard.getView ensures by calling
 * ButterKnife.bind right after inflating.
 */
package com.renrorio.huijia.view.FindHeaderView;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.HJTextView;

public class HeaderRecommendFoodCard$$ViewBinder<T extends com.renrorio.huijia.view.FindHeaderView.HeaderRecommendFoodCard> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails when its id is absent from the source, with the field named
    // in the description string, so a layout lacking any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.view_placeholder_top, "field 'mViewPlaceholderTop'");
    target.mViewPlaceholderTop = view;
    view = finder.findRequiredView(source, R.id.tv_itemtitle, "field 'mItemtitle'");
    target.mItemtitle = finder.castView(view, R.id.tv_itemtitle, "field 'mItemtitle'");
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'mRefresh' and method 'onRefreshClick'");
    target.mRefresh = finder.castView(view, R.id.tv_refresh, "field 'mRefresh'");
    // The handler is set on the refresh view just stored, and the debouncing base class drops taps
    // that arrive while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRefreshClick();
      }
    });
    view = finder.findRequiredView(source, R.id.view_placeholder_bottom, "field 'mViewPlaceholderBottom'");
    target.mViewPlaceholderBottom = view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.ll_container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
    // The order matters. Index 0 is the large image and indices 1 to 4 the small ones, paired by
    // position with nameViews below, so image i and name i describe the same item in
    // dealWithTheView.
    target.imgViews = ButterKnife.Finder.listOf(
        finder.<ImageView>findRequiredView(source, R.id.iv_one, "field 'imgViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.iv_two_small, "field 'imgViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.iv_three_small, "field 'imgViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.iv_four_small, "field 'imgViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.iv_five_small, "field 'imgViews'"));
    target.nameViews = ButterKnife.Finder.listOf(
        finder.<HJTextView>findRequiredView(source, R.id.one_text, "field 'nameViews'"), 
        finder.<HJTextView>findRequiredView(source, R.id.two_text, "field 'nameViews'"), 
        finder.<HJTextView>findRequiredView(source, R.id.three_text, "field 'nameViews'"), 
        finder.<HJTextView>findRequiredView(source, R.id.four_text, "field 'nameViews'"), 
        finder.<HJTextView>findRequiredView(source, R.id.five_text, "field 'nameViews'"));
  }

  /**
   * Only the fields are nulled; the click listener stays attached to the refresh view.
   */
  @Override public void unbind(T target) {
    target.mViewPlaceholderTop = null;
    target.mItemtitle = null;
    target.mRefresh = null;
    target.mViewPlaceholderBottom = null;
    target.mContainer = null;
    target.mRootView = null;
    target.imgViews = null;
    target.nameViews = null;
  }
}
