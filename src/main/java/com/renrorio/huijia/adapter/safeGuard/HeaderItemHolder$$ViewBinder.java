/*
 * Binds the header layout's text view and its container to a HeaderItemHolder, and nulls both on
 * unbind; findRequiredView throws if either id is missing.
 */
package com.renrorio.huijia.adapter.safeGuard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class HeaderItemHolder$$ViewBinder<T extends HeaderItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout, "field 'mLayout'");
  }

  /**
   * Clears the same two fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.mText = null;
    target.mLayout = null;
  }
}
