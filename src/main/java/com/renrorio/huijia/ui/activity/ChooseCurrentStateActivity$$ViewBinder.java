/*
 * Looks up five views of the choose-current-state screen, casts each into the matching
 * ChooseCurrentStateActivity field, and nulls them all on unbind. No click listeners are attached
 * here. findRequiredView fails when an id is missing from the inflated layout.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class ChooseCurrentStateActivity$$ViewBinder<T extends com.renrorio.huijia.ui.activity.ChooseCurrentStateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_choose_tip, "field 'tvChooseTip'");
    target.tvChooseTip = finder.castView(view, R.id.tv_choose_tip, "field 'tvChooseTip'");
    view = finder.findRequiredView(source, R.id.ll_fragment_container, "field 'llFragmentContainer'");
    target.llFragmentContainer = finder.castView(view, R.id.ll_fragment_container, "field 'llFragmentContainer'");
    // castView converts to whatever type the target field declares, here RelativeLayout.
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the five fields set in bind, so the two lists must stay in step.
    target.ivClose = null;
    target.tvTitle = null;
    target.tvChooseTip = null;
    target.llFragmentContainer = null;
    target.llRoot = null;
  }
}
