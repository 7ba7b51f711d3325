/*
 * Connects the eight @Bind fields of GetUserPreferencesActivity to views in its layout, and clears
 * them again. bind must run after the layout is set, because it looks up each field by resource id
 * in source and casts it to the field's type. unbind then sets every one of the eight fields back
 * to null.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.NoScrollViewPager;

public class GetUserPreferencesActivity$$ViewBinder<T extends GetUserPreferencesActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds one view by id, then casts it to the field's type. The lookup fails
   * with the quoted field description if the layout lacks that view. The pairs follow the same
   * order as the fields in the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_choose_tip, "field 'tvChooseTip'");
    target.tvChooseTip = finder.castView(view, R.id.tv_choose_tip, "field 'tvChooseTip'");
    view = finder.findRequiredView(source, R.id.nsvp_content, "field 'nsvpContent'");
    target.nsvpContent = finder.castView(view, R.id.nsvp_content, "field 'nsvpContent'");
    view = finder.findRequiredView(source, R.id.ll_index_container, "field 'llIndexContainer'");
    target.llIndexContainer = finder.castView(view, R.id.ll_index_container, "field 'llIndexContainer'");
    view = finder.findRequiredView(source, R.id.iv_next_step, "field 'ivNextStep'");
    target.ivNextStep = finder.castView(view, R.id.iv_next_step, "field 'ivNextStep'");
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
  }

  /**
   * Drops all eight view references so the activity no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvChooseTip = null;
    target.nsvpContent = null;
    target.llIndexContainer = null;
    target.ivNextStep = null;
    target.ivLoading = null;
    target.rlLoading = null;
  }
}
