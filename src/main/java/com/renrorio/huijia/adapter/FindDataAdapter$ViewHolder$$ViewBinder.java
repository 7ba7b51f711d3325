/*
 * Connects each widget field of FindDataAdapter.ViewHolder to the view with the matching id inside
 * one inflated row, and later clears those fields again. bind walks a fixed list of id and field
 * pairs. For each pair it looks the view up under the source, casts it to the field's declared
 * type and stores it on the target holder. unbind sets the same fields back to null, so the holder
 * stops keeping references to the row's views. The holder's constructor reaches bind through
 * ButterKnife.bind, so once it returns every field getView reads is non-null.
 */
package com.renrorio.huijia.adapter;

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
 * Generic over T so one binder serves ViewHolder and any subclass of it. It writes the target's
 * fields directly, which works only because those fields are package-private and this class sits
 * in the same package.
 */
public class FindDataAdapter$ViewHolder$$ViewBinder<T extends FindDataAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Holds no state, so one instance can bind any number of holders, one after another.
     */
    public FindDataAdapter$ViewHolder$$ViewBinder() {
    }

    /**
     * source is the row view handed to ButterKnife.bind, and finder decides how ids are resolved
     * under it. A missing id or a type mismatch aborts binding with an error whose message carries
     * the quoted field name. A layout edit that drops or retypes a view therefore fails here, when
     * the row is created, instead of later as a null pointer. Fields assigned before the failing
     * pair stay set.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each pair of lines first demands that the view exists, then checks it against the
        // field's type. The local view is reused for every pair. The order of pairs has no effect,
        // because each pair touches only its own field.
        View view = (View)finder.findRequiredView(source, R.id.civ_img, "field \'mCivImg\'");
        target.mCivImg = (CircularImageView)finder.castView(view, R.id.civ_img, "field \'mCivImg\'");
        view = (View)finder.findRequiredView(source, R.id.tv_name, "field \'mName\'");
        target.mName = (HJTextView)finder.castView(view, R.id.tv_name, "field \'mName\'");
        view = (View)finder.findRequiredView(source, R.id.rb_star, "field \'mStar\'");
        target.mStar = (RatingBar)finder.castView(view, R.id.rb_star, "field \'mStar\'");
        view = (View)finder.findRequiredView(source, R.id.tv_star, "field \'mStarText\'");
        target.mStarText = (TextView)finder.castView(view, R.id.tv_star, "field \'mStarText\'");
        view = (View)finder.findRequiredView(source, R.id.tv_eat_num, "field \'mEatNum\'");
        target.mEatNum = (TextView)finder.castView(view, R.id.tv_eat_num, "field \'mEatNum\'");
        view = (View)finder.findRequiredView(source, R.id.tv_express_type, "field \'mExpressType\'");
        target.mExpressType = (TextView)finder.castView(view, R.id.tv_express_type, "field \'mExpressType\'");
        view = (View)finder.findRequiredView(source, R.id.star_num, "field \'mStarNum\'");
        target.mStarNum = (TextView)finder.castView(view, R.id.star_num, "field \'mStarNum\'");
        // star_img and star_layout are the thumbs-up icon and its tappable container. The adapter
        // swaps the icon's drawable and hangs the click listener on the container, so both must
        // exist in the layout.
        view = (View)finder.findRequiredView(source, R.id.star_img, "field \'mStarImg\'");
        target.mStarImg = (ImageView)finder.castView(view, R.id.star_img, "field \'mStarImg\'");
        view = (View)finder.findRequiredView(source, R.id.star_layout, "field \'mStarLayout\'");
        target.mStarLayout = (LinearLayout)finder.castView(view, R.id.star_layout, "field \'mStarLayout\'");
        view = (View)finder.findRequiredView(source, R.id.tv_comment_time, "field \'mCommentTime\'");
        target.mCommentTime = (TextView)finder.castView(view, R.id.tv_comment_time, "field \'mCommentTime\'");
        view = (View)finder.findRequiredView(source, R.id.tv_comment_content, "field \'mCommentContent\'");
        target.mCommentContent = (TextView)finder.castView(view, R.id.tv_comment_content, "field \'mCommentContent\'");
        view = (View)finder.findRequiredView(source, R.id.tv_praise, "field \'mPraise\'");
        target.mPraise = (TextView)finder.castView(view, R.id.tv_praise, "field \'mPraise\'");
        view = (View)finder.findRequiredView(source, R.id.ll_praise, "field \'mPraiseLayout\'");
        target.mPraiseLayout = (LinearLayout)finder.castView(view, R.id.ll_praise, "field \'mPraiseLayout\'");
        // The four rl_img ids are stored as RoundedImageView. Despite the layout-style names,
        // these views must be RoundedImageView instances in the layout; a plain container under
        // one of these ids would fail the cast.
        view = (View)finder.findRequiredView(source, R.id.rl_img1, "field \'mImg1Layout\'");
        target.mImg1Layout = (RoundedImageView)finder.castView(view, R.id.rl_img1, "field \'mImg1Layout\'");
        view = (View)finder.findRequiredView(source, R.id.rl_img2, "field \'mImg2Layout\'");
        target.mImg2Layout = (RoundedImageView)finder.castView(view, R.id.rl_img2, "field \'mImg2Layout\'");
        view = (View)finder.findRequiredView(source, R.id.rl_img3, "field \'mImg3Layout\'");
        target.mImg3Layout = (RoundedImageView)finder.castView(view, R.id.rl_img3, "field \'mImg3Layout\'");
        view = (View)finder.findRequiredView(source, R.id.rl_img4, "field \'mImg4Layout\'");
        target.mImg4Layout = (RoundedImageView)finder.castView(view, R.id.rl_img4, "field \'mImg4Layout\'");
        view = (View)finder.findRequiredView(source, R.id.ll_img_container, "field \'mImgContainer\'");
        target.mImgContainer = (LinearLayout)finder.castView(view, R.id.ll_img_container, "field \'mImgContainer\'");
        view = (View)finder.findRequiredView(source, R.id.kitchen_icon, "field \'mKitchenIcon\'");
        target.mKitchenIcon = (CircularImageView)finder.castView(view, R.id.kitchen_icon, "field \'mKitchenIcon\'");
        view = (View)finder.findRequiredView(source, R.id.kitchen_name, "field \'mKitchenName\'");
        target.mKitchenName = (HJTextView)finder.castView(view, R.id.kitchen_name, "field \'mKitchenName\'");
        view = (View)finder.findRequiredView(source, R.id.tv_cook_from, "field \'mCookFrom\'");
        target.mCookFrom = (TextView)finder.castView(view, R.id.tv_cook_from, "field \'mCookFrom\'");
        view = (View)finder.findRequiredView(source, R.id.tv_month_sale, "field \'mMonthSale\'");
        target.mMonthSale = (TextView)finder.castView(view, R.id.tv_month_sale, "field \'mMonthSale\'");
        view = (View)finder.findRequiredView(source, R.id.tv_kitchen_star, "field \'mKitchenStar\'");
        target.mKitchenStar = (TextView)finder.castView(view, R.id.tv_kitchen_star, "field \'mKitchenStar\'");
        view = (View)finder.findRequiredView(source, R.id.tv_start_money, "field \'mStartMoney\'");
        target.mStartMoney = (TextView)finder.castView(view, R.id.tv_start_money, "field \'mStartMoney\'");
        view = (View)finder.findRequiredView(source, R.id.ll_address, "field \'mAddress\'");
        target.mAddress = (LinearLayout)finder.castView(view, R.id.ll_address, "field \'mAddress\'");
        view = (View)finder.findRequiredView(source, R.id.kitchen_layout, "field \'mKitchenLayout\'");
        target.mKitchenLayout = (RelativeLayout)finder.castView(view, R.id.kitchen_layout, "field \'mKitchenLayout\'");
        view = (View)finder.findRequiredView(source, R.id.tv_kitchen_comment_title, "field \'mKitchenCommentTitle\'");
        target.mKitchenCommentTitle = (TextView)finder.castView(view, R.id.tv_kitchen_comment_title, "field \'mKitchenCommentTitle\'");
        view = (View)finder.findRequiredView(source, R.id.tv_kitchen_comment_time, "field \'mKitchenCommentTime\'");
        target.mKitchenCommentTime = (TextView)finder.castView(view, R.id.tv_kitchen_comment_time, "field \'mKitchenCommentTime\'");
        view = (View)finder.findRequiredView(source, R.id.tv_kitchen_comment_content, "field \'mKitchenCommentContent\'");
        target.mKitchenCommentContent = (TextView)finder.castView(view, R.id.tv_kitchen_comment_content, "field \'mKitchenCommentContent\'");
        view = (View)finder.findRequiredView(source, R.id.rl_kitchen_reply, "field \'mKitchenReply\'");
        target.mKitchenReply = (RelativeLayout)finder.castView(view, R.id.rl_kitchen_reply, "field \'mKitchenReply\'");
        view = (View)finder.findRequiredView(source, R.id.tv_platform_comment_title, "field \'mPlatformCommentTitle\'");
        target.mPlatformCommentTitle = (TextView)finder.castView(view, R.id.tv_platform_comment_title, "field \'mPlatformCommentTitle\'");
        view = (View)finder.findRequiredView(source, R.id.tv_platform_comment_time, "field \'mPlatformCommentTime\'");
        target.mPlatformCommentTime = (TextView)finder.castView(view, R.id.tv_platform_comment_time, "field \'mPlatformCommentTime\'");
        view = (View)finder.findRequiredView(source, R.id.tv_platform_comment, "field \'mPlatformComment\'");
        target.mPlatformComment = (TextView)finder.castView(view, R.id.tv_platform_comment, "field \'mPlatformComment\'");
        view = (View)finder.findRequiredView(source, R.id.rl_platform_reply, "field \'mPlatformReply\'");
        target.mPlatformReply = (RelativeLayout)finder.castView(view, R.id.rl_platform_reply, "field \'mPlatformReply\'");
        // view_line is kept as a plain View, so no cast is needed and any view type under that id
        // is accepted.
        view = (View)finder.findRequiredView(source, R.id.view_line, "field \'mViewLine\'");
        target.mViewLine = view;
    }

    /**
     * Clears the holder's references only. It does not detach the listeners the adapter set, and
     * it does not change the views themselves.
     */
    @Override
    public void unbind(T target) {
        // Nulls the same fields that bind fills, in the same order. A field added to ViewHolder is
        // filled only if a pair for it is added to bind, and cleared only if a line for it is
        // added here. After this call the holder must not be used for display until bind runs
        // again.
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
