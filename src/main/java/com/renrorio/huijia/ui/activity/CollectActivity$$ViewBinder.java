/*
 * Attaches the four views of the collection screen's layout to the matching fields of a
 * CollectActivity, and detaches them again. bind looks up each view by id in the source, casts it
 * to the field's type and assigns it. unbind sets the same four fields back to null so the
 * activity no longer holds the views.
 */
package com.renrorio.huijia.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class CollectActivity$$ViewBinder<T extends CollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is not in the source, so
    // a layout without one of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.tl_tabs, "field 'tlTabs'");
    target.tlTabs = finder.castView(view, R.id.tl_tabs, "field 'tlTabs'");
    view = finder.findRequiredView(source, R.id.vp_container, "field 'vpContainer'");
    target.vpContainer = finder.castView(view, R.id.vp_container, "field 'vpContainer'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.tlTabs = null;
    target.vpContainer = null;
    target.ivBack = null;
    target.tvTitle = null;
  }
}
