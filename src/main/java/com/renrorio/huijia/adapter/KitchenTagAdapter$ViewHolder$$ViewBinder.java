/*
 * Fills the four view fields of a KitchenTagAdapter row holder from a row view, and clears them
 * again. bind looks up each id as a required view and casts it to the field's declared type;
 * unbind sets every field back to null so the holder no longer references the views.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class KitchenTagAdapter$ViewHolder$$ViewBinder<T extends KitchenTagAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_auth_icon, "field 'ivAuthIcon'");
    target.ivAuthIcon = finder.castView(view, R.id.iv_auth_icon, "field 'ivAuthIcon'");
    view = finder.findRequiredView(source, R.id.tv_auth_title, "field 'tvAuthTitle'");
    target.tvAuthTitle = finder.castView(view, R.id.tv_auth_title, "field 'tvAuthTitle'");
    view = finder.findRequiredView(source, R.id.tv_auth_des, "field 'tvAuthDes'");
    target.tvAuthDes = finder.castView(view, R.id.tv_auth_des, "field 'tvAuthDes'");
    // The divider is stored as a plain View, so no cast is needed here.
    view = finder.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.viewDivider = view;
  }

  @Override
  public void unbind(T target) {
    target.ivAuthIcon = null;
    target.tvAuthTitle = null;
    target.tvAuthDes = null;
    target.viewDivider = null;
  }
}
