/*
 * Binds six views of KitchenDetailDishFragment's layout by resource id into its package-private
 * fields, and clears them again. bind finds each id through the ButterKnife Finder, whose
 * description string names the target field in error messages, then casts the view to the field's
 * type. unbind nulls the same six fields. The fragment calls both through ButterKnife.bind and
 * ButterKnife.unbind.
 */
package com.renrorio.huijia.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class KitchenDetailDishFragment$$ViewBinder<T extends KitchenDetailDishFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is absent, so each of
        // these ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.nsv, "field 'nsv'");
        target.nsv = finder.castView(view, R.id.nsv, "field 'nsv'");
        view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
        target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
        view = finder.findRequiredView(source, R.id.ll_type_container, "field 'llTypeContainer'");
        target.llTypeContainer = finder.castView(view, R.id.ll_type_container, "field 'llTypeContainer'");
        view = finder.findRequiredView(source, R.id.nsv_type, "field 'nsvType'");
        target.nsvType = finder.castView(view, R.id.nsv_type, "field 'nsvType'");
        view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
        target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the fragment from keeping references to views of a destroyed
        // layout.
        target.nsv = null;
        target.llContainer = null;
        target.llTypeContainer = null;
        target.nsvType = null;
        target.llTitle = null;
        target.tvTitle = null;
    }
}
