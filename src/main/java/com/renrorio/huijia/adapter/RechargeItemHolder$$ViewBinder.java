/*
 * Binds the five view fields of RechargeItemHolder to views found by id in the source, and clears
 * them on unbind. bind looks up each view as a required view and casts it to the field's type.
 * unbind sets the same fields back to null.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class RechargeItemHolder$$ViewBinder<T extends com.renrorio.huijia.adapter.RechargeItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each view is looked up as required before it is cast. The quoted text names the target field
    // in the library's error when that id is missing from the source.
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.details, "field 'mDetails'");
    target.mDetails = finder.castView(view, R.id.details, "field 'mDetails'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'mCheckbox'");
    target.mCheckbox = finder.castView(view, R.id.checkbox, "field 'mCheckbox'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.bg, "field 'mBg'");
    target.mBg = finder.castView(view, R.id.bg, "field 'mBg'");
  }

  /**
   * Nulls the same five fields, so the holder stops referencing its views after unbind.
   */
  @Override public void unbind(T target) {
    target.mPrice = null;
    target.mDetails = null;
    target.mCheckbox = null;
    target.layout = null;
    target.mBg = null;
  }
}
