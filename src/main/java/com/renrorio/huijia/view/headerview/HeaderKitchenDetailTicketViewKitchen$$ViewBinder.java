/*
 * Finds the ticket header's content layout, title and FlowView in the source and assigns them to a
 * HeaderKitchenDetailTicketViewKitchen, and nulls them on unbind.
 */
package com.renrorio.huijia.view.headerview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.FlowView;

public class HeaderKitchenDetailTicketViewKitchen$$ViewBinder<T extends HeaderKitchenDetailTicketViewKitchen> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, and fl_ticket must be a FlowView for the cast.
    view = finder.findRequiredView(source, R.id.fl_ticket, "field 'flTicket'");
    target.flTicket = finder.castView(view, R.id.fl_ticket, "field 'flTicket'");
    view = finder.findRequiredView(source, R.id.tv_ticket_title, "field 'tvTicketTitle'");
    target.tvTicketTitle = finder.castView(view, R.id.tv_ticket_title, "field 'tvTicketTitle'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  @Override public void unbind(T target) {
    // Fields stay null after unbind until bind runs again.
    target.flTicket = null;
    target.tvTicketTitle = null;
    target.llContent = null;
  }
}
