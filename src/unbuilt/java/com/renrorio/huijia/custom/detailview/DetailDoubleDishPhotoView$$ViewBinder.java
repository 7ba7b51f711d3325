/*
 * Binds the pager and the indicator container of a DetailDoubleDishPhotoView, throwing if either
 * id is absent or of the wrong type. unbind nulls both fields again.
 */
package com.renrorio.huijia.custom.detailview;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class DetailDoubleDishPhotoView$$ViewBinder<T extends DetailDoubleDishPhotoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.llContainer = null;
  }
}
