/*
 * Binds the share-card screen's views to the activity's fields through ButterKnife, which calls
 * bind after the layout is set and unbind when the binding is released. Each view is looked up by
 * its resource id in the source and then cast to the type of the field it fills. Every step is a
 * required lookup, so a layout without one of these ids fails at bind time with an error naming
 * the field. unbind clears every field that bind sets, so the activity stops holding the view
 * tree.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.renrorio.huijia.R;

public class CommentShareActivity$$ViewBinder<T extends com.renrorio.huijia.ui.activity.CommentShareActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the views are searched in; for an activity bound with
     * ButterKnife.bind(this) it is the activity itself. A single local, view, is reused for each
     * lookup.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
		// The third argument only describes the field in the error raised when the id is missing
		// from the inflated layout.
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        // castView casts to the field's declared type through generics, so a widget whose class in
        // the layout does not match the field type fails here rather than later.
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
        target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
		view = finder.findRequiredView(source, R.id.iv_kitchen_cover_image, "field 'ivKitchenCoverImage'");
        target.ivKitchenCoverImage = finder.castView(view, R.id.iv_kitchen_cover_image, "field 'ivKitchenCoverImage'");
		// Both avatar fields are CircularImageView, so the layout must declare that widget class
		// for these ids, not a plain ImageView.
		view = finder.findRequiredView(source, R.id.civ_cook_avatar, "field 'civCookAvatar'");
        target.civCookAvatar = finder.castView(view, R.id.civ_cook_avatar, "field 'civCookAvatar'");
		view = finder.findRequiredView(source, R.id.rl_kitchen_cook_image, "field 'rlKitchenCookImage'");
        target.rlKitchenCookImage = finder.castView(view, R.id.rl_kitchen_cook_image, "field 'rlKitchenCookImage'");
		view = finder.findRequiredView(source, R.id.tv_kitchen_name, "field 'tvKitchenName'");
        target.tvKitchenName = finder.castView(view, R.id.tv_kitchen_name, "field 'tvKitchenName'");
		view = finder.findRequiredView(source, R.id.tv_cook_name_from, "field 'tvCookNameFrom'");
        target.tvCookNameFrom = finder.castView(view, R.id.tv_cook_name_from, "field 'tvCookNameFrom'");
		view = finder.findRequiredView(source, R.id.civ_user_avatar, "field 'civUserAvatar'");
        target.civUserAvatar = finder.castView(view, R.id.civ_user_avatar, "field 'civUserAvatar'");
		view = finder.findRequiredView(source, R.id.tv_share_info, "field 'tvShareInfo'");
        target.tvShareInfo = finder.castView(view, R.id.tv_share_info, "field 'tvShareInfo'");
		view = finder.findRequiredView(source, R.id.iv_yinhao_left, "field 'ivYinhaoLeft'");
        target.ivYinhaoLeft = finder.castView(view, R.id.iv_yinhao_left, "field 'ivYinhaoLeft'");
		view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'");
        target.tvCommentContent = finder.castView(view, R.id.tv_comment_content, "field 'tvCommentContent'");
		view = finder.findRequiredView(source, R.id.iv_yinhao_right, "field 'ivYinhaoRight'");
        target.ivYinhaoRight = finder.castView(view, R.id.iv_yinhao_right, "field 'ivYinhaoRight'");
		view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode'");
        target.ivQrcode = finder.castView(view, R.id.iv_qrcode, "field 'ivQrcode'");
		view = finder.findRequiredView(source, R.id.tv_qrcode_info, "field 'tvQrcodeInfo'");
        target.tvQrcodeInfo = finder.castView(view, R.id.tv_qrcode_info, "field 'tvQrcodeInfo'");
		view = finder.findRequiredView(source, R.id.ll_capture_view, "field 'llCaptureView'");
        target.llCaptureView = finder.castView(view, R.id.ll_capture_view, "field 'llCaptureView'");
		view = finder.findRequiredView(source, R.id.sv_view, "field 'svView'");
        target.svView = finder.castView(view, R.id.sv_view, "field 'svView'");
		view = finder.findRequiredView(source, R.id.tv_share_title, "field 'tvShareTitle'");
        target.tvShareTitle = finder.castView(view, R.id.tv_share_title, "field 'tvShareTitle'");
		// The field is named ivShareWx but the id carries an extra i_ prefix; the id, not the
		// field name, must match the layout.
		view = finder.findRequiredView(source, R.id.i_iv_share_wx, "field 'ivShareWx'");
        target.ivShareWx = finder.castView(view, R.id.i_iv_share_wx, "field 'ivShareWx'");
		view = finder.findRequiredView(source, R.id.i_iv_share_friend, "field 'ivShareFriend'");
        target.ivShareFriend = finder.castView(view, R.id.i_iv_share_friend, "field 'ivShareFriend'");
		view = finder.findRequiredView(source, R.id.ll_bottom_share, "field 'llBottomShare'");
        target.llBottomShare = finder.castView(view, R.id.ll_bottom_share, "field 'llBottomShare'");
		view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
        target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
		// mLine is a plain View, so the found view is assigned with no cast and any widget type is
		// accepted.
		view = finder.findRequiredView(source, R.id.line, "field 'mLine'");
        target.mLine = view;
    }

    /**
     * Must list exactly the fields assigned in bind; a field added to bind but not cleared here
     * keeps its view alive after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.ivClose = null;
        target.ivKitchenCoverImage = null;
        target.civCookAvatar = null;
        target.rlKitchenCookImage = null;
        target.tvKitchenName = null;
        target.tvCookNameFrom = null;
        target.civUserAvatar = null;
        target.tvShareInfo = null;
        target.ivYinhaoLeft = null;
        target.tvCommentContent = null;
        target.ivYinhaoRight = null;
        target.ivQrcode = null;
        target.tvQrcodeInfo = null;
        target.llCaptureView = null;
        target.svView = null;
        target.tvShareTitle = null;
        target.ivShareWx = null;
        target.ivShareFriend = null;
        target.llBottomShare = null;
        target.rlLoading = null;
        target.mLine = null;
    }
}
