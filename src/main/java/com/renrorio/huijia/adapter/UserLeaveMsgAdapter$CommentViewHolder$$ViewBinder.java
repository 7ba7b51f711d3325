/*
 * Fills each view field of a UserLeaveMsgAdapter.CommentViewHolder from the item layout and clears
 * those fields again. ButterKnife.bind in the holder's constructor reaches bind here. bind looks
 * up each view id under the given source and casts the view to the type of the matching field.
 * unbind nulls the same fields so the holder drops its references to the views. The two methods
 * must list the same fields, and each id must exist in the inflated layout.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.renrorio.huijia.R;
import com.renrorio.huijia.view.HJTextView;
import com.renrorio.huijia.view.PriseLayout;

/**
 * The type bound T lets this binder serve the holder or a subclass of it, because it only touches
 * fields declared on CommentViewHolder.
 */
public class UserLeaveMsgAdapter$CommentViewHolder$$ViewBinder<T extends UserLeaveMsgAdapter.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the 23 fields takes two steps. findRequiredView throws if no view with that id is
   * under source. castView then casts the view to the field's declared type, so a layout whose
   * view class differs from the field type fails here rather than later in onBindViewHolder. The
   * quoted field name only appears in those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // No lookup depends on another, so adding a field means adding one such pair in this method
    // and a matching null in unbind.
    view = finder.findRequiredView(source, R.id.civ_kitchen_image, "field 'mCivKitchenImage'");
    target.mCivKitchenImage = finder.castView(view, R.id.civ_kitchen_image, "field 'mCivKitchenImage'");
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
    view = finder.findRequiredView(source, R.id.pile_layout, "field 'mPileLayout'");
    target.mPileLayout = finder.castView(view, R.id.pile_layout, "field 'mPileLayout'");
    view = finder.findRequiredView(source, R.id.tv_pile_text, "field 'mPileText'");
    target.mPileText = finder.castView(view, R.id.tv_pile_text, "field 'mPileText'");
    view = finder.findRequiredView(source, R.id.tv_meto, "field 'mMeto'");
    target.mMeto = finder.castView(view, R.id.tv_meto, "field 'mMeto'");
    view = finder.findRequiredView(source, R.id.meto_img, "field 'mMetoImg'");
    target.mMetoImg = finder.castView(view, R.id.meto_img, "field 'mMetoImg'");
    view = finder.findRequiredView(source, R.id.kitchen_reply_layout, "field 'mKitchenReplyLayout'");
    target.mKitchenReplyLayout = finder.castView(view, R.id.kitchen_reply_layout, "field 'mKitchenReplyLayout'");
    view = finder.findRequiredView(source, R.id.reply_time, "field 'mReplyTime'");
    target.mReplyTime = finder.castView(view, R.id.reply_time, "field 'mReplyTime'");
    view = finder.findRequiredView(source, R.id.kitchen_reply_content, "field 'mKitchenReplyContent'");
    target.mKitchenReplyContent = finder.castView(view, R.id.kitchen_reply_content, "field 'mKitchenReplyContent'");
    view = finder.findRequiredView(source, R.id.meto_layout, "field 'mMetoLayout'");
    target.mMetoLayout = finder.castView(view, R.id.meto_layout, "field 'mMetoLayout'");
    view = finder.findRequiredView(source, R.id.tv_eat_num, "field 'mEatNumHint'");
    target.mEatNumHint = finder.castView(view, R.id.tv_eat_num, "field 'mEatNumHint'");
    view = finder.findRequiredView(source, R.id.self_layout, "field 'mSelfLayout'");
    target.mSelfLayout = finder.castView(view, R.id.self_layout, "field 'mSelfLayout'");
    view = finder.findRequiredView(source, R.id.kitchen_icon, "field 'mKitchenIcon'");
    target.mKitchenIcon = finder.castView(view, R.id.kitchen_icon, "field 'mKitchenIcon'");
    // R.id.kitchen_name is a different id from R.id.tv_kitchen_name above. The first feeds
    // mKitchenNameStr in the kitchen block, and the second feeds mKitchenName, which the adapter
    // fills with the entry's nickname.
    view = finder.findRequiredView(source, R.id.kitchen_name, "field 'mKitchenNameStr'");
    target.mKitchenNameStr = finder.castView(view, R.id.kitchen_name, "field 'mKitchenNameStr'");
    view = finder.findRequiredView(source, R.id.tv_cook_from, "field 'mCookFrom'");
    target.mCookFrom = finder.castView(view, R.id.tv_cook_from, "field 'mCookFrom'");
    view = finder.findRequiredView(source, R.id.tv_month_sale, "field 'mMonthSale'");
    target.mMonthSale = finder.castView(view, R.id.tv_month_sale, "field 'mMonthSale'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_star, "field 'mKitchenStar'");
    target.mKitchenStar = finder.castView(view, R.id.tv_kitchen_star, "field 'mKitchenStar'");
    // mStartMoney is bound even though the adapter only ever hides it, so its id must still be
    // present in the layout.
    view = finder.findRequiredView(source, R.id.tv_start_money, "field 'mStartMoney'");
    target.mStartMoney = finder.castView(view, R.id.tv_start_money, "field 'mStartMoney'");
    view = finder.findRequiredView(source, R.id.kitchen_layout, "field 'mKitchenLayout'");
    target.mKitchenLayout = finder.castView(view, R.id.kitchen_layout, "field 'mKitchenLayout'");
  }

  /**
   * Nulls all 23 fields that bind sets, dropping the holder's references to the views; any field
   * added to bind needs a line here too.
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
    target.mMetoLayout = null;
    target.mEatNumHint = null;
    target.mSelfLayout = null;
    target.mKitchenIcon = null;
    target.mKitchenNameStr = null;
    target.mCookFrom = null;
    target.mMonthSale = null;
    target.mKitchenStar = null;
    target.mStartMoney = null;
    target.mKitchenLayout = null;
  }
}
