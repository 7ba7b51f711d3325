/*
 * Fills the seven view fields of a SelectTimeView2 target by looking up each child of the inflated
 * layout by id and casting it to the field's type, and unbind clears those same fields back to
 * null.
 */
package com.renrorio.huijia.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class SelectTimeView2$$ViewBinder<T extends SelectTimeView2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is only needed long enough to be
        // cast and stored.
        View view;
        // ButterKnife's findRequiredView raises an error naming the quoted field when the id is
        // absent from the layout, so a missing view fails at bind time and not later as a null.
        view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
        target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        view = (View) finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
        target.tvOk = (TextView) finder.castView(view, R.id.tv_ok, "field 'tvOk'");
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = (View) finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rlTitle'");
        view = (View) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'llContent'");
        view = (View) finder.findRequiredView(source, R.id.wv_tag, "field 'wvTag'");
        target.wvTag = (TimeWheelView) finder.castView(view, R.id.wv_tag, "field 'wvTag'");
        view = (View) finder.findRequiredView(source, R.id.wv_time, "field 'wvTime'");
        target.wvTime = (TimeWheelView2) finder.castView(view, R.id.wv_time, "field 'wvTime'");
    }

    /**
     * Drops every reference set by bind so the target no longer holds the inflated views.
     */
    @Override
    public void unbind(T target) {
        target.tvCancel = null;
        target.tvOk = null;
        target.tvTime = null;
        target.rlTitle = null;
        target.llContent = null;
        target.wvTag = null;
        target.wvTime = null;
    }
}
