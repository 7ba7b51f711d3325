/*
 * Connects HeaderCenterLineCard's title TextView and root LinearLayout to their ids, and unbind
 * nulls both again. HeaderCenterLineCard.getView binds against each view it inflates, so the ids
 * must exist in whatever layout it uses.
 */
package com.renrorio.huijia.view.FindHeaderView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class HeaderCenterLineCard$$ViewBinder<T extends HeaderCenterLineCard> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_comment_title, "field 'mTitleStr'");
    target.mTitleStr = finder.castView(view, R.id.tv_comment_title, "field 'mTitleStr'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
  }

  @Override public void unbind(T target) {
    target.mTitleStr = null;
    target.mRootView = null;
  }
}
