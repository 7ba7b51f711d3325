/*
 * Connects each view in a comment list row to the matching field of
 * CommentandMessageAdapter.ViewHolder, and releases those links again. ButterKnife.bind in the
 * ViewHolder constructor finds this binder by its class name and calls bind, passing the inflated
 * row as the source. For each id, bind finds the view in the row, checks its type and stores it in
 * the holder field; unbind sets the same fields back to null. The id, field and type triples here
 * must stay in step with the @Bind annotations on ViewHolder and with the row layout, because one
 * missing id or wrong type makes bind fail for the whole row.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.FlowLayout;

/**
 * T is bounded by the adapter's ViewHolder so that bind and unbind can assign its package-private
 * fields directly; that only works because this class sits in the same package.
 */
public class CommentandMessageAdapter$ViewHolder$$ViewBinder<T extends CommentandMessageAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; it only carries the found view from
        // findRequiredView to castView.
        View view;
        // findRequiredView throws when the row has no view with this id, and the quoted text names
        // the field in that error, so keep it matching the field name.
        view = (View) finder.findRequiredView(source, R.id.tv_kitchen_name, "field 'tvKitchenName'");
        // castView checks the found view against the field's declared type before the assignment,
        // so changing a widget class in the layout must be mirrored in the ViewHolder field type.
        target.tvKitchenName = (TextView) finder.castView(view, R.id.tv_kitchen_name, "field 'tvKitchenName'");
        view = (View) finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
        target.tvCommentTime = (TextView) finder.castView(view, R.id.tv_comment_time, "field 'tvCommentTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_express_star, "field 'tvExpressStar'");
        target.tvExpressStar = (TextView) finder.castView(view, R.id.tv_express_star, "field 'tvExpressStar'");
        view = (View) finder.findRequiredView(source, R.id.tv_express_tag, "field 'tvExpressTag'");
        target.tvExpressTag = (TextView) finder.castView(view, R.id.tv_express_tag, "field 'tvExpressTag'");
        view = (View) finder.findRequiredView(source, R.id.tv_kitchen_star, "field 'tvKitchenStar'");
        target.tvKitchenStar = (TextView) finder.castView(view, R.id.tv_kitchen_star, "field 'tvKitchenStar'");
        view = (View) finder.findRequiredView(source, R.id.tv_user_comment_content, "field 'tvUserCommentContent'");
        target.tvUserCommentContent = (TextView) finder.castView(view, R.id.tv_user_comment_content, "field 'tvUserCommentContent'");
        view = (View) finder.findRequiredView(source, R.id.iv_img1, "field 'ivImg1'");
        target.ivImg1 = (ImageView) finder.castView(view, R.id.iv_img1, "field 'ivImg1'");
        view = (View) finder.findRequiredView(source, R.id.iv_img2, "field 'ivImg2'");
        target.ivImg2 = (ImageView) finder.castView(view, R.id.iv_img2, "field 'ivImg2'");
        view = (View) finder.findRequiredView(source, R.id.iv_img3, "field 'ivImg3'");
        target.ivImg3 = (ImageView) finder.castView(view, R.id.iv_img3, "field 'ivImg3'");
        view = (View) finder.findRequiredView(source, R.id.iv_img4, "field 'ivImg4'");
        target.ivImg4 = (ImageView) finder.castView(view, R.id.iv_img4, "field 'ivImg4'");
        view = (View) finder.findRequiredView(source, R.id.ll_user_comment_img, "field 'llUserCommentImg'");
        target.llUserCommentImg = (LinearLayout) finder.castView(view, R.id.ll_user_comment_img, "field 'llUserCommentImg'");
        // The praise and dislike containers are the app's own FlowLayout, so the layout must use
        // that exact class for these two ids or the cast fails.
        view = (View) finder.findRequiredView(source, R.id.fl_praise, "field 'flPraise'");
        target.flPraise = (FlowLayout) finder.castView(view, R.id.fl_praise, "field 'flPraise'");
        view = (View) finder.findRequiredView(source, R.id.ll_praise, "field 'llPraise'");
        target.llPraise = (LinearLayout) finder.castView(view, R.id.ll_praise, "field 'llPraise'");
        view = (View) finder.findRequiredView(source, R.id.fl_awful, "field 'flAwful'");
        target.flAwful = (FlowLayout) finder.castView(view, R.id.fl_awful, "field 'flAwful'");
        view = (View) finder.findRequiredView(source, R.id.ll_awful, "field 'llAwful'");
        target.llAwful = (LinearLayout) finder.castView(view, R.id.ll_awful, "field 'llAwful'");
        view = (View) finder.findRequiredView(source, R.id.tv_kitchen_comment_content, "field 'tvKitchenCommentContent'");
        target.tvKitchenCommentContent = (TextView) finder.castView(view, R.id.tv_kitchen_comment_content, "field 'tvKitchenCommentContent'");
        view = (View) finder.findRequiredView(source, R.id.tv_kitchen_comment_time, "field 'tvKitchenCommentTime'");
        target.tvKitchenCommentTime = (TextView) finder.castView(view, R.id.tv_kitchen_comment_time, "field 'tvKitchenCommentTime'");
        view = (View) finder.findRequiredView(source, R.id.ll_kitchen_comment, "field 'llKitchenComment'");
        target.llKitchenComment = (LinearLayout) finder.castView(view, R.id.ll_kitchen_comment, "field 'llKitchenComment'");
        view = (View) finder.findRequiredView(source, R.id.tv_platform_comment_content, "field 'tvPlatformCommentContent'");
        target.tvPlatformCommentContent = (TextView) finder.castView(view, R.id.tv_platform_comment_content, "field 'tvPlatformCommentContent'");
        view = (View) finder.findRequiredView(source, R.id.tv_platform_comment_time, "field 'tvPlatformCommentTime'");
        target.tvPlatformCommentTime = (TextView) finder.castView(view, R.id.tv_platform_comment_time, "field 'tvPlatformCommentTime'");
        // The last pair fills the platform reply container; after this line every ViewHolder field
        // the adapter reads has been set.
        view = (View) finder.findRequiredView(source, R.id.ll_platform_comment, "field 'llPlatformComment'");
        target.llPlatformComment = (LinearLayout) finder.castView(view, R.id.ll_platform_comment, "field 'llPlatformComment'");
    }

    /**
     * Clears exactly the fields bind assigned, in the same order, so the holder stops referring to
     * the row's views; any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.tvKitchenName = null;
        target.tvCommentTime = null;
        target.tvExpressStar = null;
        target.tvExpressTag = null;
        target.tvKitchenStar = null;
        target.tvUserCommentContent = null;
        target.ivImg1 = null;
        target.ivImg2 = null;
        target.ivImg3 = null;
        target.ivImg4 = null;
        target.llUserCommentImg = null;
        target.flPraise = null;
        target.llPraise = null;
        target.flAwful = null;
        target.llAwful = null;
        target.tvKitchenCommentContent = null;
        target.tvKitchenCommentTime = null;
        target.llKitchenComment = null;
        target.tvPlatformCommentContent = null;
        target.tvPlatformCommentTime = null;
        target.llPlatformComment = null;
    }
}
