/*
 * Attaches the six child views of one recommended-dish item to a DishDetailManager.ViewHolder and
 * detaches them again. bind looks up each view by id in the source view, casts it to the type of
 * the holder field and stores it. unbind nulls the same six fields.
 */
package com.renrorio.huijia.control.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class DishDetailManager$ViewHolder$$ViewBinder<T extends com.renrorio.huijia.control.manager.DishDetailManager.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // Each findRequiredView call fails, with the quoted field name in its message, if the id is
      // absent from the layout, so a layout lacking any of these ids stops binding at that lookup.
      View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'psivImg'");
    target.psivImg = finder.castView(view, R.id.iv_img, "field 'psivImg'");
      view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
      view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
      view = finder.findRequiredView(source, R.id.tv_eatnum, "field 'tvEatnum'");
    target.tvEatnum = finder.castView(view, R.id.tv_eatnum, "field 'tvEatnum'");
      view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
      view = finder.findRequiredView(source, R.id.tv_pre_money, "field 'tvPreMoney'");
    target.tvPreMoney = finder.castView(view, R.id.tv_pre_money, "field 'tvPreMoney'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each field set in bind lets the item views be released while the holder itself may
    // live on.
    target.psivImg = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvEatnum = null;
    target.llContainer = null;
    target.tvPreMoney = null;
  }
}
