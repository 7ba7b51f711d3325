/*
 * Binds the RecyclerView with id rv_state_list into ChooseCurrentStateFragment.rvStateList,
 * failing if the layout lacks that view, and clears the field on unbind.
 */
package com.renrorio.huijia.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class ChooseCurrentStateFragment$$ViewBinder<T extends ChooseCurrentStateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rv_state_list, "field 'rvStateList'");
    target.rvStateList = (RecyclerView) finder.castView(view, R.id.rv_state_list, "field 'rvStateList'");
  }

  @Override public void unbind(T target) {
    // Drops the reference so the fragment does not keep a destroyed view.
    target.rvStateList = null;
  }
}
