/*
 * Copies each view the fee dialog needs from its inflated layout into the matching field of an
 * InputFeeView, and clears those fields again on unbind. Every lookup is required, so a layout
 * missing any of the nine ids fails the bind instead of leaving a null field.
 */
package com.renrorio.huijia.view;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class InputFeeView$$ViewBinder<T extends InputFeeView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair finds the view by id and casts it to the field's declared type; the quoted field
   * name is used only in the failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.line3, "field 'mLine3'");
    // No cast is needed here because mLine3 is declared as a plain View.
    target.mLine3 = view;
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mTvOk'");
    target.mTvOk = finder.castView(view, R.id.tv_ok, "field 'mTvOk'");
    view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.iv_close_dialog, "field 'mIvCloseDialog'");
    target.mIvCloseDialog = finder.castView(view, R.id.iv_close_dialog, "field 'mIvCloseDialog'");
    view = finder.findRequiredView(source, R.id.rl_root_view, "field 'mRlRootView'");
    target.mRlRootView = finder.castView(view, R.id.rl_root_view, "field 'mRlRootView'");
    view = finder.findRequiredView(source, R.id.tip_text, "field 'mTipText'");
    target.mTipText = finder.castView(view, R.id.tip_text, "field 'mTipText'");
  }

  /**
   * Called from InputFeeView.onDestroyView so the fragment stops holding the destroyed view tree.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mPrice = null;
    target.mLine3 = null;
    target.mContent = null;
    target.mTvOk = null;
    target.mLayout = null;
    target.mIvCloseDialog = null;
    target.mRlRootView = null;
    target.mTipText = null;
  }
}
