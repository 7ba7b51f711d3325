/*
 * Connects a KitchenCommentItemHolder's annotated view fields to the views inside its row through
 * ButterKnife's ViewBinder contract. ButterKnife.bind on the holder leads to bind here, which
 * looks up each id under the source view and stores the result in the matching field. unbind later
 * clears those same fields. The field names and ids here must stay in step with the holder's @Bind
 * annotations and with the item_fragment_kitchen_comment layout, because every lookup is required
 * and fails when an id is missing.
 */
package com.renrorio.huijia.adapter.rvviewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class KitchenCommentItemHolder$$ViewBinder<T extends KitchenCommentItemHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Handles each bound id the same way. findRequiredView locates the view under source and fails
   * with a message naming the field (the quoted text) when the layout lacks that id. castView then
   * converts the view to the field's declared type. A layout change that removes a view or swaps
   * its widget class therefore fails here, at bind time, rather than later when refreshData
   * touches the field. The local view variable is reused for every lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The third argument is only the label used in the failure message, so it should match the
    // field name for errors to read correctly.
    view = finder.findRequiredView(source, R.id.civ_img, "field 'civImg'");
    target.civImg = finder.castView(view, R.id.civ_img, "field 'civImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'");
    target.rbStar = finder.castView(view, R.id.rb_star, "field 'rbStar'");
    view = finder.findRequiredView(source, R.id.tv_star, "field 'tvStar'");
    target.tvStar = finder.castView(view, R.id.tv_star, "field 'tvStar'");
    view = finder.findRequiredView(source, R.id.tv_express_type, "field 'tvExpressType'");
    target.tvExpressType = finder.castView(view, R.id.tv_express_type, "field 'tvExpressType'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
    target.tvCommentTime = finder.castView(view, R.id.tv_comment_time, "field 'tvCommentTime'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'");
    target.tvCommentContent = finder.castView(view, R.id.tv_comment_content, "field 'tvCommentContent'");
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'tvPraise'");
    target.tvPraise = finder.castView(view, R.id.tv_praise, "field 'tvPraise'");
    view = finder.findRequiredView(source, R.id.iv_img1, "field 'ivImg1'");
    target.ivImg1 = finder.castView(view, R.id.iv_img1, "field 'ivImg1'");
    view = finder.findRequiredView(source, R.id.iv_img2, "field 'ivImg2'");
    target.ivImg2 = finder.castView(view, R.id.iv_img2, "field 'ivImg2'");
    view = finder.findRequiredView(source, R.id.iv_img3, "field 'ivImg3'");
    target.ivImg3 = finder.castView(view, R.id.iv_img3, "field 'ivImg3'");
    view = finder.findRequiredView(source, R.id.iv_img4, "field 'ivImg4'");
    target.ivImg4 = finder.castView(view, R.id.iv_img4, "field 'ivImg4'");
    view = finder.findRequiredView(source, R.id.ll_img_container, "field 'llImgContainer'");
    target.llImgContainer = finder.castView(view, R.id.ll_img_container, "field 'llImgContainer'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_comment_title, "field 'tvKitchenCommentTitle'");
    target.tvKitchenCommentTitle = finder.castView(view, R.id.tv_kitchen_comment_title, "field 'tvKitchenCommentTitle'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_comment_time, "field 'tvKitchenCommentTime'");
    target.tvKitchenCommentTime = finder.castView(view, R.id.tv_kitchen_comment_time, "field 'tvKitchenCommentTime'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_comment_content, "field 'tvKitchenCommentContent'");
    target.tvKitchenCommentContent = finder.castView(view, R.id.tv_kitchen_comment_content, "field 'tvKitchenCommentContent'");
    view = finder.findRequiredView(source, R.id.rl_kitchen_reply, "field 'rlKitchenReply'");
    target.rlKitchenReply = finder.castView(view, R.id.rl_kitchen_reply, "field 'rlKitchenReply'");
    view = finder.findRequiredView(source, R.id.tv_platform_comment_title, "field 'tvPlatformCommentTitle'");
    target.tvPlatformCommentTitle = finder.castView(view, R.id.tv_platform_comment_title, "field 'tvPlatformCommentTitle'");
    view = finder.findRequiredView(source, R.id.tv_platform_comment_time, "field 'tvPlatformCommentTime'");
    target.tvPlatformCommentTime = finder.castView(view, R.id.tv_platform_comment_time, "field 'tvPlatformCommentTime'");
    view = finder.findRequiredView(source, R.id.tv_platform_comment, "field 'tvPlatformComment'");
    target.tvPlatformComment = finder.castView(view, R.id.tv_platform_comment, "field 'tvPlatformComment'");
    view = finder.findRequiredView(source, R.id.rl_platform_reply, "field 'rlPlatformReply'");
    target.rlPlatformReply = finder.castView(view, R.id.rl_platform_reply, "field 'rlPlatformReply'");
    // The four rl_img frames are bound separately from the iv_img views inside them, because
    // refreshData sizes, hides and attaches click listeners to the frames while it loads pictures
    // into the image views.
    view = finder.findRequiredView(source, R.id.rl_img1, "field 'rlImg1'");
    target.rlImg1 = finder.castView(view, R.id.rl_img1, "field 'rlImg1'");
    view = finder.findRequiredView(source, R.id.rl_img2, "field 'rlImg2'");
    target.rlImg2 = finder.castView(view, R.id.rl_img2, "field 'rlImg2'");
    view = finder.findRequiredView(source, R.id.rl_img3, "field 'rlImg3'");
    target.rlImg3 = finder.castView(view, R.id.rl_img3, "field 'rlImg3'");
    view = finder.findRequiredView(source, R.id.rl_img4, "field 'rlImg4'");
    target.rlImg4 = finder.castView(view, R.id.rl_img4, "field 'rlImg4'");
    // viewLine is declared as a plain View, so the found view is assigned directly with no
    // castView step, and any widget carrying this id is accepted.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.ll_praise, "field 'llPraise'");
    target.llPraise = finder.castView(view, R.id.ll_praise, "field 'llPraise'");
    view = finder.findRequiredView(source, R.id.tv_eat_num, "field 'tvEatNum'");
    target.tvEatNum = finder.castView(view, R.id.tv_eat_num, "field 'tvEatNum'");
  }

  /**
   * Sets every field that bind filled back to null, in the same order, so the holder stops
   * referencing the row's views. Any code that reads these fields after unbind will see null.
   */
  @Override public void unbind(T target) {
    target.civImg = null;
    target.tvName = null;
    target.rbStar = null;
    target.tvStar = null;
    target.tvExpressType = null;
    target.tvCommentTime = null;
    target.tvCommentContent = null;
    target.tvPraise = null;
    target.ivImg1 = null;
    target.ivImg2 = null;
    target.ivImg3 = null;
    target.ivImg4 = null;
    target.llImgContainer = null;
    target.tvKitchenCommentTitle = null;
    target.tvKitchenCommentTime = null;
    target.tvKitchenCommentContent = null;
    target.rlKitchenReply = null;
    target.tvPlatformCommentTitle = null;
    target.tvPlatformCommentTime = null;
    target.tvPlatformComment = null;
    target.rlPlatformReply = null;
    target.rlImg1 = null;
    target.rlImg2 = null;
    target.rlImg3 = null;
    target.rlImg4 = null;
    target.viewLine = null;
    target.llPraise = null;
    target.tvEatNum = null;
  }
}
