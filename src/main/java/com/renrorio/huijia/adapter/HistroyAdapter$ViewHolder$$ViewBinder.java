/*
 * Copies view references from an inflated row layout into the fields of a
 * HistroyAdapter.ViewHolder, and clears them again. bind runs once for each holder, from
 * ButterKnife.bind in the ViewHolder constructor, which finds this binder by its class name. Each
 * field is looked up by resource id under source and cast to the field's declared type. unbind
 * sets every field back to null, so it should only run once the holder will no longer show a row.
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
import com.renrorio.huijia.view.custom.FlowLayout;

/**
 * T is bounded by the adapter's ViewHolder so the binder can assign that holder's package-private
 * fields directly. Being in the same package is what makes those fields reachable.
 */
public class HistroyAdapter$ViewHolder$$ViewBinder<T extends HistroyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how views are located under source, which here is the row view passed to
   * ButterKnife.bind. Each pair of lines looks up one id and casts the result. The quoted field
   * name is used only in the exception message when an id is missing from the layout or has the
   * wrong type. A layout edit that drops any of these ids therefore fails at the first bind, not
   * later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order and stop at the first failure. On an exception, the fields before
    // it are already set and the rest stay null.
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
    view = finder.findRequiredView(source, R.id.recommend_layout, "field 'mRecommend'");
    target.mRecommend = finder.castView(view, R.id.recommend_layout, "field 'mRecommend'");
    // The five image slots come in pairs: an ImageView and the RelativeLayout that wraps it.
    // getView puts slots 1 to 5 into arrays at indexes 0 to 4, so each pair must keep matching
    // ids.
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
    // The scroll view holds the image container; getView scrolls it back to the start on each
    // rebind.
    view = finder.findRequiredView(source, R.id.horizontalScrollView, "field 'mHorizontalScrollView'");
    target.mHorizontalScrollView = finder.castView(view, R.id.horizontalScrollView, "field 'mHorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_address, "field 'mKitchenAddress'");
    target.mKitchenAddress = finder.castView(view, R.id.tv_kitchen_address, "field 'mKitchenAddress'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_address_distance, "field 'mKitchenAddressDistance'");
    target.mKitchenAddressDistance = finder.castView(view, R.id.tv_kitchen_address_distance, "field 'mKitchenAddressDistance'");
    view = finder.findRequiredView(source, R.id.tv_kitchen_address_status, "field 'mKitchenAddressStatus'");
    target.mKitchenAddressStatus = finder.castView(view, R.id.tv_kitchen_address_status, "field 'mKitchenAddressStatus'");
    view = finder.findRequiredView(source, R.id.tv_distribution, "field 'mDistribution'");
    target.mDistribution = finder.castView(view, R.id.tv_distribution, "field 'mDistribution'");
    // castView casts to the field's declared type. This id must therefore name a FlowLayout in the
    // row layout, and civ_cook_avatar below must name a CircularImageView.
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'mFlowView'");
    target.mFlowView = finder.castView(view, R.id.flowLayout, "field 'mFlowView'");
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
    // These five text views are the tag labels for each slot, indexed in parallel with the image
    // slots above.
    view = finder.findRequiredView(source, R.id.tv_new_dish1, "field 'mTvNewDish1'");
    target.mTvNewDish1 = finder.castView(view, R.id.tv_new_dish1, "field 'mTvNewDish1'");
    view = finder.findRequiredView(source, R.id.tv_new_dish2, "field 'mTvNewDish2'");
    target.mTvNewDish2 = finder.castView(view, R.id.tv_new_dish2, "field 'mTvNewDish2'");
    view = finder.findRequiredView(source, R.id.tv_new_dish3, "field 'mTvNewDish3'");
    target.mTvNewDish3 = finder.castView(view, R.id.tv_new_dish3, "field 'mTvNewDish3'");
    view = finder.findRequiredView(source, R.id.tv_new_dish4, "field 'mTvNewDish4'");
    target.mTvNewDish4 = finder.castView(view, R.id.tv_new_dish4, "field 'mTvNewDish4'");
    view = finder.findRequiredView(source, R.id.tv_new_dish5, "field 'mTvNewDish5'");
    target.mTvNewDish5 = finder.castView(view, R.id.tv_new_dish5, "field 'mTvNewDish5'");
  }

  /**
   * Clears each field bound above, in the same order, so the holder no longer keeps the row's
   * views reachable. Calling a method on any of these fields afterwards throws a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mKitchenName = null;
    target.mBusinessStatus = null;
    target.mCookFrom = null;
    target.mMonthSale = null;
    target.mKitchenStar = null;
    target.mStartMoney = null;
    target.mAddress = null;
    target.mRecommend = null;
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
    target.mKitchenAddress = null;
    target.mKitchenAddressDistance = null;
    target.mKitchenAddressStatus = null;
    target.mDistribution = null;
    target.mFlowView = null;
    target.mContent = null;
    target.mCookAvatar = null;
    target.mKitchenFlag = null;
    target.mBuyLayout = null;
    target.mDoingNum = null;
    target.mTvNewDish1 = null;
    target.mTvNewDish2 = null;
    target.mTvNewDish3 = null;
    target.mTvNewDish4 = null;
    target.mTvNewDish5 = null;
  }
}
