/*
 * Links the title view of a header row to its holder. bind finds tv_comment_title in the row and
 * fails with an error naming the field if it is absent; unbind clears the reference.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class CenterLineLogoViewHolder$$ViewBinder<T extends CenterLineLogoViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_comment_title, "field 'mCommentTitle'");
        target.mCommentTitle = finder.castView(view, R.id.tv_comment_title, "field 'mCommentTitle'");
    }

    @Override
    public void unbind(T target) {
        target.mCommentTitle = null;
    }
}
