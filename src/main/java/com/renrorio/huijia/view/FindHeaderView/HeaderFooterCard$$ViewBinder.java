/*
 * Connects a HeaderFooterCard to its inflated layout: bind finds the title text view and root
 * layout by id and stores them in the card's fields, and unbind sets both fields back to null.
 */
package com.renrorio.huijia.view.FindHeaderView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class HeaderFooterCard$$ViewBinder<T extends com.renrorio.huijia.view.FindHeaderView.HeaderFooterCard>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the layout lacks this id,
        // so any layout passed to the card must contain both ids.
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
