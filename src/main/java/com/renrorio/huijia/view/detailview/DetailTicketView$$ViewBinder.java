/*
 * Connects the two fields of DetailTicketView to views in its inflated layout. bind looks up and
 * casts the ticket row and the flow container, and unbind clears both.
 */
package com.renrorio.huijia.view.detailview;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.FlowView;

public class DetailTicketView$$ViewBinder<T extends DetailTicketView> implements ButterKnife.ViewBinder<T> {
    /**
     * Both views are required. A missing id or a wrong widget type stops binding with an error
     * naming the field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_ticket, "field 'rlTicket'");
        target.rlTicket = (RelativeLayout) finder.castView(view, R.id.rl_ticket, "field 'rlTicket'");
        view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
        target.flContainer = (FlowView) finder.castView(view, R.id.fl_container, "field 'flContainer'");
    }

    /**
     * Clears both fields, so rlTicket and flContainer are null until the next bind.
     */
    @Override
    public void unbind(T target) {
        target.rlTicket = null;
        target.flContainer = null;
    }
}
