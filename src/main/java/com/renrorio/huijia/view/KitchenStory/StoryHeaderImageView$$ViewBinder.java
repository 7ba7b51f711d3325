/*
 * Binds the three annotated views of a StoryHeaderImageView from the source view by resource id,
 * then clears them again on unbind. Each lookup goes through findRequiredView, so a layout missing
 * any of these ids fails during bind instead of leaving the field null.
 */
package com.renrorio.huijia.view.KitchenStory;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class StoryHeaderImageView$$ViewBinder<T extends com.renrorio.huijia.view.KitchenStory.StoryHeaderImageView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_ad, "field 'vpAd'");
    target.vpAd = finder.castView(view, R.id.vp_ad, "field 'vpAd'");
    view = finder.findRequiredView(source, R.id.ll_index_container, "field 'llIndexContainer'");
    target.llIndexContainer = finder.castView(view, R.id.ll_index_container, "field 'llIndexContainer'");
    view = finder.findRequiredView(source, R.id.layout_header_ad, "field 'layoutHeaderAd'");
    target.layoutHeaderAd = finder.castView(view, R.id.layout_header_ad, "field 'layoutHeaderAd'");
  }

  /**
   * Sets every bound field back to null so the target keeps no references to the detached views.
   */
  @Override public void unbind(T target) {
    target.vpAd = null;
    target.llIndexContainer = null;
    target.layoutHeaderAd = null;
  }
}
