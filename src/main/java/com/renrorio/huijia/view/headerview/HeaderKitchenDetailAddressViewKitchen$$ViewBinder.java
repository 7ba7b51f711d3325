/*
 * Looks up the five views of the address header inside a given source and assigns them to the
 * matching fields of a HeaderKitchenDetailAddressViewKitchen, then clears them on unbind.
 * ButterKnife.bind on the target reaches bind, and the target reads its fields only after that.
 */
package com.renrorio.huijia.view.headerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class HeaderKitchenDetailAddressViewKitchen$$ViewBinder<T extends HeaderKitchenDetailAddressViewKitchen> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent from the source, so the layout must hold all
    // five ids; the quoted text names the field in that error.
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
    // Nulling each field drops the references to the inflated views until bind runs again.
    target.tvAddress = null;
    target.tvAddressSpace = null;
    target.tvAddressBeyond = null;
    target.ivAddressArrow = null;
    target.llContent = null;
  }
}
