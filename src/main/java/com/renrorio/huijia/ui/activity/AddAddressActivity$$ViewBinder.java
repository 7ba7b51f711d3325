/*
 * Binds the fifteen view fields of AddAddressActivity from a layout and clears them again, in the
 * form ButterKnife.bind expects. bind looks up each view by its resource id through the Finder,
 * casts it to the field's declared type and stores it on the target. unbind sets the same fields
 * back to null, so the two methods must be kept in step whenever a @Bind field is added to or
 * removed from the activity.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

/**
 * Generic over subclasses of the activity, so one binder serves any T that inherits these
 * package-visible fields.
 */
public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup; each value is consumed by the castView
        // call right after it.
        View view;
        // findRequiredView throws instead of returning null when the id is absent from source, and
        // the quoted field description appears in that error, so a layout missing any of these ids
        // fails here at bind time.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        // castView casts to the type inferred from the assigned field, for example ImageView here
        // and EditText for etContact, so an id that points at a view of another class fails here.
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
        target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
        view = finder.findRequiredView(source, R.id.tv_contact_title, "field 'tvContactTitle'");
        target.tvContactTitle = finder.castView(view, R.id.tv_contact_title, "field 'tvContactTitle'");
        view = finder.findRequiredView(source, R.id.et_contact, "field 'etContact'");
        target.etContact = finder.castView(view, R.id.et_contact, "field 'etContact'");
        view = finder.findRequiredView(source, R.id.tv_phone_title, "field 'tvPhoneTitle'");
        target.tvPhoneTitle = finder.castView(view, R.id.tv_phone_title, "field 'tvPhoneTitle'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.tv_address_title, "field 'tvAddressTitle'");
        target.tvAddressTitle = finder.castView(view, R.id.tv_address_title, "field 'tvAddressTitle'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.tv_door_title, "field 'tvDoorTitle'");
        target.tvDoorTitle = finder.castView(view, R.id.tv_door_title, "field 'tvDoorTitle'");
        view = finder.findRequiredView(source, R.id.et_door, "field 'etDoor'");
        target.etDoor = finder.castView(view, R.id.et_door, "field 'etDoor'");
        view = finder.findRequiredView(source, R.id.tv_tag_title, "field 'tvTagTitle'");
        target.tvTagTitle = finder.castView(view, R.id.tv_tag_title, "field 'tvTagTitle'");
        view = finder.findRequiredView(source, R.id.tv_tag_company, "field 'tvTagCompany'");
        target.tvTagCompany = finder.castView(view, R.id.tv_tag_company, "field 'tvTagCompany'");
        view = finder.findRequiredView(source, R.id.tv_tag_home, "field 'tvTagHome'");
        target.tvTagHome = finder.castView(view, R.id.tv_tag_home, "field 'tvTagHome'");
        view = finder.findRequiredView(source, R.id.tv_suggest_phone, "field 'tvSuggestPhone'");
        target.tvSuggestPhone = finder.castView(view, R.id.tv_suggest_phone, "field 'tvSuggestPhone'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the view hierarchy; any later use
        // of them throws NullPointerException.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.tvContactTitle = null;
        target.etContact = null;
        target.tvPhoneTitle = null;
        target.etPhone = null;
        target.tvAddressTitle = null;
        target.tvAddress = null;
        target.tvDoorTitle = null;
        target.etDoor = null;
        target.tvTagTitle = null;
        target.tvTagCompany = null;
        target.tvTagHome = null;
        target.tvSuggestPhone = null;
    }
}
