/*
 * Binds DetailPhotoView's viewPager and llContainer fields to views found by resource id in the
 * source, casting each to its field type; unbind sets both back to null.
 */
package com.renrorio.huijia.custom.detailview;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class DetailPhotoView$$ViewBinder<T extends DetailPhotoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails the lookup, with the quoted field name in the failure.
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
