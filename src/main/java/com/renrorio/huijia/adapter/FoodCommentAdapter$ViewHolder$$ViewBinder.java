/*
 * Connects each view field of the comment row holder to the widget with the matching id inside a
 * row view, and disconnects them again. ButterKnife.bind in FoodCommentAdapter.ViewHolder reaches
 * bind, which looks up nineteen ids in turn and casts each view to its field's declared type.
 * unbind sets the same nineteen fields back to null. The two methods touch exactly the same
 * fields, so a field added to the holder must be added to both.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.renrorio.huijia.R;
import com.renrorio.huijia.view.FlowView;

/**
 * Typed on T so one binder serves ViewHolder or any subclass of it. ButterKnife locates it from
 * the holder's class name.
 */
public class FoodCommentAdapter$ViewHolder$$ViewBinder<T extends FoodCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row View handed to ButterKnife.bind, and finder knows how to search it. Each
   * pair of calls first requires the view by id, failing if the layout lacks it, then casts it to
   * the field type, failing if the widget has another class. The quoted field text only names the
   * field in the error raised when either step fails, so any missing or mistyped id stops the
   * whole binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One scratch reference is reused for every lookup; only the cast result is kept, in the
    // holder.
    View view;
    view = (View) finder.findRequiredView(source, R.id.civ_img, "field 'civImg'");
    target.civImg = (CircularImageView) finder.castView(view, R.id.civ_img, "field 'civImg'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'");
    target.rbStar = (RatingBar) finder.castView(view, R.id.rb_star, "field 'rbStar'");
    view = (View) finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'");
    target.tvCommentContent = (TextView) finder.castView(view, R.id.tv_comment_content, "field 'tvCommentContent'");
    view = (View) finder.findRequiredView(source, R.id.iv_img1, "field 'ivImg1'");
    target.ivImg1 = (ImageView) finder.castView(view, R.id.iv_img1, "field 'ivImg1'");
    view = (View) finder.findRequiredView(source, R.id.iv_img2, "field 'ivImg2'");
    target.ivImg2 = (ImageView) finder.castView(view, R.id.iv_img2, "field 'ivImg2'");
    view = (View) finder.findRequiredView(source, R.id.iv_img3, "field 'ivImg3'");
    target.ivImg3 = (ImageView) finder.castView(view, R.id.iv_img3, "field 'ivImg3'");
    view = (View) finder.findRequiredView(source, R.id.iv_img4, "field 'ivImg4'");
    target.ivImg4 = (ImageView) finder.castView(view, R.id.iv_img4, "field 'ivImg4'");
    view = (View) finder.findRequiredView(source, R.id.ll_img_container, "field 'llImgContainer'");
    target.llImgContainer = (LinearLayout) finder.castView(view, R.id.ll_img_container, "field 'llImgContainer'");
    view = (View) finder.findRequiredView(source, R.id.fl_praise, "field 'flPraise'");
    // FlowView is an app view class, so the layout entry for fl_praise must use that class or the
    // cast fails.
    target.flPraise = (FlowView) finder.castView(view, R.id.fl_praise, "field 'flPraise'");
    view = (View) finder.findRequiredView(source, R.id.ll_praise, "field 'llPraise'");
    target.llPraise = (LinearLayout) finder.castView(view, R.id.ll_praise, "field 'llPraise'");
    view = (View) finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
    target.tvCommentTime = (TextView) finder.castView(view, R.id.tv_comment_time, "field 'tvCommentTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_express_type, "field 'tvExpressType'");
    target.tvExpressType = (TextView) finder.castView(view, R.id.tv_express_type, "field 'tvExpressType'");
    view = (View) finder.findRequiredView(source, R.id.tv_kitchen_comment_content, "field 'tvKitchenCommentContent'");
    target.tvKitchenCommentContent = (TextView) finder.castView(view, R.id.tv_kitchen_comment_content, "field 'tvKitchenCommentContent'");
    view = (View) finder.findRequiredView(source, R.id.tv_kitchen_comment_time, "field 'tvKitchenCommentTime'");
    target.tvKitchenCommentTime = (TextView) finder.castView(view, R.id.tv_kitchen_comment_time, "field 'tvKitchenCommentTime'");
    view = (View) finder.findRequiredView(source, R.id.ll_kitchen_comment, "field 'llKitchenComment'");
    target.llKitchenComment = (LinearLayout) finder.castView(view, R.id.ll_kitchen_comment, "field 'llKitchenComment'");
    view = (View) finder.findRequiredView(source, R.id.tv_platform_comment, "field 'tvPlatformComment'");
    target.tvPlatformComment = (TextView) finder.castView(view, R.id.tv_platform_comment, "field 'tvPlatformComment'");
    view = (View) finder.findRequiredView(source, R.id.tv_platform_comment_time, "field 'tvPlatformCommentTime'");
    target.tvPlatformCommentTime = (TextView) finder.castView(view, R.id.tv_platform_comment_time, "field 'tvPlatformCommentTime'");
    view = (View) finder.findRequiredView(source, R.id.ll_platform_comment, "field 'llPlatformComment'");
    target.llPlatformComment = (LinearLayout) finder.castView(view, R.id.ll_platform_comment, "field 'llPlatformComment'");
  }

  /**
   * Drops every reference taken in bind, so the holder no longer points at the row's widgets. Any
   * later access to these fields through the holder would throw NullPointerException until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.civImg = null;
    target.tvName = null;
    target.rbStar = null;
    target.tvCommentContent = null;
    target.ivImg1 = null;
    target.ivImg2 = null;
    target.ivImg3 = null;
    target.ivImg4 = null;
    target.llImgContainer = null;
    target.flPraise = null;
    target.llPraise = null;
    target.tvCommentTime = null;
    target.tvExpressType = null;
    target.tvKitchenCommentContent = null;
    target.tvKitchenCommentTime = null;
    target.llKitchenComment = null;
    target.tvPlatformComment = null;
    target.tvPlatformCommentTime = null;
    target.llPlatformComment = null;
  }
}
