/*
 * Finds the three text views of the picture-choice panel in the given root and assigns them to
 * GetPictureManager's package-visible fields, and unbind sets those fields back to null.
 */
package com.renrorio.huijia.control.manager;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

// Generated code from Butter Knife. Do not modify!
public class GetPictureManager$$ViewBinder<T extends GetPictureManager> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the id is not in the layout, so the
    // panel layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.i_tv_mine_detail_pw_pic_camera, "field 'tvCamera'");
    target.tvCamera = finder.castView(view, R.id.i_tv_mine_detail_pw_pic_camera, "field 'tvCamera'");
    view = finder.findRequiredView(source, R.id.i_tv_mine_detail_pw_pic_photo, "field 'tvPhoto'");
    target.tvPhoto = finder.castView(view, R.id.i_tv_mine_detail_pw_pic_photo, "field 'tvPhoto'");
    view = finder.findRequiredView(source, R.id.i_tv_mine_detail_pw_pic_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.i_tv_mine_detail_pw_pic_cancel, "field 'tvCancel'");
  }

  @Override public void unbind(T target) {
    target.tvCamera = null;
    target.tvPhoto = null;
    target.tvCancel = null;
  }
}
