/*
 * Finds each view of a comment row by its resource id and stores it in the matching
 * package-visible field of a KitchenNewCommentItemHolder, then clears those same fields on unbind.
 * bind looks up every view in source and casts it to the type of its field. Every lookup is
 * required, so the row layout must contain each id listed here. After unbind the holder has only
 * null view fields, so refreshData cannot run on it until bind runs again.
 */
package com.renrorio.huijia.adapter.rvviewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.renrorio.huijia.R;
import com.renrorio.huijia.view.HJTextView;

/**
 * T is bounded by the holder type, so subclasses of the holder can be bound with this binder and
 * keep the field types checked.
 */
public class KitchenNewCommentItemHolder$$ViewBinder<T extends KitchenNewCommentItemHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * ButterKnife.bind(this, entityView) in the holder's constructor reaches this method, so
     * source is the inflated row view and target is the holder being built.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is only needed until it is cast
        // and stored.
        View view;
        // The quoted text names the field in the error ButterKnife raises when the id is missing
        // from the layout or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.civ_img, "field 'mCivImg'");
        // castView returns the type the field expects, here CircularImageView, so no explicit cast
        // is written.
        target.mCivImg = finder.castView(view, R.id.civ_img, "field 'mCivImg'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
        target.mName = finder.castView(view, R.id.tv_name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.rb_star, "field 'mStar'");
        target.mStar = finder.castView(view, R.id.rb_star, "field 'mStar'");
        view = finder.findRequiredView(source, R.id.tv_star, "field 'mStarText'");
        target.mStarText = finder.castView(view, R.id.tv_star, "field 'mStarText'");
        view = finder.findRequiredView(source, R.id.tv_eat_num, "field 'mEatNum'");
        target.mEatNum = finder.castView(view, R.id.tv_eat_num, "field 'mEatNum'");
        view = finder.findRequiredView(source, R.id.tv_express_type, "field 'mExpressType'");
        target.mExpressType = finder.castView(view, R.id.tv_express_type, "field 'mExpressType'");
        // star_num, star_img and star_layout form the praise control; refreshData fills the count
        // and icon and puts the click listener on star_layout.
        view = finder.findRequiredView(source, R.id.star_num, "field 'mStarNum'");
        target.mStarNum = finder.castView(view, R.id.star_num, "field 'mStarNum'");
        view = finder.findRequiredView(source, R.id.star_img, "field 'mStarImg'");
        target.mStarImg = finder.castView(view, R.id.star_img, "field 'mStarImg'");
        view = finder.findRequiredView(source, R.id.star_layout, "field 'mStarLayout'");
        target.mStarLayout = finder.castView(view, R.id.star_layout, "field 'mStarLayout'");
        view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'mCommentTime'");
        target.mCommentTime = finder.castView(view, R.id.tv_comment_time, "field 'mCommentTime'");
        view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'mCommentContent'");
        target.mCommentContent = finder.castView(view, R.id.tv_comment_content, "field 'mCommentContent'");
        view = finder.findRequiredView(source, R.id.tv_praise, "field 'mPraise'");
        target.mPraise = finder.castView(view, R.id.tv_praise, "field 'mPraise'");
        view = finder.findRequiredView(source, R.id.ll_praise, "field 'mPraiseLayout'");
        target.mPraiseLayout = finder.castView(view, R.id.ll_praise, "field 'mPraiseLayout'");
        // The four rl_img ids fill the RoundedImageView slots in order; refreshData puts them into
        // an array and indexes them 0 to 3 in this same order.
        view = finder.findRequiredView(source, R.id.rl_img1, "field 'mImg1Layout'");
        target.mImg1Layout = finder.castView(view, R.id.rl_img1, "field 'mImg1Layout'");
        view = finder.findRequiredView(source, R.id.rl_img2, "field 'mImg2Layout'");
        target.mImg2Layout = finder.castView(view, R.id.rl_img2, "field 'mImg2Layout'");
        view = finder.findRequiredView(source, R.id.rl_img3, "field 'mImg3Layout'");
        target.mImg3Layout = finder.castView(view, R.id.rl_img3, "field 'mImg3Layout'");
        view = finder.findRequiredView(source, R.id.rl_img4, "field 'mImg4Layout'");
        target.mImg4Layout = finder.castView(view, R.id.rl_img4, "field 'mImg4Layout'");
        // The container holding the four slots is bound separately so refreshData can hide the
        // whole image row at once.
        view = finder.findRequiredView(source, R.id.ll_img_container, "field 'mImgContainer'");
        target.mImgContainer = finder.castView(view, R.id.ll_img_container, "field 'mImgContainer'");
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
        // kitchen_layout is the parent of the kitchen fields bound above it, and refreshData hides
        // it as a unit.
        view = finder.findRequiredView(source, R.id.kitchen_layout, "field 'mKitchenLayout'");
        target.mKitchenLayout = finder.castView(view, R.id.kitchen_layout, "field 'mKitchenLayout'");
        view = finder.findRequiredView(source, R.id.tv_kitchen_comment_title, "field 'mKitchenCommentTitle'");
        target.mKitchenCommentTitle = finder.castView(view, R.id.tv_kitchen_comment_title, "field 'mKitchenCommentTitle'");
        view = finder.findRequiredView(source, R.id.tv_kitchen_comment_time, "field 'mKitchenCommentTime'");
        target.mKitchenCommentTime = finder.castView(view, R.id.tv_kitchen_comment_time, "field 'mKitchenCommentTime'");
        view = finder.findRequiredView(source, R.id.tv_kitchen_comment_content, "field 'mKitchenCommentContent'");
        target.mKitchenCommentContent = finder.castView(view, R.id.tv_kitchen_comment_content, "field 'mKitchenCommentContent'");
        // The kitchen and platform reply blocks are bound as RelativeLayouts so each can be shown
        // or hidden with its title, time and text.
        view = finder.findRequiredView(source, R.id.rl_kitchen_reply, "field 'mKitchenReply'");
        target.mKitchenReply = finder.castView(view, R.id.rl_kitchen_reply, "field 'mKitchenReply'");
        view = finder.findRequiredView(source, R.id.tv_platform_comment_title, "field 'mPlatformCommentTitle'");
        target.mPlatformCommentTitle = finder.castView(view, R.id.tv_platform_comment_title, "field 'mPlatformCommentTitle'");
        view = finder.findRequiredView(source, R.id.tv_platform_comment_time, "field 'mPlatformCommentTime'");
        target.mPlatformCommentTime = finder.castView(view, R.id.tv_platform_comment_time, "field 'mPlatformCommentTime'");
        view = finder.findRequiredView(source, R.id.tv_platform_comment, "field 'mPlatformComment'");
        target.mPlatformComment = finder.castView(view, R.id.tv_platform_comment, "field 'mPlatformComment'");
        view = finder.findRequiredView(source, R.id.rl_platform_reply, "field 'mPlatformReply'");
        target.mPlatformReply = finder.castView(view, R.id.rl_platform_reply, "field 'mPlatformReply'");
        // view_line is stored without castView because its field is declared as a plain View.
        view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mViewLine = view;
    }

    /**
     * Nulls the 35 fields that bind set, one for one, so the holder stops referencing the row's
     * views; any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.mCivImg = null;
        target.mName = null;
        target.mStar = null;
        target.mStarText = null;
        target.mEatNum = null;
        target.mExpressType = null;
        target.mStarNum = null;
        target.mStarImg = null;
        target.mStarLayout = null;
        target.mCommentTime = null;
        target.mCommentContent = null;
        target.mPraise = null;
        target.mPraiseLayout = null;
        target.mImg1Layout = null;
        target.mImg2Layout = null;
        target.mImg3Layout = null;
        target.mImg4Layout = null;
        target.mImgContainer = null;
        target.mKitchenIcon = null;
        target.mKitchenName = null;
        target.mCookFrom = null;
        target.mMonthSale = null;
        target.mKitchenStar = null;
        target.mStartMoney = null;
        target.mAddress = null;
        target.mKitchenLayout = null;
        target.mKitchenCommentTitle = null;
        target.mKitchenCommentTime = null;
        target.mKitchenCommentContent = null;
        target.mKitchenReply = null;
        target.mPlatformCommentTitle = null;
        target.mPlatformCommentTime = null;
        target.mPlatformComment = null;
        target.mPlatformReply = null;
        target.mViewLine = null;
    }
}
