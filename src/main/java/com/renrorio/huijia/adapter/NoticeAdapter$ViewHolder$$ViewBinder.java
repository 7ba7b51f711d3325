/*
 * Connects the eighteen views of a notice row to the fields of NoticeAdapter.ViewHolder. bind
 * finds each view by id in the source and casts it to its field's type, and unbind nulls every one
 * of those fields again. The avatar, texts, rating bar and kitchen block come first, then the four
 * thumbnail pairs, the thumbnail container and a divider view.
 */
package com.renrorio.huijia.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class NoticeAdapter$ViewHolder$$ViewBinder<T extends NoticeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView raises an error that quotes this description when the id is absent from the
    // inflated layout, so a layout without one of these ids fails as soon as a row is bound.
    view = finder.findRequiredView(source, R.id.civ_img, "field 'mCivImg'");
    // castView converts the found view to the declared field type, here CircularImageView; each
    // following pair uses the same look-up and cast.
    target.mCivImg = finder.castView(view, R.id.civ_img, "field 'mCivImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.comment_type, "field 'mCommentType'");
    target.mCommentType = finder.castView(view, R.id.comment_type, "field 'mCommentType'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'mCommentTime'");
    target.mCommentTime = finder.castView(view, R.id.tv_comment_time, "field 'mCommentTime'");
    view = finder.findRequiredView(source, R.id.kitchen_name, "field 'mKitchenName'");
    target.mKitchenName = finder.castView(view, R.id.kitchen_name, "field 'mKitchenName'");
    view = finder.findRequiredView(source, R.id.rb_star, "field 'mRbStar'");
    target.mRbStar = finder.castView(view, R.id.rb_star, "field 'mRbStar'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'mCommentContent'");
    target.mCommentContent = finder.castView(view, R.id.tv_comment_content, "field 'mCommentContent'");
    view = finder.findRequiredView(source, R.id.kitchen_layout, "field 'mKitchenLayout'");
    target.mKitchenLayout = finder.castView(view, R.id.kitchen_layout, "field 'mKitchenLayout'");
    // Each thumbnail comes as an ImageView plus the RelativeLayout around it. The adapter sizes
    // and shows or hides the layout, and loads the picture into the image.
    view = finder.findRequiredView(source, R.id.iv_img1, "field 'mImg1'");
    target.mImg1 = finder.castView(view, R.id.iv_img1, "field 'mImg1'");
    view = finder.findRequiredView(source, R.id.rl_img1, "field 'mImg1Layout'");
    target.mImg1Layout = finder.castView(view, R.id.rl_img1, "field 'mImg1Layout'");
    view = finder.findRequiredView(source, R.id.iv_img2, "field 'mImg2'");
    target.mImg2 = finder.castView(view, R.id.iv_img2, "field 'mImg2'");
    view = finder.findRequiredView(source, R.id.rl_img2, "field 'mImg2Layout'");
    target.mImg2Layout = finder.castView(view, R.id.rl_img2, "field 'mImg2Layout'");
    view = finder.findRequiredView(source, R.id.iv_img3, "field 'mImg3'");
    target.mImg3 = finder.castView(view, R.id.iv_img3, "field 'mImg3'");
    view = finder.findRequiredView(source, R.id.rl_img3, "field 'mImg3Layout'");
    target.mImg3Layout = finder.castView(view, R.id.rl_img3, "field 'mImg3Layout'");
    view = finder.findRequiredView(source, R.id.iv_img4, "field 'mImg4'");
    target.mImg4 = finder.castView(view, R.id.iv_img4, "field 'mImg4'");
    view = finder.findRequiredView(source, R.id.rl_img4, "field 'mImg4Layout'");
    target.mImg4Layout = finder.castView(view, R.id.rl_img4, "field 'mImg4Layout'");
    // The container holding all four thumbnail layouts, which the adapter hides as a whole when a
    // notice has no pictures.
    view = finder.findRequiredView(source, R.id.ll_img_container, "field 'mImgContainer'");
    target.mImgContainer = finder.castView(view, R.id.ll_img_container, "field 'mImgContainer'");
    view = finder.findRequiredView(source, R.id.title_line, "field 'mTitleLine'");
    // No cast is needed because mTitleLine is declared as a plain View, the type findRequiredView
    // already returns.
    target.mTitleLine = view;
  }

  /**
   * Clears all eighteen fields bind set; a field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.mCivImg = null;
    target.mName = null;
    target.mCommentType = null;
    target.mCommentTime = null;
    target.mKitchenName = null;
    target.mRbStar = null;
    target.mCommentContent = null;
    target.mKitchenLayout = null;
    target.mImg1 = null;
    target.mImg1Layout = null;
    target.mImg2 = null;
    target.mImg2Layout = null;
    target.mImg3 = null;
    target.mImg3Layout = null;
    target.mImg4 = null;
    target.mImg4Layout = null;
    target.mImgContainer = null;
    target.mTitleLine = null;
  }
}
