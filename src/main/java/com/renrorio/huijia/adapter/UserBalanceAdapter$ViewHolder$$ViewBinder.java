/*
 * Connects each view field of a UserBalanceAdapter row holder to the view with the matching id
 * under the source, and clears those fields again on unbind.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class UserBalanceAdapter$ViewHolder$$ViewBinder<T extends UserBalanceAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up and then cast to its declared type, so a row layout missing one of
   * these ids fails at bind time with the quoted field description in the error, rather than
   * failing later at a use site.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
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
   * Drops all five view references so that the holder no longer keeps the row's views reachable.
   */
  @Override public void unbind(T target) {
    target.mPrice = null;
    target.mDetails = null;
    target.mCheckbox = null;
    target.layout = null;
    target.mBg = null;
  }
}
