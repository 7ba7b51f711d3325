/*
 * Binds the five star ImageViews of an OrderCommentStar, iv_star1 to iv_star5, to their fields.
 * findRequiredView fails on any missing id, and castView converts each found view to ImageView.
 * unbind nulls all five so the view drops its references.
 */
package com.renrorio.huijia.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class OrderCommentStar$$ViewBinder<T extends com.renrorio.huijia.view.OrderCommentStar>
  implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each star is required, and the click handling in OrderCommentStar uses all five bound
    // fields.
    view = finder.findRequiredView(source, R.id.iv_star1, "field 'ivStar1'");
    target.ivStar1 = finder.castView(view, R.id.iv_star1, "field 'ivStar1'");
    view = finder.findRequiredView(source, R.id.iv_star2, "field 'ivStar2'");
    target.ivStar2 = finder.castView(view, R.id.iv_star2, "field 'ivStar2'");
    view = finder.findRequiredView(source, R.id.iv_star3, "field 'ivStar3'");
    target.ivStar3 = finder.castView(view, R.id.iv_star3, "field 'ivStar3'");
    view = finder.findRequiredView(source, R.id.iv_star4, "field 'ivStar4'");
    target.ivStar4 = finder.castView(view, R.id.iv_star4, "field 'ivStar4'");
    view = finder.findRequiredView(source, R.id.iv_star5, "field 'ivStar5'");
    target.ivStar5 = finder.castView(view, R.id.iv_star5, "field 'ivStar5'");
  }

  @Override
  public void unbind(T target) {
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivStar4 = null;
    target.ivStar5 = null;
  }
}
