/*
 * Wires the header row's date, description and container views into a FindHeaderItemHolder. bind
 * finds each required view by id in source, casts it to the field's type and assigns it. unbind
 * sets the same six fields back to null. No click listeners are attached.
 */
package com.renrorio.huijia.adapter.find;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class FindHeaderItemHolder$$ViewBinder<T extends com.renrorio.huijia.adapter.find.FindHeaderItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if its id is missing, so the inflated layout
    // must contain all six ids.
    view = finder.findRequiredView(source, R.id.date_text, "field 'mDateText'");
    target.mDateText = finder.castView(view, R.id.date_text, "field 'mDateText'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.tv_desc, "field 'mDesc'");
    view = finder.findRequiredView(source, R.id.ll_desc, "field 'mDescLayout'");
    target.mDescLayout = finder.castView(view, R.id.ll_desc, "field 'mDescLayout'");
    view = finder.findRequiredView(source, R.id.day, "field 'mDay'");
    target.mDay = finder.castView(view, R.id.day, "field 'mDay'");
    view = finder.findRequiredView(source, R.id.month, "field 'mMonth'");
    target.mMonth = finder.castView(view, R.id.month, "field 'mMonth'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
  }

  @Override
  public void unbind(T target) {
    target.mDateText = null;
    target.mDesc = null;
    target.mDescLayout = null;
    target.mDay = null;
    target.mMonth = null;
    target.mRootView = null;
  }
}
