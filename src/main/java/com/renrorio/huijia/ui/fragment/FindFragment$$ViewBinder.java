/*
 * Copies the views of the FindFragment layout into the fragment's fields and wires the go-to-top
 * button's click to onGotoTop. The bind method runs one lookup and cast per field, and unbind
 * clears those same seven fields. If an id is missing or a view has the wrong type, binding fails.
 * In that case the quoted field description names the field in the error message.
 */
package com.renrorio.huijia.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.EmptyLayout;
import com.renrorio.huijia.view.SmoothListView.SmoothListView;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; it only needs to hold a view until the
        // cast that follows.
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
        target.mListView = (SmoothListView) finder.castView(view, R.id.listView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.pb_loading, "field 'mLoading'");
        target.mLoading = (ProgressBar) finder.castView(view, R.id.pb_loading, "field 'mLoading'");
        view = finder.findRequiredView(source, R.id.tv_loading, "field 'mLoadingText'");
        target.mLoadingText = (TextView) finder.castView(view, R.id.tv_loading, "field 'mLoadingText'");
        view = finder.findRequiredView(source, R.id.ll_loading, "field 'mLoadingLayout'");
        target.mLoadingLayout = (LinearLayout) finder.castView(view, R.id.ll_loading, "field 'mLoadingLayout'");
        view = finder.findRequiredView(source, R.id.emptyLayout, "field 'mEmptyLayout'");
        target.mEmptyLayout = (EmptyLayout) finder.castView(view, R.id.emptyLayout, "field 'mEmptyLayout'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'mTitleLayout'");
        target.mTitleLayout = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'mTitleLayout'");
        // This view serves both as the mGotoTop field and as the click source, so its description
        // names the field and the method.
        view = finder.findRequiredView(source, R.id.iv_goto_top, "field 'mGotoTop' and method 'onGotoTop'");
        target.mGotoTop = (ImageView) finder.castView(view, R.id.iv_goto_top, "field 'mGotoTop'");
        // The debouncing listener drops rapid repeat taps, so onGotoTop runs once per tap burst
        // and not once per touch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGotoTop();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field lets the fragment outlive its view hierarchy without holding
        // on to those views.
        target.mListView = null;
        target.mLoading = null;
        target.mLoadingText = null;
        target.mLoadingLayout = null;
        target.mEmptyLayout = null;
        target.mTitleLayout = null;
        target.mGotoTop = null;
    }
}
