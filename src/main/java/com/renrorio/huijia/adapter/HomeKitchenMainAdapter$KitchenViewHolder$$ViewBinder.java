/*
 * Binds the tv text view and the iv image of a HomeKitchenMainAdapter.KitchenViewHolder by id,
 * stopping with the field name if one is missing, and nulls both on unbind.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.renrorio.huijia.R;

public class HomeKitchenMainAdapter$KitchenViewHolder$$ViewBinder<T extends HomeKitchenMainAdapter.KitchenViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    // castView returns the field's declared type, so iv is stored as the holder's shape image
    // view.
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
  }

  @Override public void unbind(T target) {
    target.iv = null;
    target.tv = null;
  }
}
