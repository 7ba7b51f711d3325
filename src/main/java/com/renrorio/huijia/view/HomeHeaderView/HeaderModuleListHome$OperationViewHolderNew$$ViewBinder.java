/*
 * Fills the ten fields of the operation grid holder and clears them on unbind. These are the outer
 * container, two inner row containers and seven image slots, which the operation module picks
 * among by item count. ButterKnife.bind in the holder's constructor runs this bind before any slot
 * is loaded or shown.
 */
package com.renrorio.huijia.view.HomeHeaderView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class HeaderModuleListHome$OperationViewHolderNew$$ViewBinder<T extends com.renrorio.huijia.view.HomeHeaderView.HeaderModuleListHome.OperationViewHolderNew> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = (LinearLayout) finder.castView(view, R.id.ll_container, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.iv_one, "field 'ivOne'");
    target.ivOne = (ImageView) finder.castView(view, R.id.iv_one, "field 'ivOne'");
    view = finder.findRequiredView(source, R.id.iv_two_big, "field 'ivTwoBig'");
    target.ivTwoBig = (ImageView) finder.castView(view, R.id.iv_two_big, "field 'ivTwoBig'");
    view = finder.findRequiredView(source, R.id.iv_two_small, "field 'ivTwoSmall'");
    target.ivTwoSmall = (ImageView) finder.castView(view, R.id.iv_two_small, "field 'ivTwoSmall'");
    view = finder.findRequiredView(source, R.id.iv_three_small, "field 'ivThreeSmall'");
    target.ivThreeSmall = (ImageView) finder.castView(view, R.id.iv_three_small, "field 'ivThreeSmall'");
    view = finder.findRequiredView(source, R.id.ll_img_container_one, "field 'llImgContainerOne'");
    target.llImgContainerOne = (LinearLayout) finder.castView(view, R.id.ll_img_container_one, "field 'llImgContainerOne'");
    view = finder.findRequiredView(source, R.id.iv_three_big, "field 'ivThreeBig'");
    target.ivThreeBig = (ImageView) finder.castView(view, R.id.iv_three_big, "field 'ivThreeBig'");
    view = finder.findRequiredView(source, R.id.iv_four_small, "field 'ivFourSmall'");
    target.ivFourSmall = (ImageView) finder.castView(view, R.id.iv_four_small, "field 'ivFourSmall'");
    view = finder.findRequiredView(source, R.id.iv_five_small, "field 'ivFiveSmall'");
    target.ivFiveSmall = (ImageView) finder.castView(view, R.id.iv_five_small, "field 'ivFiveSmall'");
    view = finder.findRequiredView(source, R.id.ll_img_container_two, "field 'llImgContainerTwo'");
    target.llImgContainerTwo = (LinearLayout) finder.castView(view, R.id.ll_img_container_two, "field 'llImgContainerTwo'");
  }

  @Override
  public void unbind(T target) {
    target.llContainer = null;
    target.ivOne = null;
    target.ivTwoBig = null;
    target.ivTwoSmall = null;
    target.ivThreeSmall = null;
    target.llImgContainerOne = null;
    target.ivThreeBig = null;
    target.ivFourSmall = null;
    target.ivFiveSmall = null;
    target.llImgContainerTwo = null;
  }
}
