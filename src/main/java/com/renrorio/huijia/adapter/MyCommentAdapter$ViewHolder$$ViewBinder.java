/*
 * Looks up each view of a comment row by its id under a given root and stores it in the matching
 * field of the row holder, then clears those fields again on unbind. The finder does each lookup
 * and then casts the result to the field's declared type. bind and unbind cover the same 26
 * fields, so any field added to the holder has to be added in both places, and its id has to exist
 * in the row layout.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.renrorio.huijia.R;
import com.renrorio.huijia.view.FlowView;

/**
 * T only has to be the row holder type or a subtype, so the same binder serves any subclass that
 * keeps these fields.
 */
public class MyCommentAdapter$ViewHolder$$ViewBinder<T extends MyCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the finder searches. Each findRequiredView call throws, naming the field in
   * its description string, when the id is absent, so binding stops at the first missing view. The
   * fields assigned before that point stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field uses the same two steps. The view is found by id, and castView converts it to the
    // field's declared type, such as CircularImageView here, failing if the layout declares a
    // different view class for that id.
    view = finder.findRequiredView(source, R.id.civ_cook_avatar, "field 'civCookAvatar'");
    target.civCookAvatar = finder.castView(view, R.id.civ_cook_avatar, "field 'civCookAvatar'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    target.tvKitchenName = finder.castView(view, R.id.tv_kitchen_name, "field 'tvKitchenName'");
    view = finder.findRequiredView(source, R.id.rl_kitchen_info, "field 'rlKitchenInfo'");
    target.rlKitchenInfo = finder.castView(view, R.id.rl_kitchen_info, "field 'rlKitchenInfo'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_star, "field 'tvKitchenStar'");
    target.tvKitchenStar = finder.castView(view, R.id.tv_kitchen_star, "field 'tvKitchenStar'");
    view = finder.findRequiredView(source, R.id.tv_express_star, "field 'tvExpressStar'");
    target.tvExpressStar = finder.castView(view, R.id.tv_express_star, "field 'tvExpressStar'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
    target.tvCommentTime = finder.castView(view, R.id.tv_comment_time, "field 'tvCommentTime'");
    view = finder.findRequiredView(source, R.id.tv_customer_comment_content, "field 'tvCustomerCommentContent'");
    target.tvCustomerCommentContent = finder.castView(view, R.id.tv_customer_comment_content, "field 'tvCustomerCommentContent'");
    view = finder.findRequiredView(source, R.id.iv_img1, "field 'ivImg1'");
    target.ivImg1 = finder.castView(view, R.id.iv_img1, "field 'ivImg1'");
    view = finder.findRequiredView(source, R.id.iv_img2, "field 'ivImg2'");
    target.ivImg2 = finder.castView(view, R.id.iv_img2, "field 'ivImg2'");
    view = finder.findRequiredView(source, R.id.iv_img3, "field 'ivImg3'");
    target.ivImg3 = finder.castView(view, R.id.iv_img3, "field 'ivImg3'");
    view = finder.findRequiredView(source, R.id.iv_img4, "field 'ivImg4'");
    target.ivImg4 = finder.castView(view, R.id.iv_img4, "field 'ivImg4'");
    view = finder.findRequiredView(source, R.id.ll_comment_img, "field 'llCommentImg'");
    target.llCommentImg = finder.castView(view, R.id.ll_comment_img, "field 'llCommentImg'");
    view = finder.findRequiredView(source, R.id.fl_express, "field 'flExpress'");
    target.flExpress = finder.castView(view, R.id.fl_express, "field 'flExpress'");
    view = finder.findRequiredView(source, R.id.ll_express, "field 'llExpress'");
    target.llExpress = finder.castView(view, R.id.ll_express, "field 'llExpress'");
    view = finder.findRequiredView(source, R.id.fl_praise, "field 'flPraise'");
    target.flPraise = finder.castView(view, R.id.fl_praise, "field 'flPraise'");
    view = finder.findRequiredView(source, R.id.ll_praise, "field 'llPraise'");
    target.llPraise = finder.castView(view, R.id.ll_praise, "field 'llPraise'");
    // The divider field is declared as a plain View, so the found view is assigned directly with
    // no cast and no type check.
    view = finder.findRequiredView(source, R.id.divider_kitchen_comment, "field 'dividerKitchenComment'");
    target.dividerKitchenComment = view;
    view = finder.findRequiredView(source, R.id.tv_kitchen_comment, "field 'tvKitchenComment'");
    target.tvKitchenComment = finder.castView(view, R.id.tv_kitchen_comment, "field 'tvKitchenComment'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_comment_time, "field 'tvKitchenCommentTime'");
    target.tvKitchenCommentTime = finder.castView(view, R.id.tv_kitchen_comment_time, "field 'tvKitchenCommentTime'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_comment_content, "field 'tvKitchenCommentContent'");
    target.tvKitchenCommentContent = finder.castView(view, R.id.tv_kitchen_comment_content, "field 'tvKitchenCommentContent'");
    view = finder.findRequiredView(source, R.id.rl_kitchen_comment, "field 'rlKitchenComment'");
    target.rlKitchenComment = finder.castView(view, R.id.rl_kitchen_comment, "field 'rlKitchenComment'");
    // As with the kitchen divider, the platform divider needs no cast because its field type is
    // View.
    view = finder.findRequiredView(source, R.id.divider_platform_comment, "field 'dividerPlatformComment'");
    target.dividerPlatformComment = view;
    view = finder.findRequiredView(source, R.id.tv_platform_comment, "field 'tvPlatformComment'");
    target.tvPlatformComment = finder.castView(view, R.id.tv_platform_comment, "field 'tvPlatformComment'");
    view = finder.findRequiredView(source, R.id.tv_platform_comment_time, "field 'tvPlatformCommentTime'");
    target.tvPlatformCommentTime = finder.castView(view, R.id.tv_platform_comment_time, "field 'tvPlatformCommentTime'");
    view = finder.findRequiredView(source, R.id.tv_platform_comment_content, "field 'tvPlatformCommentContent'");
    target.tvPlatformCommentContent = finder.castView(view, R.id.tv_platform_comment_content, "field 'tvPlatformCommentContent'");
    view = finder.findRequiredView(source, R.id.rl_platform_comment, "field 'rlPlatformComment'");
    target.rlPlatformComment = finder.castView(view, R.id.rl_platform_comment, "field 'rlPlatformComment'");
  }

  /**
   * Sets every field bound above back to null. Any later use of the holder's views without binding
   * again throws a NullPointerException, and a field left out of this list would keep pointing at
   * the old row's view.
   */
  @Override public void unbind(T target) {
    target.civCookAvatar = null;
    target.tvKitchenName = null;
    target.rlKitchenInfo = null;
    target.tvKitchenStar = null;
    target.tvExpressStar = null;
    target.tvCommentTime = null;
    target.tvCustomerCommentContent = null;
    target.ivImg1 = null;
    target.ivImg2 = null;
    target.ivImg3 = null;
    target.ivImg4 = null;
    target.llCommentImg = null;
    target.flExpress = null;
    target.llExpress = null;
    target.flPraise = null;
    target.llPraise = null;
    target.dividerKitchenComment = null;
    target.tvKitchenComment = null;
    target.tvKitchenCommentTime = null;
    target.tvKitchenCommentContent = null;
    target.rlKitchenComment = null;
    target.dividerPlatformComment = null;
    target.tvPlatformComment = null;
    target.tvPlatformCommentTime = null;
    target.tvPlatformCommentContent = null;
    target.rlPlatformComment = null;
  }
}
