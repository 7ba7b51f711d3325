/*
 * Connects the eight view fields of a KitchenTicketAdapter row holder to the views of an inflated
 * ticket row. bind finds each id as a required view and casts it to the field's type, so an id
 * absent from the layout fails at bind time rather than later in getView. unbind nulls every field
 * so the holder drops its references to the row's views.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class KitchenTicketAdapter$ViewHolder$$ViewBinder<T extends KitchenTicketAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_condition, "field 'tvCondition'");
    target.tvCondition = finder.castView(view, R.id.tv_condition, "field 'tvCondition'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tv_value, "field 'tvValue'");
    view = finder.findRequiredView(source, R.id.ll_go_kitchen, "field 'llGoKitchen'");
    target.llGoKitchen = finder.castView(view, R.id.ll_go_kitchen, "field 'llGoKitchen'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.rl_ticket, "field 'rlTicket'");
    target.rlTicket = finder.castView(view, R.id.rl_ticket, "field 'rlTicket'");
    // The get button is held as a TextView field, so the cast here yields a TextView.
    view = finder.findRequiredView(source, R.id.get_btn, "field 'mGetBtn'");
    target.mGetBtn = finder.castView(view, R.id.get_btn, "field 'mGetBtn'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvCondition = null;
    target.tvTime = null;
    target.tvValue = null;
    target.llGoKitchen = null;
    target.ivStatus = null;
    target.rlTicket = null;
    target.mGetBtn = null;
  }
}
