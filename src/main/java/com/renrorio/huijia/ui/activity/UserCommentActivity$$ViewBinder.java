/*
 * Connects a UserCommentActivity instance to its layout. bind looks up each view by id in the
 * source, casts it to the type of the matching field on the target and stores it there. For three
 * of those views it also attaches debounced click listeners that call back into the activity: both
 * iv_back and title_back call onBack, and civ_user_img calls onJumperSetting. unbind sets the same
 * thirteen fields back to null.
 */
package com.renrorio.huijia.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.renrorio.huijia.R;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.NoScrollViewPager;

/**
 * Typed on the activity so bind and unbind can write straight into its package-visible view
 * fields.
 */
public class UserCommentActivity$$ViewBinder<T extends com.renrorio.huijia.ui.activity.UserCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the layout has no view with this id, and the
    // description string names the field and method in that error. So every id listed here must
    // exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'onBack'");
    target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap does not call onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.civ_user_img, "field 'mCivUserImg' and method 'onJumperSetting'");
    target.mCivUserImg = finder.castView(view, R.id.civ_user_img, "field 'mCivUserImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJumperSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.tv_user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.iv_user_sex, "field 'mUserSex'");
    target.mUserSex = finder.castView(view, R.id.iv_user_sex, "field 'mUserSex'");
    view = finder.findRequiredView(source, R.id.tv_user_desc, "field 'mUserDesc'");
    target.mUserDesc = finder.castView(view, R.id.tv_user_desc, "field 'mUserDesc'");
    view = finder.findRequiredView(source, R.id.tl_tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tl_tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.vp_container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.vp_container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.abl_header, "field 'mAbHeader'");
    target.mAbHeader = finder.castView(view, R.id.abl_header, "field 'mAbHeader'");
    view = finder.findRequiredView(source, R.id.iv_headerbg, "field 'mHeaderImg'");
    target.mHeaderImg = finder.castView(view, R.id.iv_headerbg, "field 'mHeaderImg'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'mTabBarLayout'");
    target.mTabBarLayout = finder.castView(view, R.id.ll_title, "field 'mTabBarLayout'");
    view = finder.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.header_layout, "field 'mHeaderLayout'");
    // A second back button that shares onBack with iv_back. The activity's offset listener shows
    // this one only once the app bar has scrolled far enough up.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onBack'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.line_bg, "field 'mLineBg'");
    // No castView here because the field is declared as a plain View, so the looked-up view can be
    // stored directly.
    target.mLineBg = view;
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to the
    // views themselves.
    target.mBack = null;
    target.mCivUserImg = null;
    target.mUserName = null;
    target.mUserSex = null;
    target.mUserDesc = null;
    target.mTabs = null;
    target.mContainer = null;
    target.mAbHeader = null;
    target.mHeaderImg = null;
    target.mTabBarLayout = null;
    target.mHeaderLayout = null;
    target.mTitleBack = null;
    target.mLineBg = null;
  }
}
