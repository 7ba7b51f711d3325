/*
 * Binds UserInfoBindListActivity's back icon, title, row container and empty-state layout to its
 * fields, and resolves the two status-label colours from resources. bind must run after the
 * activity's content view is set, because each lookup searches that layout. unbind clears the four
 * view references but leaves the colour ints as they are.
 */
package com.renrorio.huijia.ui.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.EmptyLayout;

public class UserInfoBindListActivity$$ViewBinder<T extends com.renrorio.huijia.ui.activity.UserInfoBindListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView fail with the quoted field description if the id is missing
    // from the layout or the view has another type.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mBack'");
    target.mBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mBack'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = (LinearLayout) finder.castView(view, R.id.container, "field 'mContainer'");
    view = (View) finder.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyLayout'");
    target.mEmptyLayout = (EmptyLayout) finder.castView(view, R.id.emptyLayout, "field 'mEmptyLayout'");
    // The colours are read once through the source's context, so the activity's status labels use
    // these values without querying resources again.
    Resources res = finder.getContext(source).getResources();
    target.boundColor = res.getColor(R.color.color_ee5a52);
    target.unboundColor = res.getColor(R.color.color_909090);
  }

  @Override public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.mContainer = null;
    target.mEmptyLayout = null;
  }
}
