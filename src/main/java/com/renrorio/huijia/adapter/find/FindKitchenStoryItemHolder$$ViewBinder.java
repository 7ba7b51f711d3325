/*
 * Binds the single story image into a FindKitchenStoryItemHolder and clears it on unbind. The
 * lookup fails with the quoted field name if the layout lacks the img id.
 */
package com.renrorio.huijia.adapter.find;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class FindKitchenStoryItemHolder$$ViewBinder<T extends com.renrorio.huijia.adapter.find.FindKitchenStoryItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
    target.mImg = finder.castView(view, R.id.img, "field 'mImg'");
  }

  @Override
  public void unbind(T target) {
    target.mImg = null;
  }
}
