/*
 * Attaches each view of one ticket row to the matching field of a SelectTicketAdapter.ViewHolder,
 * and detaches them again. bind looks up every id in the source through the ButterKnife Finder,
 * casts the view to the field's type and stores it on the target. Any missing id makes
 * findRequiredView fail with a message that names the field. unbind sets all sixteen fields back
 * to null, so the holder stops pointing at the row's views. The ViewHolder constructor reaches
 * bind through ButterKnife.bind, so these fields are filled before that constructor reads them.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class SelectTicketAdapter$ViewHolder$$ViewBinder<T extends com.renrorio.huijia.adapter.SelectTicketAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. Each pair of calls first finds the view by id and
   * then checks its type against the field, so a wrong id or a wrong type is reported with the
   * field name given in the quoted text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_beyond, "field 'tvBeyond'");
    target.tvBeyond = (TextView) finder.castView(view, R.id.tv_beyond, "field 'tvBeyond'");
    view = (View) finder.findRequiredView(source, R.id.ll_beyond, "field 'llBeyond'");
    target.llBeyond = (LinearLayout) finder.castView(view, R.id.ll_beyond, "field 'llBeyond'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.ll_limit, "field 'llLimit'");
    target.llLimit = (LinearLayout) finder.castView(view, R.id.ll_limit, "field 'llLimit'");
    view = (View) finder.findRequiredView(source, R.id.tv_limit, "field 'tvLimit'");
    target.tvLimit = (TextView) finder.castView(view, R.id.tv_limit, "field 'tvLimit'");
    view = (View) finder.findRequiredView(source, R.id.tv_condition, "field 'tvCondition'");
    target.tvCondition = (TextView) finder.castView(view, R.id.tv_condition, "field 'tvCondition'");
    view = (View) finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
    target.tvValue = (TextView) finder.castView(view, R.id.tv_value, "field 'tvValue'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_go_kitchen, "field 'tvGoKitchen'");
    target.tvGoKitchen = (TextView) finder.castView(view, R.id.tv_go_kitchen, "field 'tvGoKitchen'");
    view = (View) finder.findRequiredView(source, R.id.ll_go_kitchen, "field 'llGoKitchen'");
    target.llGoKitchen = (LinearLayout) finder.castView(view, R.id.ll_go_kitchen, "field 'llGoKitchen'");
    // viewFrozen is declared as a plain View, so it is assigned directly without a castView check.
    view = (View) finder.findRequiredView(source, R.id.view_frozen, "field 'viewFrozen'");
    target.viewFrozen = view;
    view = (View) finder.findRequiredView(source, R.id.rl_ticket, "field 'rlTicket'");
    target.rlTicket = (RelativeLayout) finder.castView(view, R.id.rl_ticket, "field 'rlTicket'");
    view = (View) finder.findRequiredView(source, R.id.iv_checked, "field 'ivChecked'");
    target.ivChecked = (ImageView) finder.castView(view, R.id.iv_checked, "field 'ivChecked'");
    view = (View) finder.findRequiredView(source, R.id.beyond_btn, "field 'mBeyondBtn'");
    target.mBeyondBtn = (TextView) finder.castView(view, R.id.beyond_btn, "field 'mBeyondBtn'");
    view = (View) finder.findRequiredView(source, R.id.beyond_layout, "field 'mBeyondLayout'");
    target.mBeyondLayout = (LinearLayout) finder.castView(view, R.id.beyond_layout, "field 'mBeyondLayout'");
    view = (View) finder.findRequiredView(source, R.id.beyond_bg, "field 'mBeyondBg'");
    target.mBeyondBg = (LinearLayout) finder.castView(view, R.id.beyond_bg, "field 'mBeyondBg'");
  }

  /**
   * Clears every field that bind set, in the same order, so the holder does not keep the old row's
   * views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.tvBeyond = null;
    target.llBeyond = null;
    target.tvName = null;
    target.llLimit = null;
    target.tvLimit = null;
    target.tvCondition = null;
    target.tvValue = null;
    target.tvTime = null;
    target.tvGoKitchen = null;
    target.llGoKitchen = null;
    target.viewFrozen = null;
    target.rlTicket = null;
    target.ivChecked = null;
    target.mBeyondBtn = null;
    target.mBeyondLayout = null;
    target.mBeyondBg = null;
  }
}
