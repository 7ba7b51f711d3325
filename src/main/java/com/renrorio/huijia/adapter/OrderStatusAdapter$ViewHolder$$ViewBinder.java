/*
 * Connects each view field of an OrderStatusAdapter row holder to the row's view, and later drops
 * those references. bind looks up nine resource ids in the given source with findRequiredView and
 * casts each result to the declared type. The quoted field names label a failed lookup or cast.
 * The two separator lines are plain View fields, so their results are assigned without a cast.
 * unbind sets all nine fields back to null.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class OrderStatusAdapter$ViewHolder$$ViewBinder<T extends OrderStatusAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_img_container, "field 'rlImgContainer'");
    target.rlImgContainer = (RelativeLayout) finder.castView(view, R.id.rl_img_container, "field 'rlImgContainer'");
    view = finder.findRequiredView(source, R.id.view_line_top, "field 'viewLineTop'");
    // No cast is needed, because the field's type is View, which findRequiredView already returns.
    target.viewLineTop = view;
    view = finder.findRequiredView(source, R.id.iv_status_img, "field 'ivStatusImg'");
    target.ivStatusImg = (ImageView) finder.castView(view, R.id.iv_status_img, "field 'ivStatusImg'");
    view = finder.findRequiredView(source, R.id.view_line_bottom, "field 'viewLineBottom'");
    target.viewLineBottom = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sub_title, "field 'tvSubTitle'");
    target.tvSubTitle = (TextView) finder.castView(view, R.id.tv_sub_title, "field 'tvSubTitle'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = (ImageView) finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_map, "field 'tvMap'");
    target.tvMap = (TextView) finder.castView(view, R.id.tv_map, "field 'tvMap'");
  }

  @Override
  public void unbind(T target) {
    target.rlImgContainer = null;
    target.viewLineTop = null;
    target.ivStatusImg = null;
    target.viewLineBottom = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivImg = null;
    target.tvTime = null;
    target.tvMap = null;
  }
}
