/*
 * Fills the view fields of a CommentViewHolder from an inflated item_dream row, and releases them
 * again. bind runs when the CommentViewHolder constructor calls ButterKnife.bind and resolves
 * twenty ids in a fixed sequence. Every lookup is a required one, so a row layout lacking any of
 * these ids fails when the holder is built, not later in dealWithTheView. unbind mirrors bind
 * field for field.
 */
package com.renrorio.huijia.adapter.find;

import android.view.View;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class FindCateDreamItemHolder$CommentViewHolder$$ViewBinder<T extends FindCateDreamItemHolder.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first finds the view under source, then castView checks it against the field's
   * declared type, such as CircularImageView for mCivKitchenImage or PriseLayout for mPileLayout;
   * a mismatch fails with the description text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_kitchen_image, "field 'mCivKitchenImage'");
    target.mCivKitchenImage = finder.castView(view, R.id.civ_kitchen_image, "field 'mCivKitchenImage'");
    // tv_kitchen_name feeds mKitchenName, while the later kitchen_name lookup feeds
    // mKitchenNameStr; dealWithTheView writes the kitchen name only to mKitchenNameStr.
    view = finder.findRequiredView(source, R.id.tv_kitchen_name, "field 'mKitchenName'");
    target.mKitchenName = finder.castView(view, R.id.tv_kitchen_name, "field 'mKitchenName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.tv_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.rl_kitchen_info, "field 'mKitchenInfo'");
    target.mKitchenInfo = finder.castView(view, R.id.rl_kitchen_info, "field 'mKitchenInfo'");
    view = finder.findRequiredView(source, R.id.tv_dish_name, "field 'mDishName'");
    target.mDishName = finder.castView(view, R.id.tv_dish_name, "field 'mDishName'");
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'mCommentContent'");
    target.mCommentContent = finder.castView(view, R.id.tv_comment_content, "field 'mCommentContent'");
    // The avatar pile for users who also want the dish, and the text view that dealWithTheView
    // fills with the wanted count.
    view = finder.findRequiredView(source, R.id.pile_layout, "field 'mPileLayout'");
    target.mPileLayout = finder.castView(view, R.id.pile_layout, "field 'mPileLayout'");
    view = finder.findRequiredView(source, R.id.tv_pile_text, "field 'mPileText'");
    target.mPileText = finder.castView(view, R.id.tv_pile_text, "field 'mPileText'");
    view = finder.findRequiredView(source, R.id.tv_meto, "field 'mMeto'");
    target.mMeto = finder.castView(view, R.id.tv_meto, "field 'mMeto'");
    view = finder.findRequiredView(source, R.id.meto_img, "field 'mMetoImg'");
    target.mMetoImg = finder.castView(view, R.id.meto_img, "field 'mMetoImg'");
    // The reply block: its container plus the time and content views, which dealWithTheView fills
    // from the first entry of an item's children.
    view = finder.findRequiredView(source, R.id.kitchen_reply_layout, "field 'mKitchenReplyLayout'");
    target.mKitchenReplyLayout = finder.castView(view, R.id.kitchen_reply_layout, "field 'mKitchenReplyLayout'");
    view = finder.findRequiredView(source, R.id.reply_time, "field 'mReplyTime'");
    target.mReplyTime = finder.castView(view, R.id.reply_time, "field 'mReplyTime'");
    view = finder.findRequiredView(source, R.id.kitchen_reply_content, "field 'mKitchenReplyContent'");
    target.mKitchenReplyContent = finder.castView(view, R.id.kitchen_reply_content, "field 'mKitchenReplyContent'");
    // Kitchen card views: icon, name, origin, monthly sales, star rating, start money and the
    // enclosing kitchen_layout, which dealWithTheView hides when the item has no kitchen name.
    view = finder.findRequiredView(source, R.id.kitchen_icon, "field 'mKitchenIcon'");
    target.mKitchenIcon = finder.castView(view, R.id.kitchen_icon, "field 'mKitchenIcon'");
    view = finder.findRequiredView(source, R.id.kitchen_name, "field 'mKitchenNameStr'");
    target.mKitchenNameStr = finder.castView(view, R.id.kitchen_name, "field 'mKitchenNameStr'");
    view = finder.findRequiredView(source, R.id.tv_cook_from, "field 'mCookFrom'");
    target.mCookFrom = finder.castView(view, R.id.tv_cook_from, "field 'mCookFrom'");
    view = finder.findRequiredView(source, R.id.tv_month_sale, "field 'mMonthSale'");
    target.mMonthSale = finder.castView(view, R.id.tv_month_sale, "field 'mMonthSale'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_star, "field 'mKitchenStar'");
    target.mKitchenStar = finder.castView(view, R.id.tv_kitchen_star, "field 'mKitchenStar'");
    view = finder.findRequiredView(source, R.id.tv_start_money, "field 'mStartMoney'");
    target.mStartMoney = finder.castView(view, R.id.tv_start_money, "field 'mStartMoney'");
    view = finder.findRequiredView(source, R.id.kitchen_layout, "field 'mKitchenLayout'");
    target.mKitchenLayout = finder.castView(view, R.id.kitchen_layout, "field 'mKitchenLayout'");
  }

  /**
   * Clears every field assigned in bind, twenty in all, so the holder keeps no reference to the
   * row's views afterwards.
   */
  @Override public void unbind(T target) {
    target.mCivKitchenImage = null;
    target.mKitchenName = null;
    target.mTime = null;
    target.mKitchenInfo = null;
    target.mDishName = null;
    target.mCommentContent = null;
    target.mPileLayout = null;
    target.mPileText = null;
    target.mMeto = null;
    target.mMetoImg = null;
    target.mKitchenReplyLayout = null;
    target.mReplyTime = null;
    target.mKitchenReplyContent = null;
    target.mKitchenIcon = null;
    target.mKitchenNameStr = null;
    target.mCookFrom = null;
    target.mMonthSale = null;
    target.mKitchenStar = null;
    target.mStartMoney = null;
    target.mKitchenLayout = null;
  }
}
