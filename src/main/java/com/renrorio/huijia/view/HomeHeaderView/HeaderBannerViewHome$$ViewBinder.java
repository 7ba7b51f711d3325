/*
 * Connects a banner header object to its inflated layout. bind looks up the pager, the
 * dot-indicator row and the banner container by resource id, casts each one and stores it in the
 * matching field of the target. unbind sets those three fields back to null. Each lookup is
 * required, so a layout missing any of these ids fails at bind time, and the quoted text names the
 * field in that error.
 */
package com.renrorio.huijia.view.HomeHeaderView;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class HeaderBannerViewHome$$ViewBinder<T extends HeaderBannerViewHome> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_banner, "field 'vpBanner'");
    target.vpBanner = finder.castView(view, R.id.vp_banner, "field 'vpBanner'");
    view = finder.findRequiredView(source, R.id.ll_index_container, "field 'llIndexContainer'");
    target.llIndexContainer = finder.castView(view, R.id.ll_index_container, "field 'llIndexContainer'");
    view = finder.findRequiredView(source, R.id.rl_banner, "field 'rlBanner'");
    target.rlBanner = finder.castView(view, R.id.rl_banner, "field 'rlBanner'");
  }

  @Override public void unbind(T target) {
    target.vpBanner = null;
    target.llIndexContainer = null;
    target.rlBanner = null;
  }
}
