/*
 * Assigns the eleven views of AboutActivity's layout to the activity's fields and clears them
 * again. bind looks up each id in the given source and casts the view to the field's declared
 * type. unbind sets every one of those fields back to null. The assignments reach the fields
 * directly, so the fields must stay non-private and in this package.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class AboutActivity$$ViewBinder<T extends com.renrorio.huijia.ui.activity.AboutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair is one lookup followed by one cast, and the quoted text names the field, so a
   * missing id or a wrong view type reports which field failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every id below must exist in the layout
    // that source holds.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tv_update_title, "field 'tvUpdateTitle'");
    target.tvUpdateTitle = finder.castView(view, R.id.tv_update_title, "field 'tvUpdateTitle'");
    view = finder.findRequiredView(source, R.id.iv_version_alert, "field 'ivVersionAlert'");
    target.ivVersionAlert = finder.castView(view, R.id.iv_version_alert, "field 'ivVersionAlert'");
    view = finder.findRequiredView(source, R.id.iv_update_arrow, "field 'ivUpdateArrow'");
    target.ivUpdateArrow = finder.castView(view, R.id.iv_update_arrow, "field 'ivUpdateArrow'");
    view = finder.findRequiredView(source, R.id.rl_update, "field 'rlUpdate'");
    target.rlUpdate = finder.castView(view, R.id.rl_update, "field 'rlUpdate'");
    view = finder.findRequiredView(source, R.id.tv_clear_cache_title, "field 'tvClearCacheTitle'");
    target.tvClearCacheTitle = finder.castView(view, R.id.tv_clear_cache_title, "field 'tvClearCacheTitle'");
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache'");
    target.rlClearCache = finder.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'");
    view = finder.findRequiredView(source, R.id.tv_agreement_title, "field 'tvAgreementTitle'");
    target.tvAgreementTitle = finder.castView(view, R.id.tv_agreement_title, "field 'tvAgreementTitle'");
    view = finder.findRequiredView(source, R.id.rl_agreement, "field 'rlAgreement'");
    target.rlAgreement = finder.castView(view, R.id.rl_agreement, "field 'rlAgreement'");
  }

  /**
   * Nulls all eleven fields set by bind, so any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvVersion = null;
    target.tvUpdateTitle = null;
    target.ivVersionAlert = null;
    target.ivUpdateArrow = null;
    target.rlUpdate = null;
    target.tvClearCacheTitle = null;
    target.rlClearCache = null;
    target.tvAgreementTitle = null;
    target.rlAgreement = null;
  }
}
