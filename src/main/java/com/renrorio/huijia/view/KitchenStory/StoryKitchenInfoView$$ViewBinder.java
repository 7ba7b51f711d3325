/*
 * Fills the view fields of a StoryKitchenInfoView from a source whose view tree holds the kitchen
 * info layout, and clears them again. ButterKnife.bind(target, view) runs bind, which looks up
 * each id in source through the Finder and casts it to the field's declared type. unbind sets the
 * same 26 fields back to null. The two methods must list the same fields, so a field added to one
 * needs its matching line in the other.
 */
package com.renrorio.huijia.view.KitchenStory;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

/**
 * The type bound lets target be StoryKitchenInfoView or any subclass, since every assignment only
 * touches fields declared on StoryKitchenInfoView.
 */
public class StoryKitchenInfoView$$ViewBinder<T extends StoryKitchenInfoView> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. findRequiredView throws, naming the field, when an id is missing
     * from source, and castView does the same when the found view is not of the field's type, so a
     * layout lacking any of these ids cannot be bound. The quoted description strings only feed
     * those error messages.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is scratch storage, reused between each lookup and its cast.
        View view;
        view = finder.findRequiredView(source, R.id.tv_kitchen_name, "field 'tvKitchenName'");
        target.tvKitchenName = finder.castView(view, R.id.tv_kitchen_name, "field 'tvKitchenName'");
        view = finder.findRequiredView(source, R.id.tv_cook_name, "field 'tvCookName'");
        target.tvCookName = finder.castView(view, R.id.tv_cook_name, "field 'tvCookName'");
        // castView takes its cast target from the assignment, so the field type decides what the
        // view must be; here the view must be a RatingBar.
        view = finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'");
        target.rbStar = finder.castView(view, R.id.rb_star, "field 'rbStar'");
        view = finder.findRequiredView(source, R.id.tv_star, "field 'tvStar'");
        target.tvStar = finder.castView(view, R.id.tv_star, "field 'tvStar'");
        view = finder.findRequiredView(source, R.id.tv_from, "field 'tvFrom'");
        target.tvFrom = finder.castView(view, R.id.tv_from, "field 'tvFrom'");
        view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
        target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
        view = finder.findRequiredView(source, R.id.tv_address_tip, "field 'tvAddressTip'");
        target.tvAddressTip = finder.castView(view, R.id.tv_address_tip, "field 'tvAddressTip'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
        target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
        view = finder.findRequiredView(source, R.id.tv_hobby_tip, "field 'tvHobbyTip'");
        target.tvHobbyTip = finder.castView(view, R.id.tv_hobby_tip, "field 'tvHobbyTip'");
        view = finder.findRequiredView(source, R.id.tv_hobby, "field 'tvHobby'");
        target.tvHobby = finder.castView(view, R.id.tv_hobby, "field 'tvHobby'");
        view = finder.findRequiredView(source, R.id.ll_hobby, "field 'llHobby'");
        target.llHobby = finder.castView(view, R.id.ll_hobby, "field 'llHobby'");
        view = finder.findRequiredView(source, R.id.tv_story_tip, "field 'tvStoryTip'");
        target.tvStoryTip = finder.castView(view, R.id.tv_story_tip, "field 'tvStoryTip'");
        view = finder.findRequiredView(source, R.id.tv_story, "field 'tvStory'");
        target.tvStory = finder.castView(view, R.id.tv_story, "field 'tvStory'");
        view = finder.findRequiredView(source, R.id.ll_story, "field 'llStory'");
        target.llStory = finder.castView(view, R.id.ll_story, "field 'llStory'");
        view = finder.findRequiredView(source, R.id.tv_broadcast_tip, "field 'tvBroadcastTip'");
        target.tvBroadcastTip = finder.castView(view, R.id.tv_broadcast_tip, "field 'tvBroadcastTip'");
        view = finder.findRequiredView(source, R.id.tv_broadcast, "field 'tvBroadcast'");
        target.tvBroadcast = finder.castView(view, R.id.tv_broadcast, "field 'tvBroadcast'");
        view = finder.findRequiredView(source, R.id.ll_broadcast, "field 'llBroadcast'");
        target.llBroadcast = finder.castView(view, R.id.ll_broadcast, "field 'llBroadcast'");
        view = finder.findRequiredView(source, R.id.tv_auth_tip, "field 'tvAuthTip'");
        target.tvAuthTip = finder.castView(view, R.id.tv_auth_tip, "field 'tvAuthTip'");
        view = finder.findRequiredView(source, R.id.tv_auth_rule, "field 'tvAuthRule'");
        target.tvAuthRule = finder.castView(view, R.id.tv_auth_rule, "field 'tvAuthRule'");
        view = finder.findRequiredView(source, R.id.ll_auth, "field 'llAuth'");
        target.llAuth = finder.castView(view, R.id.ll_auth, "field 'llAuth'");
        view = finder.findRequiredView(source, R.id.tv_over_distr, "field 'tvOverDistr'");
        target.tvOverDistr = finder.castView(view, R.id.tv_over_distr, "field 'tvOverDistr'");
        view = finder.findRequiredView(source, R.id.ll_auth_container, "field 'llAuthContainer'");
        target.llAuthContainer = finder.castView(view, R.id.ll_auth_container, "field 'llAuthContainer'");
        // The field llImgContainer takes the view with id kitchen_img_layout, whose name differs
        // from the field's; the description string names the field, so errors point at it.
        view = finder.findRequiredView(source, R.id.kitchen_img_layout, "field 'llImgContainer'");
        target.llImgContainer = finder.castView(view, R.id.kitchen_img_layout, "field 'llImgContainer'");
        view = finder.findRequiredView(source, R.id.kitchen_img_container, "field 'mKitchenImgContainer'");
        target.mKitchenImgContainer = finder.castView(view, R.id.kitchen_img_container, "field 'mKitchenImgContainer'");
        view = finder.findRequiredView(source, R.id.kitchen_img_tip, "field 'mKitchenImgTip'");
        target.mKitchenImgTip = finder.castView(view, R.id.kitchen_img_tip, "field 'mKitchenImgTip'");
    }

    /**
     * Drops the references so the target no longer holds the view tree. After this,
     * StoryKitchenInfoView methods that touch these fields, such as dealWithTheView, throw
     * NullPointerException until bind runs again.
     */
    @Override public void unbind(T target) {
        target.tvKitchenName = null;
        target.tvCookName = null;
        target.rbStar = null;
        target.tvStar = null;
        target.tvFrom = null;
        target.tvYear = null;
        target.tvAddressTip = null;
        target.tvAddress = null;
        target.llAddress = null;
        target.tvHobbyTip = null;
        target.tvHobby = null;
        target.llHobby = null;
        target.tvStoryTip = null;
        target.tvStory = null;
        target.llStory = null;
        target.tvBroadcastTip = null;
        target.tvBroadcast = null;
        target.llBroadcast = null;
        target.tvAuthTip = null;
        target.tvAuthRule = null;
        target.llAuth = null;
        target.tvOverDistr = null;
        target.llAuthContainer = null;
        target.llImgContainer = null;
        target.mKitchenImgContainer = null;
        target.mKitchenImgTip = null;
    }
}
