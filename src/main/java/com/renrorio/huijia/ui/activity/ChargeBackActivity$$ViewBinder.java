/*
 * Binds the charge-back screen's views into ChargeBackActivity's fields and wires its taps, then
 * clears those fields again on unbind. bind looks up each id in the source view tree and casts the
 * view into the field of the same meaning. For the back, submit and call views it also attaches a
 * listener that forwards the tapped view to the activity's single onClick. unbind nulls the same
 * six fields, so the activity stops referencing the views.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.FlowView;
import com.renrorio.huijia.view.HJTextView;

public class ChargeBackActivity$$ViewBinder<T extends com.renrorio.huijia.ui.activity.ChargeBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, so every id listed
    // here must exist in activity_chargeback. The quoted string names the field and method for
    // that failure message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops rapid repeat taps. doClick passes the view on so that
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onClick'");
    target.ivCall = finder.castView(view, R.id.iv_call, "field 'ivCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tag flow, text box and counter get no listener here; the activity wires them itself
    // after binding.
    view = finder.findRequiredView(source, R.id.fl_complaint_tags, "field 'flChargeBackTags'");
    target.flChargeBackTags = finder.castView(view, R.id.fl_complaint_tags, "field 'flChargeBackTags'");
    view = finder.findRequiredView(source, R.id.et_additional_content, "field 'etAdditionalContent'");
    target.etAdditionalContent = finder.castView(view, R.id.et_additional_content, "field 'etAdditionalContent'");
    view = finder.findRequiredView(source, R.id.tv_complaint_content_count, "field 'tvContentCount'");
    target.tvContentCount = finder.castView(view, R.id.tv_complaint_content_count, "field 'tvContentCount'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind, so a field added to bind needs a matching line here.
    target.ivBack = null;
    target.tvSubmit = null;
    target.ivCall = null;
    target.flChargeBackTags = null;
    target.etAdditionalContent = null;
    target.tvContentCount = null;
  }
}
