/*
 * Connects a HeaderLineCard to its inflated layout: bind finds the title text view and root layout
 * by id and stores them in the card, and unbind sets both back to null.
 */
package com.renrorio.huijia.view.FindHeaderView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class HeaderLineCard$$ViewBinder<T extends com.renrorio.huijia.view.FindHeaderView.HeaderLineCard>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail, naming the field, so every layout passed to
        // the card needs both ids.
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
