/*
 * Binds the share panel's two share icons and its cancel text by id into a ShareView target,
 * failing at bind time if any is missing, and unbind nulls the same three fields.
 */
package com.renrorio.huijia.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class ShareView$$ViewBinder<T extends ShareView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.i_iv_share_friend, "field 'ivShareFriend'");
        target.ivShareFriend = (ImageView) finder.castView(view, R.id.i_iv_share_friend, "field 'ivShareFriend'");
        view = (View) finder.findRequiredView(source, R.id.i_iv_share_wx, "field 'ivShareWx'");
        target.ivShareWx = (ImageView) finder.castView(view, R.id.i_iv_share_wx, "field 'ivShareWx'");
        view = (View) finder.findRequiredView(source, R.id.i_tv_share_cancel, "field 'tvShareCancel'");
        target.tvShareCancel = (TextView) finder.castView(view, R.id.i_tv_share_cancel, "field 'tvShareCancel'");
    }

    /**
     * Clears exactly the fields that bind assigned.
     */
    @Override
    public void unbind(T target) {
        target.ivShareFriend = null;
        target.ivShareWx = null;
        target.tvShareCancel = null;
    }
}
