/*
 * Binds the six views of one kitchen card onto the nested ViewHolder. The ViewHolder constructor
 * reads rlContent, ivImg and viewRound right after binding, so all of them must be found here.
 * findRequiredView fails with an error naming the field if an id is missing from the card layout.
 */
package com.renrorio.huijia.adapter.rvviewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.FlowView;
import com.renrorio.huijia.view.HJTextView;

public class UsuallyEatKitchenViewHolder$ViewHolder$$ViewBinder<T extends com.renrorio.huijia.adapter.rvviewholder.UsuallyEatKitchenViewHolder.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.view_round, "field 'viewRound'");
    // viewRound is declared as a plain View, so the found view is assigned directly with no cast.
    target.viewRound = view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.fl_tag, "field 'flTag'");
    target.flTag = finder.castView(view, R.id.fl_tag, "field 'flTag'");
  }

  /**
   * Nulls all six fields, mirroring bind.
   */
  @Override public void unbind(T target) {
    target.rlContent = null;
    target.ivImg = null;
    target.viewRound = null;
    target.tvName = null;
    target.tvDesc = null;
    target.flTag = null;
  }
}
