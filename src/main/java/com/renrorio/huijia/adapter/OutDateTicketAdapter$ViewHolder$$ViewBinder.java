/*
 * Fills the nine view fields of OutDateTicketAdapter.ViewHolder from a row and clears them again;
 * ButterKnife.bind in that holder resolves to this class by its name. Each lookup goes through
 * findRequiredView, which fails with the quoted field description when the id is missing. castView
 * then checks the found view against the field's type.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class OutDateTicketAdapter$ViewHolder$$ViewBinder<T extends OutDateTicketAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_condition, "field 'tvCondition'");
    target.tvCondition = (TextView) finder.castView(view, R.id.tv_condition, "field 'tvCondition'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
    target.tvValue = (TextView) finder.castView(view, R.id.tv_value, "field 'tvValue'");
    view = (View) finder.findRequiredView(source, R.id.tv_go_kitchen, "field 'tvGoKitchen'");
    target.tvGoKitchen = (TextView) finder.castView(view, R.id.tv_go_kitchen, "field 'tvGoKitchen'");
    // viewFrozen is a plain View field, so it needs no cast.
    view = (View) finder.findRequiredView(source, R.id.view_frozen, "field 'viewFrozen'");
    target.viewFrozen = view;
    view = (View) finder.findRequiredView(source, R.id.rl_ticket, "field 'rlTicket'");
    target.rlTicket = (RelativeLayout) finder.castView(view, R.id.rl_ticket, "field 'rlTicket'");
    view = (View) finder.findRequiredView(source, R.id.ll_limit, "field 'llLimit'");
    target.llLimit = (LinearLayout) finder.castView(view, R.id.ll_limit, "field 'llLimit'");
    view = (View) finder.findRequiredView(source, R.id.tv_limit, "field 'tvLimit'");
    target.tvLimit = (TextView) finder.castView(view, R.id.tv_limit, "field 'tvLimit'");
  }

  /**
   * Nulls the same nine fields that bind assigned, so the holder stops referencing the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvCondition = null;
    target.tvTime = null;
    target.tvValue = null;
    target.tvGoKitchen = null;
    target.viewFrozen = null;
    target.rlTicket = null;
    target.llLimit = null;
    target.tvLimit = null;
  }
}
