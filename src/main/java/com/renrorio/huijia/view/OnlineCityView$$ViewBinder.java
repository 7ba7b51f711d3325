/*
 * Binds the mask view and the city ListView of an OnlineCityView from its layout, failing on a
 * missing id, and nulls both fields in unbind. The mask stays a plain View, so it is assigned
 * without a cast.
 */
package com.renrorio.huijia.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class OnlineCityView$$ViewBinder<T extends com.renrorio.huijia.view.OnlineCityView>
  implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
    target.viewMaskBg = view;
    view = finder.findRequiredView(source, R.id.lv_city, "field 'lvCity'");
    target.lvCity = finder.castView(view, R.id.lv_city, "field 'lvCity'");
  }

  @Override
  public void unbind(T target) {
    target.viewMaskBg = null;
    target.lvCity = null;
  }
}
