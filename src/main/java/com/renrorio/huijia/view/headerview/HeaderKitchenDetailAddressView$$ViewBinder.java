/*
 * Binds the kitchen address header's address, distance and out-of-range texts, its arrow image and
 * its content container to views found by id, and sets all five to null on unbind. llContent is
 * cast to a RelativeLayout to match the field, so a layout whose ll_content has another class
 * fails at bind time.
 */
package com.renrorio.huijia.view.headerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class HeaderKitchenDetailAddressView$$ViewBinder<T extends HeaderKitchenDetailAddressView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_address_space, "field 'tvAddressSpace'");
    target.tvAddressSpace = finder.castView(view, R.id.tv_address_space, "field 'tvAddressSpace'");
    view = finder.findRequiredView(source, R.id.tv_address_beyond, "field 'tvAddressBeyond'");
    target.tvAddressBeyond = finder.castView(view, R.id.tv_address_beyond, "field 'tvAddressBeyond'");
    view = finder.findRequiredView(source, R.id.iv_address_arrow, "field 'ivAddressArrow'");
    target.ivAddressArrow = finder.castView(view, R.id.iv_address_arrow, "field 'ivAddressArrow'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  @Override public void unbind(T target) {
    target.tvAddress = null;
    target.tvAddressSpace = null;
    target.tvAddressBeyond = null;
    target.ivAddressArrow = null;
    target.llContent = null;
  }
}
