/*
 * Connects KitchenStoryActivity's package-visible view fields to the views of its layout, and
 * clears them again later. bind looks up each of sixteen ids in the source through the ButterKnife
 * finder, casts the found view to the field's type and assigns it straight to the field. unbind
 * sets the same sixteen fields back to null. bind can only succeed once the layout holding all
 * sixteen ids has been inflated, because every lookup is required.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.KitchenDetail.KitchenTitle;
import com.renrorio.huijia.view.ListViewForScrollView;
import com.renrorio.huijia.view.ObservableScrollView;

/**
 * T is bounded by KitchenStoryActivity, so the same binder also fills the fields of any subclass
 * of the activity.
 */
public class KitchenStoryActivity$$ViewBinder<T extends KitchenStoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup; each found view is assigned to its field
        // before the next id is looked up.
        View view;
        // findRequiredView raises an error naming the quoted field when the id is missing from
        // source, and castView does the same when the view's type does not match the field. The
        // quoted text is used only in those messages.
        view = finder.findRequiredView(source, R.id.sv_container, "field 'svContainer'");
        // The cast target comes from the field's declared type, so a layout change to
        // sv_container's class surfaces here, at bind time, rather than later in the activity.
        target.svContainer = finder.castView(view, R.id.sv_container, "field 'svContainer'");
        view = finder.findRequiredView(source, R.id.ll_header_container, "field 'llHeaderContainer'");
        target.llHeaderContainer = finder.castView(view, R.id.ll_header_container, "field 'llHeaderContainer'");
        view = finder.findRequiredView(source, R.id.kitchen_title, "field 'kitchenTitle'");
        target.kitchenTitle = finder.castView(view, R.id.kitchen_title, "field 'kitchenTitle'");
        view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
        target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
        view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
        target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
        view = finder.findRequiredView(source, R.id.ll_image_container, "field 'llImageContainer'");
        target.llImageContainer = finder.castView(view, R.id.ll_image_container, "field 'llImageContainer'");
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
        target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
        view = finder.findRequiredView(source, R.id.tv_collect_num, "field 'tvCollectNum'");
        target.tvCollectNum = finder.castView(view, R.id.tv_collect_num, "field 'tvCollectNum'");
        view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'");
        target.ivCall = finder.castView(view, R.id.iv_call, "field 'ivCall'");
        view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
        target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
        view = finder.findRequiredView(source, R.id.tv_comment_title, "field 'tvCommentTitle'");
        target.tvCommentTitle = finder.castView(view, R.id.tv_comment_title, "field 'tvCommentTitle'");
        view = finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'");
        target.lvComment = finder.castView(view, R.id.lv_comment, "field 'lvComment'");
        view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
        target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
        view = finder.findRequiredView(source, R.id.tv_see_more, "field 'tvSeeMore'");
        target.tvSeeMore = finder.castView(view, R.id.tv_see_more, "field 'tvSeeMore'");
        view = finder.findRequiredView(source, R.id.ll_see_more, "field 'llSeeMore'");
        target.llSeeMore = finder.castView(view, R.id.ll_see_more, "field 'llSeeMore'");
    }

    /**
     * Clears exactly the fields bind set, in the same order. Any code in the target that touches
     * these views after this call sees null.
     */
    @Override public void unbind(T target) {
        target.svContainer = null;
        target.llHeaderContainer = null;
        target.kitchenTitle = null;
        target.ivLoading = null;
        target.rlLoading = null;
        target.llImageContainer = null;
        target.ivShare = null;
        target.ivCollect = null;
        target.tvCollectNum = null;
        target.ivCall = null;
        target.rlBottom = null;
        target.tvCommentTitle = null;
        target.lvComment = null;
        target.llComment = null;
        target.tvSeeMore = null;
        target.llSeeMore = null;
    }
}
