/*
 * Binds the back and delete icons, page counter, title bar and image pager of
 * ViewPagerImageActivity to its fields. Each lookup fails with the quoted field description if the
 * view is missing or has another type. unbind sets all five references back to null so the
 * activity no longer holds the views.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.HackyViewPager;

public class ViewPagerImageActivity$$ViewBinder<T extends com.renrorio.huijia.ui.activity.ViewPagerImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_page, "field 'tvPage'");
    target.tvPage = (HJTextView) finder.castView(view, R.id.tv_page, "field 'tvPage'");
    view = (View) finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = (ImageView) finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = (View) finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = (View) finder.findRequiredView(source, R.id.i_vp_image, "field 'mPager'");
    target.mPager = (HackyViewPager) finder.castView(view, R.id.i_vp_image, "field 'mPager'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvPage = null;
    target.ivDelete = null;
    target.rlTitle = null;
    target.mPager = null;
  }
}
