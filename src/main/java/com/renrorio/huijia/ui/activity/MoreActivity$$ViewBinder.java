/*
 * Butter Knife view binder for MoreActivity. bind finds thirteen required views in the source by
 * resource id and casts each into the field of the same name on the target. unbind resets those
 * thirteen fields to null. The title, alert and row fields it fills are the ones MoreActivity
 * reads in its own setup, listeners and resume logic, and onCreate binds them before any of those
 * run.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

/**
 * The type bound keeps target typed as MoreActivity or a subclass, so the field assignments
 * compile against its package-visible fields.
 */
public class MoreActivity$$ViewBinder<T extends MoreActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a layout lacking any of these ids makes binding fail with the
     * quoted field description rather than leaving a field null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_address_title, "field 'tvAddressTitle'");
        target.tvAddressTitle = finder.castView(view, R.id.tv_address_title, "field 'tvAddressTitle'");
        view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");
        target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
        view = finder.findRequiredView(source, R.id.tv_about_title, "field 'tvAboutTitle'");
        target.tvAboutTitle = finder.castView(view, R.id.tv_about_title, "field 'tvAboutTitle'");
        view = finder.findRequiredView(source, R.id.rl_about, "field 'rlAbout'");
        target.rlAbout = finder.castView(view, R.id.rl_about, "field 'rlAbout'");
        // The two alert images, ivVersionAlert and ivComplaintAlert, are bound like the rest;
        // MoreActivity only toggles their visibility.
        view = finder.findRequiredView(source, R.id.iv_version_alert, "field 'ivVersionAlert'");
        target.ivVersionAlert = finder.castView(view, R.id.iv_version_alert, "field 'ivVersionAlert'");
        view = finder.findRequiredView(source, R.id.iv_about_arrow, "field 'ivAboutArrow'");
        target.ivAboutArrow = finder.castView(view, R.id.iv_about_arrow, "field 'ivAboutArrow'");
        view = finder.findRequiredView(source, R.id.tv_complaint_title, "field 'tvComplaintTitle'");
        target.tvComplaintTitle = finder.castView(view, R.id.tv_complaint_title, "field 'tvComplaintTitle'");
        view = finder.findRequiredView(source, R.id.iv_complaint_alert, "field 'ivComplaintAlert'");
        target.ivComplaintAlert = finder.castView(view, R.id.iv_complaint_alert, "field 'ivComplaintAlert'");
        view = finder.findRequiredView(source, R.id.rl_complaint, "field 'rlComplaint'");
        target.rlComplaint = finder.castView(view, R.id.rl_complaint, "field 'rlComplaint'");
        view = finder.findRequiredView(source, R.id.tv_callback_title, "field 'tvCallbackTitle'");
        target.tvCallbackTitle = finder.castView(view, R.id.tv_callback_title, "field 'tvCallbackTitle'");
        view = finder.findRequiredView(source, R.id.rl_callback, "field 'rlCallback'");
        target.rlCallback = finder.castView(view, R.id.rl_callback, "field 'rlCallback'");
    }

    /**
     * Clears exactly the fields bind set, in the same order, so the activity keeps no view
     * references after unbinding; reading a field afterward gives null.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.tvAddressTitle = null;
        target.rlAddress = null;
        target.tvAboutTitle = null;
        target.rlAbout = null;
        target.ivVersionAlert = null;
        target.ivAboutArrow = null;
        target.tvComplaintTitle = null;
        target.ivComplaintAlert = null;
        target.rlComplaint = null;
        target.tvCallbackTitle = null;
        target.rlCallback = null;
    }
}
