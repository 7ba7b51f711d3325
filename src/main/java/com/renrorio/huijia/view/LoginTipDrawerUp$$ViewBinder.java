/*
 * Copies two views out of the inflated layout into a LoginTipDrawerUp's fields and clears them
 * again. bind looks up each id as a required view and casts it to the field's type, and unbind
 * sets both fields back to null.
 */
package com.renrorio.huijia.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class LoginTipDrawerUp$$ViewBinder<T extends LoginTipDrawerUp> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.rl_tip_layout, "field 'rlTipLayout'");
    target.rlTipLayout = finder.castView(view, R.id.rl_tip_layout, "field 'rlTipLayout'");
  }

  @Override public void unbind(T target) {
    target.tvTip = null;
    target.rlTipLayout = null;
  }
}
