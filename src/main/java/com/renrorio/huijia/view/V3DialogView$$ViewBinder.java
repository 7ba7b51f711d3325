/*
 * Copies the eight views of a V3DialogView layout into the target's fields, and clears them again
 * later. bind looks up each id under source, and a missing view fails with a message naming the
 * field. A view that is found is cast to the field's declared type. unbind sets every one of those
 * fields back to null so the target stops holding views after it is released.
 */
package com.renrorio.huijia.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class V3DialogView$$ViewBinder<T extends com.renrorio.huijia.view.V3DialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    // The cast is checked against the field's type, so a layout view of another class under this
    // id fails at bind time rather than later.
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'mTvOk'");
    target.mTvOk = finder.castView(view, R.id.tv_ok, "field 'mTvOk'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.iv_close_dialog, "field 'mIvCloseDialog'");
    target.mIvCloseDialog = finder.castView(view, R.id.iv_close_dialog, "field 'mIvCloseDialog'");
    view = finder.findRequiredView(source, R.id.rl_root_view, "field 'mRlRootView'");
    target.mRlRootView = finder.castView(view, R.id.rl_root_view, "field 'mRlRootView'");
    view = finder.findRequiredView(source, R.id.centerBtn, "field 'mCenterBtn'");
    target.mCenterBtn = finder.castView(view, R.id.centerBtn, "field 'mCenterBtn'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mContent = null;
    target.mTvOk = null;
    target.mTvCancel = null;
    target.mLayout = null;
    target.mIvCloseDialog = null;
    target.mRlRootView = null;
    target.mCenterBtn = null;
  }
}
