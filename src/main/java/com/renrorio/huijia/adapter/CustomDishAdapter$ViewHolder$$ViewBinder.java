/*
 * Fills each view field of a CustomDishAdapter.ViewHolder from one inflated row, and clears those
 * fields again. ButterKnife reaches this class by its name when the holder's constructor calls
 * ButterKnife.bind. For each layout id, bind finds the view under the given source, casts it to
 * the field's declared type and stores it on the holder. unbind sets the same 28 fields back to
 * null. The quoted "field '…'" strings only label the field in the exception thrown when a lookup
 * or cast fails.
 */
package com.renrorio.huijia.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

/**
 * The type bound lets bind and unbind assign holder fields directly; this compiles only because
 * the holder's fields are package-private and both classes sit in the same package.
 */
public class CustomDishAdapter$ViewHolder$$ViewBinder<T extends CustomDishAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view handed to ButterKnife.bind; lookups run top to bottom, so if an id is
   * missing from the layout the first failing lookup throws and every field after it stays null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null, so each id listed here must exist in
    // item_custom_dish_layout.
    view = finder.findRequiredView(source, R.id.civ_img, "field 'mCivImg'");
    target.mCivImg = finder.castView(view, R.id.civ_img, "field 'mCivImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.tv_name, "field 'mName'");
    // Field names and ids do not match here: tv_eat_num fills mOrderPrice and tv_comment_time
    // fills mOrderCreateTime, and the adapter writes the price and order time into those fields,
    // so renaming either id must keep this pairing.
    view = finder.findRequiredView(source, R.id.tv_eat_num, "field 'mOrderPrice'");
    target.mOrderPrice = finder.castView(view, R.id.tv_eat_num, "field 'mOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'mOrderCreateTime'");
    target.mOrderCreateTime = finder.castView(view, R.id.tv_comment_time, "field 'mOrderCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_dish_name, "field 'mDishName'");
    target.mDishName = finder.castView(view, R.id.tv_dish_name, "field 'mDishName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.tv_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    // No castView call because mViewLine is declared as a plain View, so the found view is stored
    // as is.
    target.mViewLine = view;
    view = finder.findRequiredView(source, R.id.tv_star, "field 'mTvStar'");
    target.mTvStar = finder.castView(view, R.id.tv_star, "field 'mTvStar'");
    view = finder.findRequiredView(source, R.id.rb_star, "field 'mRbStar'");
    target.mRbStar = finder.castView(view, R.id.rb_star, "field 'mRbStar'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'mCommentContent'");
    target.mCommentContent = finder.castView(view, R.id.tv_comment_content, "field 'mCommentContent'");
    // The four rl_img slots are cast to RoundedImageView; the adapter fills them in order from a
    // comma-separated thumbnail string, so their order here matches slots one to four.
    view = finder.findRequiredView(source, R.id.rl_img1, "field 'mImg1Layout'");
    target.mImg1Layout = finder.castView(view, R.id.rl_img1, "field 'mImg1Layout'");
    view = finder.findRequiredView(source, R.id.rl_img2, "field 'mImg2Layout'");
    target.mImg2Layout = finder.castView(view, R.id.rl_img2, "field 'mImg2Layout'");
    view = finder.findRequiredView(source, R.id.rl_img3, "field 'mImg3Layout'");
    target.mImg3Layout = finder.castView(view, R.id.rl_img3, "field 'mImg3Layout'");
    view = finder.findRequiredView(source, R.id.rl_img4, "field 'mImg4Layout'");
    target.mImg4Layout = finder.castView(view, R.id.rl_img4, "field 'mImg4Layout'");
    view = finder.findRequiredView(source, R.id.ll_img_container, "field 'mImgContainer'");
    target.mImgContainer = finder.castView(view, R.id.ll_img_container, "field 'mImgContainer'");
    // The horizontal scroll container wraps the image container; the adapter toggles both
    // together.
    view = finder.findRequiredView(source, R.id.scroll_container, "field 'mScrollContainer'");
    target.mScrollContainer = finder.castView(view, R.id.scroll_container, "field 'mScrollContainer'");
    view = finder.findRequiredView(source, R.id.view_line_2, "field 'mViewLine2'");
    target.mViewLine2 = view;
    view = finder.findRequiredView(source, R.id.tv_kitchen_comment_title, "field 'mKitchenCommentTitle'");
    target.mKitchenCommentTitle = finder.castView(view, R.id.tv_kitchen_comment_title, "field 'mKitchenCommentTitle'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_comment_content, "field 'mKitchenCommentContent'");
    target.mKitchenCommentContent = finder.castView(view, R.id.tv_kitchen_comment_content, "field 'mKitchenCommentContent'");
    // Cast to CircularImageView, the type the adapter relies on for setImageResource and image
    // loading.
    view = finder.findRequiredView(source, R.id.kitchen_icon, "field 'mKitchenIcon'");
    target.mKitchenIcon = finder.castView(view, R.id.kitchen_icon, "field 'mKitchenIcon'");
    view = finder.findRequiredView(source, R.id.kitchen_name, "field 'mKitchenName'");
    target.mKitchenName = finder.castView(view, R.id.kitchen_name, "field 'mKitchenName'");
    view = finder.findRequiredView(source, R.id.tv_cook_from, "field 'mCookFrom'");
    target.mCookFrom = finder.castView(view, R.id.tv_cook_from, "field 'mCookFrom'");
    view = finder.findRequiredView(source, R.id.tv_month_sale, "field 'mMonthSale'");
    target.mMonthSale = finder.castView(view, R.id.tv_month_sale, "field 'mMonthSale'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_star, "field 'mKitchenStar'");
    target.mKitchenStar = finder.castView(view, R.id.tv_kitchen_star, "field 'mKitchenStar'");
    view = finder.findRequiredView(source, R.id.tv_start_money, "field 'mStartMoney'");
    target.mStartMoney = finder.castView(view, R.id.tv_start_money, "field 'mStartMoney'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.ll_address, "field 'mAddress'");
    // kitchen_info_layout is the block the adapter shows only when its listType is 0 and uses as
    // the click target for opening kitchen details.
    view = finder.findRequiredView(source, R.id.kitchen_info_layout, "field 'mKitchenLayout'");
    target.mKitchenLayout = finder.castView(view, R.id.kitchen_info_layout, "field 'mKitchenLayout'");
    // top_line is the divider the adapter hides on the first row only.
    view = finder.findRequiredView(source, R.id.top_line, "field 'mTopLine'");
    target.mTopLine = view;
  }

  /**
   * Clears every field set in bind, in the same order, so the holder no longer references the
   * row's views; using the holder afterwards without binding again would hit null fields.
   */
  @Override public void unbind(T target) {
    target.mCivImg = null;
    target.mName = null;
    target.mOrderPrice = null;
    target.mOrderCreateTime = null;
    target.mDishName = null;
    target.mContent = null;
    target.mViewLine = null;
    target.mTvStar = null;
    target.mRbStar = null;
    target.mCommentContent = null;
    target.mImg1Layout = null;
    target.mImg2Layout = null;
    target.mImg3Layout = null;
    target.mImg4Layout = null;
    target.mImgContainer = null;
    target.mScrollContainer = null;
    target.mViewLine2 = null;
    target.mKitchenCommentTitle = null;
    target.mKitchenCommentContent = null;
    target.mKitchenIcon = null;
    target.mKitchenName = null;
    target.mCookFrom = null;
    target.mMonthSale = null;
    target.mKitchenStar = null;
    target.mStartMoney = null;
    target.mAddress = null;
    target.mKitchenLayout = null;
    target.mTopLine = null;
  }
}
