/*
 * Copies the views of the select-time panel's layout into the matching fields of a SelectTimeView
 * and clears them again: bind runs when the panel is built, and unbind releases the references.
 */
package com.renrorio.huijia.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class SelectTimeView$$ViewBinder<T extends SelectTimeView> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a layout lacking any of the seven ids fails here with the
     * quoted field name instead of leaving a null field; castView then converts each view to the
     * field's declared type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
        target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
        view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.wv_tag, "field 'wvTag'");
        target.wvTag = finder.castView(view, R.id.wv_tag, "field 'wvTag'");
        view = finder.findRequiredView(source, R.id.wv_time, "field 'wvTime'");
        target.wvTime = finder.castView(view, R.id.wv_time, "field 'wvTime'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same seven fields that bind set, so the target stops holding the views.
        target.tvCancel = null;
        target.tvOk = null;
        target.tvTime = null;
        target.rlTitle = null;
        target.llContent = null;
        target.wvTag = null;
        target.wvTime = null;
    }
}
