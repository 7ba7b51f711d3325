/*
 * Butter Knife view binder for MineTasteCollectActivity. bind finds each of the eleven views it
 * needs in the source by resource id and casts it into the target field of the same name. unbind
 * sets the same eleven fields back to null. Every lookup is required, so the quoted field
 * description is what the finder reports when a view is missing from the layout.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.FlowView;

public class MineTasteCollectActivity$$ViewBinder<T extends MineTasteCollectActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * One local is reused for every lookup. Each castView converts the found view to the type of
     * the field it is assigned to, for example FlowView for flTagStyle, so the view types in the
     * layout must match the field types.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.ll_change_taste, "field 'llChangeTaste'");
        target.llChangeTaste = finder.castView(view, R.id.ll_change_taste, "field 'llChangeTaste'");
        view = finder.findRequiredView(source, R.id.ll_change_style, "field 'llChangeStyle'");
        target.llChangeStyle = finder.castView(view, R.id.ll_change_style, "field 'llChangeStyle'");
        view = finder.findRequiredView(source, R.id.iv_taste, "field 'ivTaste'");
        target.ivTaste = finder.castView(view, R.id.iv_taste, "field 'ivTaste'");
        view = finder.findRequiredView(source, R.id.iv_style, "field 'ivStyle'");
        target.ivStyle = finder.castView(view, R.id.iv_style, "field 'ivStyle'");
        view = finder.findRequiredView(source, R.id.rl_progress, "field 'rlProgress'");
        target.rlProgress = finder.castView(view, R.id.rl_progress, "field 'rlProgress'");
        view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
        view = finder.findRequiredView(source, R.id.rl_taste, "field 'rlTaste'");
        target.rlTaste = finder.castView(view, R.id.rl_taste, "field 'rlTaste'");
        view = finder.findRequiredView(source, R.id.rl_style, "field 'rlStyle'");
        target.rlStyle = finder.castView(view, R.id.rl_style, "field 'rlStyle'");
        view = finder.findRequiredView(source, R.id.fl_tag_style, "field 'flTagStyle'");
        target.flTagStyle = finder.castView(view, R.id.fl_tag_style, "field 'flTagStyle'");
        view = finder.findRequiredView(source, R.id.fl_tag_taste, "field 'flTagTaste'");
        target.flTagTaste = finder.castView(view, R.id.fl_tag_taste, "field 'flTagTaste'");
    }

    /**
     * Clears exactly the fields bind filled. After this call the activity holds no references to
     * its views, and any later use of them is a null access.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.llChangeTaste = null;
        target.llChangeStyle = null;
        target.ivTaste = null;
        target.ivStyle = null;
        target.rlProgress = null;
        target.emptyLayout = null;
        target.rlTaste = null;
        target.rlStyle = null;
        target.flTagStyle = null;
        target.flTagTaste = null;
    }
}
