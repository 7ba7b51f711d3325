/*
 * Wires the personal-card header's nine view fields to the views found by id in a given source,
 * and clears them again. bind must run before HeaderPersonalCardHome touches any of these fields,
 * and after unbind every one of them is null.
 */
package com.renrorio.huijia.view.HomeHeaderView;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.renrorio.huijia.R;

public class HeaderPersonalCardHome$$ViewBinder<T extends com.renrorio.huijia.view.HomeHeaderView.HeaderPersonalCardHome> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is set in two steps: findRequiredView looks the id up in source and fails with the
   * quoted field description if it is absent, then castView converts the found view to the field's
   * declared type under the same description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_english_name, "field 'tvEnglishName'");
    target.tvEnglishName = finder.castView(view, R.id.tv_english_name, "field 'tvEnglishName'");
    view = finder.findRequiredView(source, R.id.tv_chinese_name, "field 'tvChineseName'");
    target.tvChineseName = finder.castView(view, R.id.tv_chinese_name, "field 'tvChineseName'");
    view = finder.findRequiredView(source, R.id.tv_wish_eat, "field 'tvWishEat'");
    target.tvWishEat = finder.castView(view, R.id.tv_wish_eat, "field 'tvWishEat'");
    view = finder.findRequiredView(source, R.id.ll_wish_eat, "field 'llWishEat'");
    target.llWishEat = finder.castView(view, R.id.ll_wish_eat, "field 'llWishEat'");
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar'");
    target.civAvatar = finder.castView(view, R.id.civ_avatar, "field 'civAvatar'");
    view = finder.findRequiredView(source, R.id.rl_content_view, "field 'rlContentView'");
    target.rlContentView = finder.castView(view, R.id.rl_content_view, "field 'rlContentView'");
    // No castView here because viewDivider is declared as a plain View, so the found view is
    // assigned as it is.
    view = finder.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.viewDivider = view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.trumpet_icon, "field 'mTrumpetIcon'");
    target.mTrumpetIcon = finder.castView(view, R.id.trumpet_icon, "field 'mTrumpetIcon'");
  }

  /**
   * Nulling every field drops the target's references to its views, so any use of them before
   * another bind gives a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tvEnglishName = null;
    target.tvChineseName = null;
    target.tvWishEat = null;
    target.llWishEat = null;
    target.civAvatar = null;
    target.rlContentView = null;
    target.viewDivider = null;
    target.ivImg = null;
    target.mTrumpetIcon = null;
  }
}
