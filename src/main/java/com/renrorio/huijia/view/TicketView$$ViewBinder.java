/*
 * Copies six views from an inflated TicketView layout into the target's fields, and clears them
 * again later. bind looks up each id under source and fails with a message naming the field if the
 * view is absent. When the view is found, bind casts it to the field's type. unbind sets every one
 * of those fields back to null so the target stops holding the views.
 */
package com.renrorio.huijia.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class TicketView$$ViewBinder<T extends com.renrorio.huijia.view.TicketView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only labels the field in the error raised when the id is not found under
    // source.
    view = finder.findRequiredView(source, R.id.lv_ticket, "field 'lvTicket'");
    target.lvTicket = finder.castView(view, R.id.lv_ticket, "field 'lvTicket'");
    view = finder.findRequiredView(source, R.id.tv_ticket_title, "field 'tvTicketTitle'");
    target.tvTicketTitle = finder.castView(view, R.id.tv_ticket_title, "field 'tvTicketTitle'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.iv_tip_open, "field 'ivTipOpen'");
    target.ivTipOpen = finder.castView(view, R.id.iv_tip_open, "field 'ivTipOpen'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.ll_tip, "field 'llTip'");
    target.llTip = finder.castView(view, R.id.ll_tip, "field 'llTip'");
  }

  @Override public void unbind(T target) {
    target.lvTicket = null;
    target.tvTicketTitle = null;
    target.ivClose = null;
    target.ivTipOpen = null;
    target.tvTip = null;
    target.llTip = null;
  }
}
