/*
 * Connects a HeaderNoDataCard to its layout: bind finds the image, message text, button, root
 * layout and image layout by id and stores each in the card. unbind sets all five fields back to
 * null.
 */
package com.renrorio.huijia.view.FindHeaderView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class HeaderNoDataCard$$ViewBinder<T extends com.renrorio.huijia.view.FindHeaderView.HeaderNoDataCard>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView fails with the quoted field description when its id is absent, so a
     * custom layout passed to the card must hold all five ids. castView then casts each view to
     * the field's type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.no_img, "field 'mNoImg'");
        target.mNoImg = finder.castView(view, R.id.no_img, "field 'mNoImg'");
        view = finder.findRequiredView(source, R.id.no_text, "field 'mNoText'");
        target.mNoText = finder.castView(view, R.id.no_text, "field 'mNoText'");
        view = finder.findRequiredView(source, R.id.no_btn, "field 'mNoBtn'");
        target.mNoBtn = finder.castView(view, R.id.no_btn, "field 'mNoBtn'");
        view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
        view = finder.findRequiredView(source, R.id.no_dish_img_layout, "field 'mNoDishImgLayout'");
        target.mNoDishImgLayout = finder.castView(view, R.id.no_dish_img_layout, "field 'mNoDishImgLayout'");
    }

    @Override public void unbind(T target) {
        target.mNoImg = null;
        target.mNoText = null;
        target.mNoBtn = null;
        target.mRootView = null;
        target.mNoDishImgLayout = null;
    }
}
