/*
 * Connects BuyCouponsActivity's view fields to the views in its layout. bind looks up each id in
 * the source, casts the view to the field's type and stores it on the target. unbind sets the same
 * nine fields back to null. bind must run after the layout is set, because every lookup here is
 * required.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kf5.sdk.ticket.widgets.NoScrollListView;
import com.renrorio.huijia.R;
import com.renrorio.huijia.view.HJTextView;

public class BuyCouponsActivity$$ViewBinder<T extends BuyCouponsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView/castView pair uses the same id,
    // and the quoted field description shows up in ButterKnife's error only when that id is
    // missing or has the wrong view type.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.xy, "field 'mXy'");
    target.mXy = finder.castView(view, R.id.xy, "field 'mXy'");
    view = finder.findRequiredView(source, R.id.sv, "field 'mSv'");
    target.mSv = finder.castView(view, R.id.sv, "field 'mSv'");
    view = finder.findRequiredView(source, R.id.tv_need_pay, "field 'mNeedPay'");
    target.mNeedPay = finder.castView(view, R.id.tv_need_pay, "field 'mNeedPay'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'mPay'");
    target.mPay = finder.castView(view, R.id.tv_pay, "field 'mPay'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'mRlBottom'");
    target.mRlBottom = finder.castView(view, R.id.rl_bottom, "field 'mRlBottom'");
  }

  @Override
  public void unbind(T target) {
    target.mBack = null;
    target.mTvTitle = null;
    target.titleText = null;
    target.mListView = null;
    target.mXy = null;
    target.mSv = null;
    target.mNeedPay = null;
    target.mPay = null;
    target.mRlBottom = null;
  }
}
