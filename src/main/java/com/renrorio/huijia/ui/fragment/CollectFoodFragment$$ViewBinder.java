/*
 * Connects the views of a CollectFoodFragment layout to the fragment's package-visible fields, and
 * releases them again. bind looks up each view by id in the source, casts it to the field's type
 * and assigns it. unbind clears the same seven fields, so it pairs with an earlier bind on the
 * same target.
 */
package com.renrorio.huijia.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;
import com.renrorio.huijia.view.RefreshLayout;

public class CollectFoodFragment$$ViewBinder<T extends CollectFoodFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent, so all
        // seven views must exist in the layout. castView likewise names the field when a view has
        // a different type.
        view = (View) finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
        target.lvContent = (ExpandableListView) finder.castView(view, R.id.lv_content, "field 'lvContent'");
        view = (View) finder.findRequiredView(source, R.id.rl_refresh, "field 'rlRefresh'");
        target.rlRefresh = (RefreshLayout) finder.castView(view, R.id.rl_refresh, "field 'rlRefresh'");
        view = (View) finder.findRequiredView(source, R.id.tv_no_net, "field 'tvNoNet'");
        target.tvNoNet = (TextView) finder.castView(view, R.id.tv_no_net, "field 'tvNoNet'");
        view = (View) finder.findRequiredView(source, R.id.tv_no_food, "field 'tvNoFood'");
        target.tvNoFood = (TextView) finder.castView(view, R.id.tv_no_food, "field 'tvNoFood'");
        view = (View) finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
        target.pbLoading = (ProgressBar) finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
        view = (View) finder.findRequiredView(source, R.id.ll_no_net, "field 'llNoNet'");
        target.llNoNet = (LinearLayout) finder.castView(view, R.id.ll_no_net, "field 'llNoNet'");
        view = (View) finder.findRequiredView(source, R.id.ll_no_food, "field 'llNoFood'");
        target.llNoFood = (LinearLayout) finder.castView(view, R.id.ll_no_food, "field 'llNoFood'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the references to the view tree, so the fragment must not use
        // them again until the next bind.
        target.lvContent = null;
        target.rlRefresh = null;
        target.tvNoNet = null;
        target.tvNoFood = null;
        target.pbLoading = null;
        target.llNoNet = null;
        target.llNoFood = null;
    }
}
