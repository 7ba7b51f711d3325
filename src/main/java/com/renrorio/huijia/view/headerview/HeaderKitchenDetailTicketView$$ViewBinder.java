/*
 * Connects the ticket header layout's flow container, title and content wrapper to the fields of a
 * HeaderKitchenDetailTicketView. unbind sets those three fields back to null.
 */
package com.renrorio.huijia.view.headerview;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class HeaderKitchenDetailTicketView$$ViewBinder<T extends HeaderKitchenDetailTicketView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails with an error naming the field if an id is missing or its view does not match
    // the field type.
    view = finder.findRequiredView(source, R.id.fl_ticket, "field 'flTicket'");
    target.flTicket = finder.castView(view, R.id.fl_ticket, "field 'flTicket'");
    view = finder.findRequiredView(source, R.id.tv_ticket_title, "field 'tvTicketTitle'");
    target.tvTicketTitle = finder.castView(view, R.id.tv_ticket_title, "field 'tvTicketTitle'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  @Override public void unbind(T target) {
    target.flTicket = null;
    target.tvTicketTitle = null;
    target.llContent = null;
  }
}
