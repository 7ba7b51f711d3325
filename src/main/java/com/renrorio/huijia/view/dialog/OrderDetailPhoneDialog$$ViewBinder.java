/*
 * Binds eight views of the phone dialog layout to the dialog's package-private fields, and clears
 * them again. bind looks up each id in the source, casts the view to the field's type and stores
 * it. unbind nulls every field, so the dialog must not use them after unbinding until bind runs
 * again.
 */
package com.renrorio.huijia.view.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class OrderDetailPhoneDialog$$ViewBinder<T extends OrderDetailPhoneDialog>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each pair of calls first finds the view by id and fails, naming the quoted field, if the
   * layout lacks it. It then casts the view and fails the same way if the view is of another type.
   * The four RelativeLayout rows are bound first, then their four TextView labels.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View senderView = (View)finder.findRequiredView(source, R.id.rl_contact_sender, "field 'rlContactSender'");
    target.rlContactSender = ((RelativeLayout)finder.castView(senderView, R.id.rl_contact_sender, "field 'rlContactSender'"));
    View cookerView = (View)finder.findRequiredView(source, R.id.rl_contact_cooker, "field 'rlContactCooker'");
    target.rlContactCooker = ((RelativeLayout)finder.castView(cookerView, R.id.rl_contact_cooker, "field 'rlContactCooker'"));
    View kefuView = (View)finder.findRequiredView(source, R.id.rl_contact_kefu, "field 'rlContactKefu'");
    target.rlContactKefu = ((RelativeLayout)finder.castView(kefuView, R.id.rl_contact_kefu, "field 'rlContactKefu'"));
    View complaintView = (View)finder.findRequiredView(source, R.id.rl_complaint, "field 'rlComplaint'");
    target.rlComplaint = ((RelativeLayout)finder.castView(complaintView, R.id.rl_complaint, "field 'rlComplaint'"));
    View senderTextView = (View)finder.findRequiredView(source, R.id.tv_contact_sender, "field 'tvContactSender'");
    target.tvContactSender = ((TextView)finder.castView(senderTextView, R.id.tv_contact_sender, "field 'tvContactSender'"));
    View cookerTextView = (View)finder.findRequiredView(source, R.id.tv_contact_cooker, "field 'tvContactCooker'");
    target.tvContactCooker = ((TextView)finder.castView(cookerTextView, R.id.tv_contact_cooker, "field 'tvContactCooker'"));
    View kefuTextView = (View)finder.findRequiredView(source, R.id.tv_contact_kefu, "field 'tvContactKefu'");
    target.tvContactKefu = ((TextView)finder.castView(kefuTextView, R.id.tv_contact_kefu, "field 'tvContactKefu'"));
    View complaintTextView = (View)finder.findRequiredView(source, R.id.tv_complaint, "field 'tvComplaint'");
    target.tvComplaint = ((TextView)finder.castView(complaintTextView, R.id.tv_complaint, "field 'tvComplaint'"));
  }

  /**
   * Drops the references so the views can be collected along with their hierarchy. Only these
   * eight fields are reset.
   */
  @Override
  public void unbind(T target)
  {
    target.rlContactSender = null;
    target.rlContactCooker = null;
    target.rlContactKefu = null;
    target.rlComplaint = null;
    target.tvContactSender = null;
    target.tvContactCooker = null;
    target.tvContactKefu = null;
    target.tvComplaint = null;
  }
}
