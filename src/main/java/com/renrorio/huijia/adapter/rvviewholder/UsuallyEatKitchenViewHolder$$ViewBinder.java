/*
 * Binds the two views of the outer kitchen-list holder when ButterKnife.bind is called on it:
 * findRequiredView looks each id up under the source view, and castView converts it to the field's
 * declared type.
 */
package com.renrorio.huijia.adapter.rvviewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.HJTextView;

public class UsuallyEatKitchenViewHolder$$ViewBinder<T extends com.renrorio.huijia.adapter.rvviewholder.UsuallyEatKitchenViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh'");
    target.tvRefresh = finder.castView(view, R.id.tv_refresh, "field 'tvRefresh'");
    view = finder.findRequiredView(source, R.id.ll_kitchen_list, "field 'llKitchenList'");
    target.llKitchenList = finder.castView(view, R.id.ll_kitchen_list, "field 'llKitchenList'");
  }

  /**
   * Clears both fields so the holder no longer keeps the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvRefresh = null;
    target.llKitchenList = null;
  }
}
