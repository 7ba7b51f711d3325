/*
 * Connects the sixteen view fields of a TicketAdapter.ViewHolder to views in a ticket item, and
 * clears them again. bind looks up each id in source through the Finder as a required view, then
 * casts it to the field's type. unbind sets the same fields back to null. Both methods cover the
 * same fields in the same order, so a field added to the holder needs a line in each.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class TicketAdapter$ViewHolder$$ViewBinder<T extends TicketAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each find is followed at once by the cast into its
    // matching field.
    View view;
    // The third argument names the field and appears only in the error raised when the id is
    // missing from source or the view cannot be cast.
    view = finder.findRequiredView(source, R.id.tv_unusable_title, "field 'tvUnusableTitle'");
    // The cast's type comes from the target field, so a layout view of a different class fails
    // here at bind time rather than later in getView.
    target.tvUnusableTitle = finder.castView(view, R.id.tv_unusable_title, "field 'tvUnusableTitle'");
    view = finder.findRequiredView(source, R.id.rl_unusable, "field 'rlUnusable'");
    target.rlUnusable = finder.castView(view, R.id.rl_unusable, "field 'rlUnusable'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_ticket_content, "field 'tvTicketContent'");
    target.tvTicketContent = finder.castView(view, R.id.tv_ticket_content, "field 'tvTicketContent'");
    view = finder.findRequiredView(source, R.id.tv_ticket_valid_time, "field 'tvTicketValidTime'");
    target.tvTicketValidTime = finder.castView(view, R.id.tv_ticket_valid_time, "field 'tvTicketValidTime'");
    view = finder.findRequiredView(source, R.id.tv_freeze_reason, "field 'tvFreezeReason'");
    target.tvFreezeReason = finder.castView(view, R.id.tv_freeze_reason, "field 'tvFreezeReason'");
    view = finder.findRequiredView(source, R.id.tv_freeze_text, "field 'tvFreezeText'");
    target.tvFreezeText = finder.castView(view, R.id.tv_freeze_text, "field 'tvFreezeText'");
    view = finder.findRequiredView(source, R.id.ll_ticket_layout, "field 'llTicketLayout'");
    target.llTicketLayout = finder.castView(view, R.id.ll_ticket_layout, "field 'llTicketLayout'");
    view = finder.findRequiredView(source, R.id.tv_dollar, "field 'tvDollar'");
    target.tvDollar = finder.castView(view, R.id.tv_dollar, "field 'tvDollar'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.rl_ticket_money, "field 'rlTicketMoney'");
    target.rlTicketMoney = finder.castView(view, R.id.rl_ticket_money, "field 'rlTicketMoney'");
    view = finder.findRequiredView(source, R.id.iv_goods_icon, "field 'ivGoodsIcon'");
    target.ivGoodsIcon = finder.castView(view, R.id.iv_goods_icon, "field 'ivGoodsIcon'");
    view = finder.findRequiredView(source, R.id.tv_goods, "field 'tvGoods'");
    target.tvGoods = finder.castView(view, R.id.tv_goods, "field 'tvGoods'");
    // rlTicketGoods is required like every other field, so the layout must contain this id even
    // though getView sets visibility on tvGoods rather than on this container.
    view = finder.findRequiredView(source, R.id.rl_ticket_goods, "field 'rlTicketGoods'");
    target.rlTicketGoods = finder.castView(view, R.id.rl_ticket_goods, "field 'rlTicketGoods'");
    view = finder.findRequiredView(source, R.id.iv_goods_from, "field 'ivGoodsFrom'");
    target.ivGoodsFrom = finder.castView(view, R.id.iv_goods_from, "field 'ivGoodsFrom'");
    view = finder.findRequiredView(source, R.id.iv_angle, "field 'ivAngle'");
    target.ivAngle = finder.castView(view, R.id.iv_angle, "field 'ivAngle'");
  }

  /**
   * Drops every reference set in bind so the holder no longer keeps these views alive; any later
   * read of these fields in getView would find null.
   */
  @Override public void unbind(T target) {
    target.tvUnusableTitle = null;
    target.rlUnusable = null;
    target.tvTitle = null;
    target.tvTicketContent = null;
    target.tvTicketValidTime = null;
    target.tvFreezeReason = null;
    target.tvFreezeText = null;
    target.llTicketLayout = null;
    target.tvDollar = null;
    target.tvMoney = null;
    target.rlTicketMoney = null;
    target.ivGoodsIcon = null;
    target.tvGoods = null;
    target.rlTicketGoods = null;
    target.ivGoodsFrom = null;
    target.ivAngle = null;
  }
}
