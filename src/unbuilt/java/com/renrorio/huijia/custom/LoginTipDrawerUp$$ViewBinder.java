/*
 * Binds the tip text view and its enclosing relative layout onto a LoginTipDrawerUp by resource
 * id, and sets both fields back to null on unbind.
 */
package com.renrorio.huijia.custom;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class LoginTipDrawerUp$$ViewBinder<T extends LoginTipDrawerUp> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so the inflated layout must contain both ids.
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
