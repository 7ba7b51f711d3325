/*
 * Wires the two text views of an address-suggestion row into its holder and releases them again.
 * bind looks up each view by ID in the row, failing with an error that names the field if the view
 * is absent, and casts it to the field's type. unbind sets both fields back to null.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class AddressAroundAdapter$ViewHolder$$ViewBinder<T extends AddressAroundAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_poi_title, "field 'tvPoiTitle'");
        target.tvPoiTitle = finder.castView(view, R.id.tv_poi_title, "field 'tvPoiTitle'");
        view = finder.findRequiredView(source, R.id.tv_poi_sub_title, "field 'tvPoiSubTitle'");
        target.tvPoiSubTitle = finder.castView(view, R.id.tv_poi_sub_title, "field 'tvPoiSubTitle'");
    }

    @Override
    public void unbind(T target) {
        target.tvPoiTitle = null;
        target.tvPoiSubTitle = null;
    }
}
