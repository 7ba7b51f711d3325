/*
 * Connects GuideActivity's five @Bind fields (the pager, two dot images, the dot row and the go
 * button) to views by resource id. unbind sets all five back to null.
 */
package com.renrorio.huijia.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field name if the layout lacks the view, and each cast must
   * match the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_guide, "field 'vpGuide'");
    target.vpGuide = finder.castView(view, R.id.vp_guide, "field 'vpGuide'");
    view = finder.findRequiredView(source, R.id.iv_circle1, "field 'ivCircle1'");
    target.ivCircle1 = finder.castView(view, R.id.iv_circle1, "field 'ivCircle1'");
    view = finder.findRequiredView(source, R.id.iv_circle2, "field 'ivCircle2'");
    target.ivCircle2 = finder.castView(view, R.id.iv_circle2, "field 'ivCircle2'");
    view = finder.findRequiredView(source, R.id.ll_circle, "field 'llCircle'");
    target.llCircle = finder.castView(view, R.id.ll_circle, "field 'llCircle'");
    view = finder.findRequiredView(source, R.id.iv_go, "field 'ivGo'");
    target.ivGo = finder.castView(view, R.id.iv_go, "field 'ivGo'");
  }

  /**
   * Clears all five references so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.vpGuide = null;
    target.ivCircle1 = null;
    target.ivCircle2 = null;
    target.llCircle = null;
    target.ivGo = null;
  }
}
