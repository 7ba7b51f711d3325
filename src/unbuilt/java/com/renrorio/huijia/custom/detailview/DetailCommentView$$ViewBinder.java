/*
 * Connects the fields of a DetailCommentView to the child views of one inflated comment item, and
 * later drops those references. bind runs against a freshly inflated item root: for each of the 23
 * fields it finds the view by resource id under source and stores it on the target. unbind sets
 * the same 23 fields back to null. The binder keeps no state of its own, so one instance can serve
 * any number of targets. Because DetailCommentView binds once per list item, after each bind the
 * target's fields refer only to the views of the item bound last.
 */
package com.renrorio.huijia.custom.detailview;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

/**
 * The type bound lets the binder assign the package-private fields of DetailCommentView, or of a
 * subclass, directly.
 */
public class DetailCommentView$$ViewBinder<T extends com.renrorio.huijia.custom.detailview.DetailCommentView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps. First, findRequiredView looks the id up under source; as a
   * required lookup it fails, reporting the quoted field description, when the layout lacks that
   * id. Then castView converts the found View to the field's declared type, such as TextView or
   * FlowLayout. Each pair writes a different field, so their order does not matter. A failure
   * partway leaves the earlier fields already set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.i_riv_kitchen_comment_item_user_img, "field 'commentRivImg'");
    target.commentRivImg = finder.castView(view, R.id.i_riv_kitchen_comment_item_user_img, "field 'commentRivImg'");
    view = finder.findRequiredView(source, R.id.i_tv_kitchen_comment_item_name, "field 'commentTvName'");
    target.commentTvName = finder.castView(view, R.id.i_tv_kitchen_comment_item_name, "field 'commentTvName'");
    view = finder.findRequiredView(source, R.id.i_iv_kitchen_comment_item_star1, "field 'ivStar1'");
    target.ivStar1 = finder.castView(view, R.id.i_iv_kitchen_comment_item_star1, "field 'ivStar1'");
    view = finder.findRequiredView(source, R.id.i_iv_kitchen_comment_item_star2, "field 'ivStar2'");
    target.ivStar2 = finder.castView(view, R.id.i_iv_kitchen_comment_item_star2, "field 'ivStar2'");
    view = finder.findRequiredView(source, R.id.i_iv_kitchen_comment_item_star3, "field 'ivStar3'");
    target.ivStar3 = finder.castView(view, R.id.i_iv_kitchen_comment_item_star3, "field 'ivStar3'");
    view = finder.findRequiredView(source, R.id.i_iv_kitchen_comment_item_star4, "field 'ivStar4'");
    target.ivStar4 = finder.castView(view, R.id.i_iv_kitchen_comment_item_star4, "field 'ivStar4'");
    view = finder.findRequiredView(source, R.id.i_iv_kitchen_comment_item_star5, "field 'ivStar5'");
    target.ivStar5 = finder.castView(view, R.id.i_iv_kitchen_comment_item_star5, "field 'ivStar5'");
    view = finder.findRequiredView(source, R.id.i_tv_kitchen_comment_item_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.i_tv_kitchen_comment_item_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.i_iv_kitchen_comment_item_img1, "field 'iv1'");
    target.iv1 = finder.castView(view, R.id.i_iv_kitchen_comment_item_img1, "field 'iv1'");
    view = finder.findRequiredView(source, R.id.i_iv_kitchen_comment_item_img2, "field 'iv2'");
    target.iv2 = finder.castView(view, R.id.i_iv_kitchen_comment_item_img2, "field 'iv2'");
    view = finder.findRequiredView(source, R.id.i_iv_kitchen_comment_item_img3, "field 'iv3'");
    target.iv3 = finder.castView(view, R.id.i_iv_kitchen_comment_item_img3, "field 'iv3'");
    view = finder.findRequiredView(source, R.id.i_iv_kitchen_comment_item_img4, "field 'iv4'");
    target.iv4 = finder.castView(view, R.id.i_iv_kitchen_comment_item_img4, "field 'iv4'");
    view = finder.findRequiredView(source, R.id.i_ll_kitchen_comment_item_img, "field 'llImg'");
    target.llImg = finder.castView(view, R.id.i_ll_kitchen_comment_item_img, "field 'llImg'");
    view = finder.findRequiredView(source, R.id.i_xcf_kitchen_comment_item_praise, "field 'xcfPraise'");
    target.xcfPraise = finder.castView(view, R.id.i_xcf_kitchen_comment_item_praise, "field 'xcfPraise'");
    view = finder.findRequiredView(source, R.id.i_ll_kitchen_comment_praise, "field 'llPraise'");
    target.llPraise = finder.castView(view, R.id.i_ll_kitchen_comment_praise, "field 'llPraise'");
    view = finder.findRequiredView(source, R.id.i_tv_kitchen_comment_item_time, "field 'tvCreatTime'");
    target.tvCreatTime = finder.castView(view, R.id.i_tv_kitchen_comment_item_time, "field 'tvCreatTime'");
    view = finder.findRequiredView(source, R.id.i_tv_kitchen_comment_item_children_content, "field 'tvChildContent'");
    target.tvChildContent = finder.castView(view, R.id.i_tv_kitchen_comment_item_children_content, "field 'tvChildContent'");
    view = finder.findRequiredView(source, R.id.i_tv_kitchen_comment_item_children_time, "field 'tvChildTime'");
    target.tvChildTime = finder.castView(view, R.id.i_tv_kitchen_comment_item_children_time, "field 'tvChildTime'");
    view = finder.findRequiredView(source, R.id.i_ll_kitchen_comment_item_children, "field 'llChild'");
    target.llChild = finder.castView(view, R.id.i_ll_kitchen_comment_item_children, "field 'llChild'");
    // viewLine is declared as a plain View, so the found view is stored without a castView step.
    view = finder.findRequiredView(source, R.id.i_view_kitchen_comment_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.tv_platform_comment, "field 'tvPlatformComment'");
    target.tvPlatformComment = finder.castView(view, R.id.tv_platform_comment, "field 'tvPlatformComment'");
    view = finder.findRequiredView(source, R.id.ll_platform_comment_layout, "field 'llPlatformCommentLayout'");
    target.llPlatformCommentLayout = finder.castView(view, R.id.ll_platform_comment_layout, "field 'llPlatformCommentLayout'");
    view = finder.findRequiredView(source, R.id.tv_platform_comment_time, "field 'tvPlatformCommentTime'");
    target.tvPlatformCommentTime = finder.castView(view, R.id.tv_platform_comment_time, "field 'tvPlatformCommentTime'");
  }

  /**
   * Sets every field that bind assigned back to null, so the target stops holding this item's
   * views; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.commentRivImg = null;
    target.commentTvName = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivStar4 = null;
    target.ivStar5 = null;
    target.tvContent = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.llImg = null;
    target.xcfPraise = null;
    target.llPraise = null;
    target.tvCreatTime = null;
    target.tvChildContent = null;
    target.tvChildTime = null;
    target.llChild = null;
    target.viewLine = null;
    target.tvPlatformComment = null;
    target.llPlatformCommentLayout = null;
    target.tvPlatformCommentTime = null;
  }
}
