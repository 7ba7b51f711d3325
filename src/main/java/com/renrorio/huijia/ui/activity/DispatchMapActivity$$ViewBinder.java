/*
 * Copies seven views from an inflated layout into the matching fields of a DispatchMapActivity,
 * and later clears them. ButterKnife.bind on the activity reaches bind, which looks up each id
 * through the Finder and casts the view to the field's type; unbind nulls the same seven fields.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.renrorio.huijia.R;
import com.renrorio.huijia.view.HJTextView;

/**
 * Typed on T so a subclass of the activity binds through the same code.
 */
public class DispatchMapActivity$$ViewBinder<T extends DispatchMapActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Reused holder for each lookup; findRequiredView fails when the id is absent from the
        // source, and the quoted field text names the field in that error.
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (HJTextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh'");
        target.tvRefresh = (HJTextView) finder.castView(view, R.id.tv_refresh, "field 'tvRefresh'");
        view = (View) finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
        target.mapView = (MapView) finder.castView(view, R.id.mapView, "field 'mapView'");
        view = (View) finder.findRequiredView(source, R.id.courier_name, "field 'mCourierName'");
        target.mCourierName = (TextView) finder.castView(view, R.id.courier_name, "field 'mCourierName'");
        view = (View) finder.findRequiredView(source, R.id.courier_call, "field 'mCourierCall'");
        target.mCourierCall = (ImageView) finder.castView(view, R.id.courier_call, "field 'mCourierCall'");
        view = (View) finder.findRequiredView(source, R.id.courier_km, "field 'mCourierKm'");
        target.mCourierKm = (TextView) finder.castView(view, R.id.courier_km, "field 'mCourierKm'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the references to the views, so the activity no longer holds
        // them after unbinding.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRefresh = null;
        target.mapView = null;
        target.mCourierName = null;
        target.mCourierCall = null;
        target.mCourierKm = null;
    }
}
