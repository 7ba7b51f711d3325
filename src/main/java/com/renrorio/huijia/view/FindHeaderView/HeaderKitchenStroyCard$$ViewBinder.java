/*
 * Connects a HeaderKitchenStroyCard to its layout: bind stores the image view and root layout in
 * the card and routes clicks on the refresh view to onRefreshClick. unbind clears only the two
 * fields and leaves the click listener on the view.
 */
package com.renrorio.huijia.view.FindHeaderView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrorio.huijia.R;

public class HeaderKitchenStroyCard$$ViewBinder<T extends com.renrorio.huijia.view.FindHeaderView.HeaderKitchenStroyCard> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.tv_refresh, "method 'onRefreshClick'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not call onRefreshClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onRefreshClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mImg = null;
    target.mRootView = null;
  }
}
