/*
 * Wires each annotated view field of a TakeWordActivity to its view in the layout, and clears
 * those fields again. bind looks up every id through the finder, which reports the quoted field
 * description if the view is missing, then casts the view to the field's type. unbind nulls the
 * same ten fields so the activity stops holding its views. bind has to run after the layout is
 * set, because every lookup goes through the given source.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class TakeWordActivity$$ViewBinder<T extends TakeWordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a view by id and then casts it; the quoted name identifies the field
   * if the view is absent or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.fl_tags, "field 'flTags'");
    target.flTags = finder.castView(view, R.id.fl_tags, "field 'flTags'");
    view = finder.findRequiredView(source, R.id.tv_other_title, "field 'tvOtherTitle'");
    target.tvOtherTitle = finder.castView(view, R.id.tv_other_title, "field 'tvOtherTitle'");
    view = finder.findRequiredView(source, R.id.et_text, "field 'etText'");
    target.etText = finder.castView(view, R.id.et_text, "field 'etText'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.no_chopsticks, "field 'mNoChopsticks'");
    target.mNoChopsticks = finder.castView(view, R.id.no_chopsticks, "field 'mNoChopsticks'");
    view = finder.findRequiredView(source, R.id.chopsticks_flowview, "field 'mChopsticksFlowview'");
    target.mChopsticksFlowview = finder.castView(view, R.id.chopsticks_flowview, "field 'mChopsticksFlowview'");
  }

  /**
   * Releases the fields that bind set, in the same order; they stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.rlTitle = null;
    target.flTags = null;
    target.tvOtherTitle = null;
    target.etText = null;
    target.tvCount = null;
    target.mNoChopsticks = null;
    target.mChopsticksFlowview = null;
  }
}
