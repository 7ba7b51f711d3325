/*
 * Binds the fifteen view fields of a MainActivity from its layout and clears them again. bind
 * looks up each view by resource id through the ButterKnife Finder, which requires the view to be
 * present, and casts it to the field's declared type. The quoted text names the field, so a
 * missing or wrongly typed view is reported against that field. unbind sets the same fields back
 * to null so the activity stops holding its views.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.NoScrollViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, and each pair of lines finds one view and
   * assigns it. Adding a bound field therefore needs a new pair here and a matching null
   * assignment in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_show, "field 'vpShow'");
    target.vpShow = finder.castView(view, R.id.vp_show, "field 'vpShow'");
    view = finder.findRequiredView(source, R.id.iv_home, "field 'ivHome'");
    target.ivHome = finder.castView(view, R.id.iv_home, "field 'ivHome'");
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome'");
    target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
    view = finder.findRequiredView(source, R.id.rl_home, "field 'rlHome'");
    target.rlHome = finder.castView(view, R.id.rl_home, "field 'rlHome'");
    view = finder.findRequiredView(source, R.id.iv_steward, "field 'ivSteward'");
    target.ivSteward = finder.castView(view, R.id.iv_steward, "field 'ivSteward'");
    view = finder.findRequiredView(source, R.id.tv_steward, "field 'tvSteward'");
    target.tvSteward = finder.castView(view, R.id.tv_steward, "field 'tvSteward'");
    view = finder.findRequiredView(source, R.id.iv_steward_alert, "field 'ivStewardAlert'");
    target.ivStewardAlert = finder.castView(view, R.id.iv_steward_alert, "field 'ivStewardAlert'");
    view = finder.findRequiredView(source, R.id.rl_steward, "field 'rlSteward'");
    target.rlSteward = finder.castView(view, R.id.rl_steward, "field 'rlSteward'");
    view = finder.findRequiredView(source, R.id.iv_mine, "field 'ivMine'");
    target.ivMine = finder.castView(view, R.id.iv_mine, "field 'ivMine'");
    view = finder.findRequiredView(source, R.id.tv_mine, "field 'tvMine'");
    target.tvMine = finder.castView(view, R.id.tv_mine, "field 'tvMine'");
    view = finder.findRequiredView(source, R.id.iv_mine_alert, "field 'ivMineAlert'");
    target.ivMineAlert = finder.castView(view, R.id.iv_mine_alert, "field 'ivMineAlert'");
    view = finder.findRequiredView(source, R.id.rl_mine, "field 'rlMine'");
    target.rlMine = finder.castView(view, R.id.rl_mine, "field 'rlMine'");
    view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'llBottomLayout'");
    target.llBottomLayout = finder.castView(view, R.id.ll_bottom_layout, "field 'llBottomLayout'");
    view = finder.findRequiredView(source, R.id.past_coupon_hint, "field 'mPastCouponHint'");
    target.mPastCouponHint = finder.castView(view, R.id.past_coupon_hint, "field 'mPastCouponHint'");
    // The resource id is counpon_text as it stands in the layout, while the field is
    // mPastCouponText, so renaming either side alone breaks this lookup.
    view = finder.findRequiredView(source, R.id.counpon_text, "field 'mPastCouponText'");
    target.mPastCouponText = finder.castView(view, R.id.counpon_text, "field 'mPastCouponText'");
  }

  /**
   * Clears the fields that bind set, in the same order. A field left out here would keep its view
   * reachable after unbinding.
   */
  @Override public void unbind(T target) {
    target.vpShow = null;
    target.ivHome = null;
    target.tvHome = null;
    target.rlHome = null;
    target.ivSteward = null;
    target.tvSteward = null;
    target.ivStewardAlert = null;
    target.rlSteward = null;
    target.ivMine = null;
    target.tvMine = null;
    target.ivMineAlert = null;
    target.rlMine = null;
    target.llBottomLayout = null;
    target.mPastCouponHint = null;
    target.mPastCouponText = null;
  }
}
