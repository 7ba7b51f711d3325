/*
 * Binds the back icon, the title and the fragment container of MyOrderActivity's layout to the
 * activity's fields. The lookups are required views, so a missing id fails at bind time, and
 * unbind nulls all three fields again.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_fragment_container, "field 'llFragmentContainer'");
    target.llFragmentContainer = finder.castView(view, R.id.ll_fragment_container, "field 'llFragmentContainer'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.llFragmentContainer = null;
  }
}
