/*
 * Binds TicketFragment's view fields to views in its layout and releases them again. bind looks up
 * each required view by id in the source, casts it to the field's type and assigns it, while
 * unbind sets the same ten fields back to null; the quoted field names only label the error when a
 * view is missing. TicketFragment calls ButterKnife.bind in each onCreateView and
 * ButterKnife.unbind in onDestroyView, which pairs these two methods.
 */
package com.renrorio.huijia.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.renrorio.huijia.R;

public class TicketFragment$$ViewBinder<T extends TicketFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the source
    // view, so a layout missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.lv_ticket, "field 'lvTicket'");
    target.lvTicket = finder.castView(view, R.id.lv_ticket, "field 'lvTicket'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.tv_no_net, "field 'iTvNoNetFont1'");
    target.iTvNoNetFont1 = finder.castView(view, R.id.tv_no_net, "field 'iTvNoNetFont1'");
    view = finder.findRequiredView(source, R.id.tv_no_use_ticket, "field 'tvNoUseTicket'");
    target.tvNoUseTicket = finder.castView(view, R.id.tv_no_use_ticket, "field 'tvNoUseTicket'");
    view = finder.findRequiredView(source, R.id.tv_ticket_not_use, "field 'tvTicketNotUse'");
    target.tvTicketNotUse = finder.castView(view, R.id.tv_ticket_not_use, "field 'tvTicketNotUse'");
    view = finder.findRequiredView(source, R.id.ll_ticket_not_use, "field 'llTicketNotUse'");
    target.llTicketNotUse = finder.castView(view, R.id.ll_ticket_not_use, "field 'llTicketNotUse'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivNoDataShare'");
    target.ivNoDataShare = finder.castView(view, R.id.iv_share, "field 'ivNoDataShare'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.ll_outdate_coupon, "field 'llOutdateCoupon'");
    target.llOutdateCoupon = finder.castView(view, R.id.ll_outdate_coupon, "field 'llOutdateCoupon'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
  }

  @Override public void unbind(T target) {
    // Nulls exactly the fields set in bind so the fragment keeps no views after its view is
    // destroyed; a later bind fills them again.
    target.lvTicket = null;
    target.pbLoading = null;
    target.iTvNoNetFont1 = null;
    target.tvNoUseTicket = null;
    target.tvTicketNotUse = null;
    target.llTicketNotUse = null;
    target.ivNoDataShare = null;
    target.tvTip = null;
    target.llOutdateCoupon = null;
    target.llNoData = null;
  }
}
