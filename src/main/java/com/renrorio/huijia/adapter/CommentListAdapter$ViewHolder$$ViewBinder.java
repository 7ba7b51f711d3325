/*
 * Fills the widget fields of CommentListAdapter.ViewHolder from an inflated comment row, and
 * clears them again. bind looks up each id in the source view through the ButterKnife Finder, then
 * casts the result to the field's declared widget type. The quoted field name is passed along so
 * that a lookup or cast failure names the field involved. unbind sets back to null every field
 * that bind assigned. A field added to the holder must be added to both methods, in the same way.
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

/**
 * T is bounded by CommentListAdapter.ViewHolder so that the binder can write that holder's
 * package-private fields directly, which works because both classes are in the same package.
 */
public class CommentListAdapter$ViewHolder$$ViewBinder<T extends CommentListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each id is handled as a pair of steps, first
        // finding the view and then casting it into the field.
        View view;
        // findRequiredView treats the id as mandatory, so binding stops with an error if the
        // inflated row lacks civ_img, rather than leaving civImg null.
        view = (View) finder.findRequiredView(source, R.id.civ_img, "field 'civImg'");
        // The explicit cast to CircularImageView fails if the layout declares a different widget
        // class for civ_img, so the XML and the field type must agree.
        target.civImg = (CircularImageView) finder.castView(view, R.id.civ_img, "field 'civImg'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_eat_num, "field 'tvEatNum'");
        target.tvEatNum = (TextView) finder.castView(view, R.id.tv_eat_num, "field 'tvEatNum'");
        view = (View) finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'");
        target.rbStar = (RatingBar) finder.castView(view, R.id.rb_star, "field 'rbStar'");
        view = (View) finder.findRequiredView(source, R.id.tv_star, "field 'tvStar'");
        target.tvStar = (TextView) finder.castView(view, R.id.tv_star, "field 'tvStar'");
        view = (View) finder.findRequiredView(source, R.id.tv_express_type, "field 'tvExpressType'");
        target.tvExpressType = (TextView) finder.castView(view, R.id.tv_express_type, "field 'tvExpressType'");
        view = (View) finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
        target.tvCommentTime = (TextView) finder.castView(view, R.id.tv_comment_time, "field 'tvCommentTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'");
        target.tvCommentContent = (TextView) finder.castView(view, R.id.tv_comment_content, "field 'tvCommentContent'");
        view = (View) finder.findRequiredView(source, R.id.tv_praise, "field 'tvPraise'");
        target.tvPraise = (TextView) finder.castView(view, R.id.tv_praise, "field 'tvPraise'");
        view = (View) finder.findRequiredView(source, R.id.ll_praise, "field 'llPraise'");
        target.llPraise = (LinearLayout) finder.castView(view, R.id.ll_praise, "field 'llPraise'");
        // rl_img1 to rl_img4 are four fixed image slots; the adapter fills at most these four and
        // hides the unused ones.
        view = (View) finder.findRequiredView(source, R.id.rl_img1, "field 'rlImg1'");
        target.rlImg1 = (RoundedImageView) finder.castView(view, R.id.rl_img1, "field 'rlImg1'");
        view = (View) finder.findRequiredView(source, R.id.rl_img2, "field 'rlImg2'");
        target.rlImg2 = (RoundedImageView) finder.castView(view, R.id.rl_img2, "field 'rlImg2'");
        view = (View) finder.findRequiredView(source, R.id.rl_img3, "field 'rlImg3'");
        target.rlImg3 = (RoundedImageView) finder.castView(view, R.id.rl_img3, "field 'rlImg3'");
        view = (View) finder.findRequiredView(source, R.id.rl_img4, "field 'rlImg4'");
        target.rlImg4 = (RoundedImageView) finder.castView(view, R.id.rl_img4, "field 'rlImg4'");
        // llImgContainer wraps the four image slots and is hidden as a whole when a comment has no
        // images.
        view = (View) finder.findRequiredView(source, R.id.ll_img_container, "field 'llImgContainer'");
        target.llImgContainer = (LinearLayout) finder.castView(view, R.id.ll_img_container, "field 'llImgContainer'");
        view = (View) finder.findRequiredView(source, R.id.tv_kitchen_comment_title, "field 'tvKitchenCommentTitle'");
        target.tvKitchenCommentTitle = (TextView) finder.castView(view, R.id.tv_kitchen_comment_title, "field 'tvKitchenCommentTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_kitchen_comment_time, "field 'tvKitchenCommentTime'");
        target.tvKitchenCommentTime = (TextView) finder.castView(view, R.id.tv_kitchen_comment_time, "field 'tvKitchenCommentTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_kitchen_comment_content, "field 'tvKitchenCommentContent'");
        target.tvKitchenCommentContent = (TextView) finder.castView(view, R.id.tv_kitchen_comment_content, "field 'tvKitchenCommentContent'");
        // The kitchen-reply block is bound together with its title, time and content fields, so
        // the adapter can show or hide the whole block at once.
        view = (View) finder.findRequiredView(source, R.id.rl_kitchen_reply, "field 'rlKitchenReply'");
        target.rlKitchenReply = (RelativeLayout) finder.castView(view, R.id.rl_kitchen_reply, "field 'rlKitchenReply'");
        view = (View) finder.findRequiredView(source, R.id.tv_platform_comment_title, "field 'tvPlatformCommentTitle'");
        target.tvPlatformCommentTitle = (TextView) finder.castView(view, R.id.tv_platform_comment_title, "field 'tvPlatformCommentTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_platform_comment_time, "field 'tvPlatformCommentTime'");
        target.tvPlatformCommentTime = (TextView) finder.castView(view, R.id.tv_platform_comment_time, "field 'tvPlatformCommentTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_platform_comment, "field 'tvPlatformComment'");
        target.tvPlatformComment = (TextView) finder.castView(view, R.id.tv_platform_comment, "field 'tvPlatformComment'");
        // The platform-reply block mirrors the kitchen-reply block, with its own title, time and
        // content views.
        view = (View) finder.findRequiredView(source, R.id.rl_platform_reply, "field 'rlPlatformReply'");
        target.rlPlatformReply = (RelativeLayout) finder.castView(view, R.id.rl_platform_reply, "field 'rlPlatformReply'");
        view = (View) finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        // viewLine is declared as a plain View, so the found view is assigned without a castView
        // step.
        target.viewLine = view;
        view = (View) finder.findRequiredView(source, R.id.star_num, "field 'mStarNum'");
        target.mStarNum = (TextView) finder.castView(view, R.id.star_num, "field 'mStarNum'");
        view = (View) finder.findRequiredView(source, R.id.star_img, "field 'mStarImg'");
        target.mStarImg = (ImageView) finder.castView(view, R.id.star_img, "field 'mStarImg'");
        // star_layout is the tap target for praising a comment, while star_img and star_num show
        // the icon and the count inside it.
        view = (View) finder.findRequiredView(source, R.id.star_layout, "field 'mStarLayout'");
        target.mStarLayout = (LinearLayout) finder.castView(view, R.id.star_layout, "field 'mStarLayout'");
    }

    /**
     * Unbinding drops the holder's references to the row's views; the fields are cleared in the
     * same order they were bound.
     */
    @Override
    public void unbind(T target) {
        // After this runs, any access to a holder field through this target finds null until bind
        // is called again.
        target.civImg = null;
        target.tvName = null;
        target.tvEatNum = null;
        target.rbStar = null;
        target.tvStar = null;
        target.tvExpressType = null;
        target.tvCommentTime = null;
        target.tvCommentContent = null;
        target.tvPraise = null;
        target.llPraise = null;
        target.rlImg1 = null;
        target.rlImg2 = null;
        target.rlImg3 = null;
        target.rlImg4 = null;
        target.llImgContainer = null;
        target.tvKitchenCommentTitle = null;
        target.tvKitchenCommentTime = null;
        target.tvKitchenCommentContent = null;
        target.rlKitchenReply = null;
        target.tvPlatformCommentTitle = null;
        target.tvPlatformCommentTime = null;
        target.tvPlatformComment = null;
        target.rlPlatformReply = null;
        target.viewLine = null;
        target.mStarNum = null;
        target.mStarImg = null;
        target.mStarLayout = null;
    }
}
