/*
 * Connects the four text fields of a UserBalanceRecordListAdapter row holder to the views with the
 * matching ids, and nulls them on unbind.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class UserBalanceRecordListAdapter$ViewHolder$$ViewBinder<T extends UserBalanceRecordListAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * A layout that lacks any of these ids fails here, with the quoted field name in the error. The
   * cz_sj view is bound to mCzPrice.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cz, "field 'mCz'");
    target.mCz = finder.castView(view, R.id.cz, "field 'mCz'");
    view = finder.findRequiredView(source, R.id.cz_time, "field 'mCzTime'");
    target.mCzTime = finder.castView(view, R.id.cz_time, "field 'mCzTime'");
    view = finder.findRequiredView(source, R.id.cz_state, "field 'mCzState'");
    target.mCzState = finder.castView(view, R.id.cz_state, "field 'mCzState'");
    view = finder.findRequiredView(source, R.id.cz_sj, "field 'mCzPrice'");
    target.mCzPrice = finder.castView(view, R.id.cz_sj, "field 'mCzPrice'");
  }

  @Override public void unbind(T target) {
    target.mCz = null;
    target.mCzTime = null;
    target.mCzState = null;
    target.mCzPrice = null;
  }
}
