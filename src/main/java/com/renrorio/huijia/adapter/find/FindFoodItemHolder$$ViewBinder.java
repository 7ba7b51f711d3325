/*
 * Wires the views of a food-item row into a FindFoodItemHolder and later releases them. bind looks
 * up each required view by id in source through the finder and casts it when the field has a
 * narrower type. It then stores each view on the target. The refresh view also gets a debounced
 * click listener that calls the holder's onRefreshClick. unbind nulls the same fields so the
 * holder stops referencing the views.
 */
package com.renrorio.huijia.adapter.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.HJTextView;

public class FindFoodItemHolder$$ViewBinder<T extends com.renrorio.huijia.adapter.find.FindFoodItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so every id
    // listed here must exist in the inflated row.
    view = finder.findRequiredView(source, R.id.view_placeholder_top, "field 'mViewPlaceholderTop'");
    target.mViewPlaceholderTop = view;
    view = finder.findRequiredView(source, R.id.tv_itemtitle, "field 'mItemtitle'");
    target.mItemtitle = finder.castView(view, R.id.tv_itemtitle, "field 'mItemtitle'");
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'mRefresh' and method 'onRefreshClick'");
    target.mRefresh = finder.castView(view, R.id.tv_refresh, "field 'mRefresh'");
    // The listener goes on the same view object just stored in mRefresh, and
    // DebouncingOnClickListener drops rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshClick();
      }
    });
    view = finder.findRequiredView(source, R.id.view_placeholder_bottom, "field 'mViewPlaceholderBottom'");
    target.mViewPlaceholderBottom = view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.ll_container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
    // The id order fixes list positions, from iv_one at index 0 to iv_five_small at index 4, and
    // nameViews below follows the same order. dealWithTheView relies on this when it pairs
    // list.get(i) with imgViews.get(i) and nameViews.get(i).
    target.imgViews = ButterKnife.Finder.listOf(finder.<ImageView>findRequiredView(source, R.id.iv_one, "field 'imgViews'"), finder.<ImageView>findRequiredView(source, R.id.iv_two_small, "field 'imgViews'"), finder.<ImageView>findRequiredView(source, R.id.iv_three_small, "field 'imgViews'"), finder.<ImageView>findRequiredView(source, R.id.iv_four_small, "field 'imgViews'"), finder.<ImageView>findRequiredView(source, R.id.iv_five_small, "field 'imgViews'"));
    target.nameViews = ButterKnife.Finder.listOf(finder.<TextView>findRequiredView(source, R.id.one_text, "field 'nameViews'"), finder.<TextView>findRequiredView(source, R.id.two_text, "field 'nameViews'"), finder.<TextView>findRequiredView(source, R.id.three_text, "field 'nameViews'"), finder.<TextView>findRequiredView(source, R.id.four_text, "field 'nameViews'"), finder.<TextView>findRequiredView(source, R.id.five_text, "field 'nameViews'"));
  }

  @Override
  public void unbind(T target) {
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
