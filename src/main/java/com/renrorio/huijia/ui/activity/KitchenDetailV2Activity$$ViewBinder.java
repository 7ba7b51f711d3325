/*
 * Connects the kitchen detail screen's view fields to the views in a layout, and later clears
 * them. bind looks up each id in source through the finder with findRequiredView, casts the result
 * to the field's declared type with castView, and stores it on the target. unbind then sets the
 * same fields to null. The two methods must stay in step with each other and with the @Bind fields
 * in the activity, so adding or removing a view means editing all three places.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

/**
 * T is bounded by KitchenDetailV2Activity, which lets bind write that activity's package-private
 * fields directly. The class holds no state of its own, so one instance can bind any number of
 * targets.
 */
public class KitchenDetailV2Activity$$ViewBinder<T extends KitchenDetailV2Activity> implements ButterKnife.ViewBinder<T> {

    /**
     * Views are bound in field order, one lookup and one cast each. findRequiredView throws when
     * an id is not found in source, so a layout that lacks any of these ids stops binding at that
     * view instead of leaving the field null.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
      // One scratch reference is reused for every lookup; it only carries the found view from
      // findRequiredView to the cast on the following line.
      View view;
      // The description string names the field in the finder's error message when a lookup or cast
      // fails; it has no effect on a successful bind.
      view = (View) finder.findRequiredView(source, R.id.custom_layout, "field 'mCustomLayout'");
      target.mCustomLayout = (android.widget.RelativeLayout) finder.castView(view, R.id.custom_layout, "field 'mCustomLayout'");
      view = (View) finder.findRequiredView(source, R.id.join, "field 'mJoin'");
      target.mJoin = (android.widget.ImageView) finder.castView(view, R.id.join, "field 'mJoin'");
      view = (View) finder.findRequiredView(source, R.id.custom_join_layout, "field 'mCustomJoinLayout'");
      target.mCustomJoinLayout = (android.widget.RelativeLayout) finder.castView(view, R.id.custom_join_layout, "field 'mCustomJoinLayout'");
      view = (View) finder.findRequiredView(source, R.id.tv_custom_title, "field 'mCustomTitle'");
      target.mCustomTitle = (android.widget.TextView) finder.castView(view, R.id.tv_custom_title, "field 'mCustomTitle'");
      view = (View) finder.findRequiredView(source, R.id.custom_details, "field 'mCustomDetails'");
      target.mCustomDetails = (android.widget.TextView) finder.castView(view, R.id.custom_details, "field 'mCustomDetails'");
      view = (View) finder.findRequiredView(source, R.id.tv_custom_btn, "field 'mCustomBtn'");
      target.mCustomBtn = (android.widget.TextView) finder.castView(view, R.id.tv_custom_btn, "field 'mCustomBtn'");
      view = (View) finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
      target.ivImg = (android.widget.ImageView) finder.castView(view, R.id.iv_img, "field 'ivImg'");
      // viewPlace, viewBroadcast, viewShadow, viewTabLine and viewCollectTip are declared as plain
      // View, so they are assigned directly without a castView step.
      view = (View) finder.findRequiredView(source, R.id.view_place, "field 'viewPlace'");
      target.viewPlace = view;
      view = (View) finder.findRequiredView(source, R.id.view_broadcast, "field 'viewBroadcast'");
      target.viewBroadcast = view;
      view = (View) finder.findRequiredView(source, R.id.ll_kitchen_tags, "field 'llKitchenTags'");
      target.llKitchenTags = (android.widget.LinearLayout) finder.castView(view, R.id.ll_kitchen_tags, "field 'llKitchenTags'");
      view = (View) finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
      target.collapsingToolbar = (android.support.design.widget.CollapsingToolbarLayout) finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
      view = (View) finder.findRequiredView(source, R.id.abl_header, "field 'ablHeader'");
      target.ablHeader = (android.support.design.widget.AppBarLayout) finder.castView(view, R.id.abl_header, "field 'ablHeader'");
      view = (View) finder.findRequiredView(source, R.id.view_shadow, "field 'viewShadow'");
      target.viewShadow = view;
      view = (View) finder.findRequiredView(source, R.id.ll_header_container, "field 'llHeaderContainer'");
      target.llHeaderContainer = (android.widget.LinearLayout) finder.castView(view, R.id.ll_header_container, "field 'llHeaderContainer'");
      view = (View) finder.findRequiredView(source, R.id.kitchen_card, "field 'kitchenCard'");
      // Custom view classes such as KitchenCard, ShoppingView, HJMarqueeView and VerticalViewPager
      // are cast the same way, so the layout must use exactly these classes, or subclasses of
      // them, at these ids or castView fails.
      target.kitchenCard = (com.renrorio.huijia.view.KitchenDetail.KitchenCard) finder.castView(view, R.id.kitchen_card, "field 'kitchenCard'");
      view = (View) finder.findRequiredView(source, R.id.tl_tabs, "field 'tlTabs'");
      target.tlTabs = (android.support.design.widget.TabLayout) finder.castView(view, R.id.tl_tabs, "field 'tlTabs'");
      view = (View) finder.findRequiredView(source, R.id.vp_container, "field 'vpContainer'");
      target.vpContainer = (android.support.v4.view.ViewPager) finder.castView(view, R.id.vp_container, "field 'vpContainer'");
      view = (View) finder.findRequiredView(source, R.id.view_tab_line, "field 'viewTabLine'");
      target.viewTabLine = view;
      view = (View) finder.findRequiredView(source, R.id.ll_broadcast, "field 'llBroadcast'");
      target.llBroadcast = (android.widget.LinearLayout) finder.castView(view, R.id.ll_broadcast, "field 'llBroadcast'");
      view = (View) finder.findRequiredView(source, R.id.shoppingView, "field 'shoppingView'");
      target.shoppingView = (com.renrorio.huijia.view.ShoppingView) finder.castView(view, R.id.shoppingView, "field 'shoppingView'");
      view = (View) finder.findRequiredView(source, R.id.rl_tags, "field 'rlTags'");
      target.rlTags = (android.widget.RelativeLayout) finder.castView(view, R.id.rl_tags, "field 'rlTags'");
      view = (View) finder.findRequiredView(source, R.id.kitchen_title, "field 'kitchenTitle'");
      target.kitchenTitle = (com.renrorio.huijia.view.KitchenDetail.KitchenTitle) finder.castView(view, R.id.kitchen_title, "field 'kitchenTitle'");
      view = (View) finder.findRequiredView(source, R.id.cl_root, "field 'clRoot'");
      target.clRoot = (android.support.design.widget.CoordinatorLayout) finder.castView(view, R.id.cl_root, "field 'clRoot'");
      view = (View) finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
      target.ivLoading = (android.widget.ImageView) finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
      view = (View) finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
      target.rlLoading = (android.widget.RelativeLayout) finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
      view = (View) finder.findRequiredView(source, R.id.view_collect_tip, "field 'viewCollectTip'");
      target.viewCollectTip = view;
      view = (View) finder.findRequiredView(source, R.id.call_btn, "field 'mCallBtn'");
      target.mCallBtn = (android.widget.TextView) finder.castView(view, R.id.call_btn, "field 'mCallBtn'");
      view = (View) finder.findRequiredView(source, R.id.call_text, "field 'mCallText'");
      target.mCallText = (android.widget.TextView) finder.castView(view, R.id.call_text, "field 'mCallText'");
      view = (View) finder.findRequiredView(source, R.id.call_img, "field 'mCallImage'");
      target.mCallImage = (android.widget.ImageView) finder.castView(view, R.id.call_img, "field 'mCallImage'");
      view = (View) finder.findRequiredView(source, R.id.call_layout, "field 'mCallLayout'");
      target.mCallLayout = (android.widget.LinearLayout) finder.castView(view, R.id.call_layout, "field 'mCallLayout'");
      view = (View) finder.findRequiredView(source, R.id.marqueeView, "field 'marqueeView'");
      target.marqueeView = (com.renrorio.huijia.view.HJMarqueeView) finder.castView(view, R.id.marqueeView, "field 'marqueeView'");
      view = (View) finder.findRequiredView(source, R.id.loop_viewpager, "field 'mLoopViewpager'");
      target.mLoopViewpager = (com.renrorio.huijia.view.VerticalViewPager) finder.castView(view, R.id.loop_viewpager, "field 'mLoopViewpager'");
    }

    /**
     * Releases every view reference that bind set, in the same order, so the target keeps no views
     * after unbinding. It only clears the fields and does not remove listeners or stop animators
     * that were attached to those views.
     */
    @Override public void unbind(T target) {
      target.mCustomLayout = null;
      target.mJoin = null;
      target.mCustomJoinLayout = null;
      target.mCustomTitle = null;
      target.mCustomDetails = null;
      target.mCustomBtn = null;
      target.ivImg = null;
      target.viewPlace = null;
      target.viewBroadcast = null;
      target.llKitchenTags = null;
      target.collapsingToolbar = null;
      target.ablHeader = null;
      target.viewShadow = null;
      target.llHeaderContainer = null;
      target.kitchenCard = null;
      target.tlTabs = null;
      target.vpContainer = null;
      target.viewTabLine = null;
      target.llBroadcast = null;
      target.shoppingView = null;
      target.rlTags = null;
      target.kitchenTitle = null;
      target.clRoot = null;
      target.ivLoading = null;
      target.rlLoading = null;
      target.viewCollectTip = null;
      target.mCallBtn = null;
      target.mCallText = null;
      target.mCallImage = null;
      target.mCallLayout = null;
      target.marqueeView = null;
      target.mLoopViewpager = null;
    }
}
