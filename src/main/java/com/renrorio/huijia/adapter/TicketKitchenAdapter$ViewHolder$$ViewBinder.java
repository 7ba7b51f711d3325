/*
 * Connects each field of a TicketKitchenAdapter.ViewHolder to a view in an inflated list row, and
 * releases them again. bind is reached through ButterKnife.bind, which the holder calls in its
 * constructor. For each of the 26 fields, bind finds the view by resource ID, casts it to the
 * field's declared type and assigns it. unbind clears the same 26 fields to null. The IDs and
 * field names here must stay in step with the @Bind annotations on the holder.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.renrorio.huijia.R;
import com.renrorio.huijia.view.FlowView;

/**
 * ButterKnife finds this binder by the holder's class name plus "$$ViewBinder", so renaming either
 * class breaks the lookup. The type bound lets it serve subclasses of the holder too.
 */
public class TicketKitchenAdapter$ViewHolder$$ViewBinder<T extends TicketKitchenAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view passed to ButterKnife.bind, and finder searches inside it. Each field
   * takes two steps, a required lookup and then a typed cast, and the quoted text names the field
   * in any error either step raises.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the ID is absent, so a row layout
    // missing any of these views fails as soon as the holder is built, not later in getView.
    view = finder.findRequiredView(source, R.id.tv_kitchen_name, "field 'mKitchenName'");
    target.mKitchenName = finder.castView(view, R.id.tv_kitchen_name, "field 'mKitchenName'");
    view = finder.findRequiredView(source, R.id.tv_business_status, "field 'mBusinessStatus'");
    target.mBusinessStatus = finder.castView(view, R.id.tv_business_status, "field 'mBusinessStatus'");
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
    view = finder.findRequiredView(source, R.id.fl_container, "field 'mContainer'");
    // castView converts to the field type, here the custom FlowView, so the layout element with
    // this ID must be that class or a subclass, otherwise the cast fails with this field name.
    target.mContainer = finder.castView(view, R.id.fl_container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.rl_ticket, "field 'mTicket'");
    target.mTicket = finder.castView(view, R.id.rl_ticket, "field 'mTicket'");
    // The five picture and five frame fields are bound one by one. getView gathers them into two
    // parallel arrays indexed 0 to 4, so image n and layout n must belong to the same slot.
    view = finder.findRequiredView(source, R.id.iv_image1, "field 'mImage1'");
    target.mImage1 = finder.castView(view, R.id.iv_image1, "field 'mImage1'");
    view = finder.findRequiredView(source, R.id.rl_image1, "field 'mImageLayout1'");
    target.mImageLayout1 = finder.castView(view, R.id.rl_image1, "field 'mImageLayout1'");
    view = finder.findRequiredView(source, R.id.iv_image2, "field 'mImage2'");
    target.mImage2 = finder.castView(view, R.id.iv_image2, "field 'mImage2'");
    view = finder.findRequiredView(source, R.id.rl_image2, "field 'mImageLayout2'");
    target.mImageLayout2 = finder.castView(view, R.id.rl_image2, "field 'mImageLayout2'");
    view = finder.findRequiredView(source, R.id.iv_image3, "field 'mImage3'");
    target.mImage3 = finder.castView(view, R.id.iv_image3, "field 'mImage3'");
    view = finder.findRequiredView(source, R.id.rl_image3, "field 'mImageLayout3'");
    target.mImageLayout3 = finder.castView(view, R.id.rl_image3, "field 'mImageLayout3'");
    view = finder.findRequiredView(source, R.id.iv_image4, "field 'mImage4'");
    target.mImage4 = finder.castView(view, R.id.iv_image4, "field 'mImage4'");
    view = finder.findRequiredView(source, R.id.rl_image4, "field 'mImageLayout4'");
    target.mImageLayout4 = finder.castView(view, R.id.rl_image4, "field 'mImageLayout4'");
    view = finder.findRequiredView(source, R.id.iv_image5, "field 'mImage5'");
    target.mImage5 = finder.castView(view, R.id.iv_image5, "field 'mImage5'");
    view = finder.findRequiredView(source, R.id.rl_image5, "field 'mImageLayout5'");
    target.mImageLayout5 = finder.castView(view, R.id.rl_image5, "field 'mImageLayout5'");
    view = finder.findRequiredView(source, R.id.ll_image_container, "field 'mImageContainer'");
    target.mImageContainer = finder.castView(view, R.id.ll_image_container, "field 'mImageContainer'");
    view = finder.findRequiredView(source, R.id.horizontalScrollView, "field 'mHorizontalScrollView'");
    target.mHorizontalScrollView = finder.castView(view, R.id.horizontalScrollView, "field 'mHorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.ll_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.civ_cook_avatar, "field 'mCookAvatar'");
    target.mCookAvatar = finder.castView(view, R.id.civ_cook_avatar, "field 'mCookAvatar'");
    view = finder.findRequiredView(source, R.id.iv_kitchen_flag, "field 'mKitchenFlag'");
    target.mKitchenFlag = finder.castView(view, R.id.iv_kitchen_flag, "field 'mKitchenFlag'");
    view = finder.findRequiredView(source, R.id.buy_layout, "field 'mBuyLayout'");
    target.mBuyLayout = finder.castView(view, R.id.buy_layout, "field 'mBuyLayout'");
    view = finder.findRequiredView(source, R.id.tv_doing_num, "field 'mDoingNum'");
    target.mDoingNum = finder.castView(view, R.id.tv_doing_num, "field 'mDoingNum'");
  }

  /**
   * Drops every reference set by bind so the holder keeps no views alive. After this the fields
   * are null and must be bound again before use.
   */
  @Override public void unbind(T target) {
    target.mKitchenName = null;
    target.mBusinessStatus = null;
    target.mCookFrom = null;
    target.mMonthSale = null;
    target.mKitchenStar = null;
    target.mStartMoney = null;
    target.mAddress = null;
    target.mContainer = null;
    target.mTicket = null;
    target.mImage1 = null;
    target.mImageLayout1 = null;
    target.mImage2 = null;
    target.mImageLayout2 = null;
    target.mImage3 = null;
    target.mImageLayout3 = null;
    target.mImage4 = null;
    target.mImageLayout4 = null;
    target.mImage5 = null;
    target.mImageLayout5 = null;
    target.mImageContainer = null;
    target.mHorizontalScrollView = null;
    target.mContent = null;
    target.mCookAvatar = null;
    target.mKitchenFlag = null;
    target.mBuyLayout = null;
    target.mDoingNum = null;
  }
}
