/*
 * Connects a HeaderRecommendCard to its layout: bind finds the date text, description text,
 * description layout, day, month and root views by id and stores each in the card. unbind sets all
 * six fields to null.
 */
package com.renrorio.huijia.view.FindHeaderView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class HeaderRecommendCard$$ViewBinder<T extends com.renrorio.huijia.view.FindHeaderView.HeaderRecommendCard>
        implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails, naming the field, when an id is missing from the inflated layout.
     * castView casts to the field's declared type, so the root must be a RelativeLayout and every
     * other view must match its field's type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.date_text, "field 'mDateText'");
        target.mDateText = finder.castView(view, R.id.date_text, "field 'mDateText'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'mDesc'");
        target.mDesc = finder.castView(view, R.id.tv_desc, "field 'mDesc'");
        view = finder.findRequiredView(source, R.id.ll_desc, "field 'mDescLayout'");
        target.mDescLayout = finder.castView(view, R.id.ll_desc, "field 'mDescLayout'");
        view = finder.findRequiredView(source, R.id.day, "field 'mDay'");
        target.mDay = finder.castView(view, R.id.day, "field 'mDay'");
        view = finder.findRequiredView(source, R.id.month, "field 'mMonth'");
        target.mMonth = finder.castView(view, R.id.month, "field 'mMonth'");
        view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
    }

    @Override public void unbind(T target) {
        target.mDateText = null;
        target.mDesc = null;
        target.mDescLayout = null;
        target.mDay = null;
        target.mMonth = null;
        target.mRootView = null;
    }
}
