/*
 * Fills the fields of MyAddressAdapter.ViewHolder from an address row view and clears them again.
 * bind looks each id up with findRequiredView, which fails with the given field name if the row
 * lacks that view, then castView converts it to the field's declared type. unbind sets the same
 * ten fields back to null.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

/**
 * T may be the holder or any subclass of it, so this one binder serves both.
 */
public class MyAddressAdapter$ViewHolder$$ViewBinder<T extends com.renrorio.huijia.adapter.MyAddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the row view handed to ButterKnife.bind in the holder's constructor; every lookup
     * runs against it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_beyond, "field 'tvBeyond'");
        target.tvBeyond = finder.castView(view, R.id.tv_beyond, "field 'tvBeyond'");
        view = finder.findRequiredView(source, R.id.ll_beyond, "field 'llBeyond'");
        target.llBeyond = finder.castView(view, R.id.ll_beyond, "field 'llBeyond'");
        view = finder.findRequiredView(source, R.id.iv_select_address, "field 'ivSelectAddress'");
        target.ivSelectAddress = finder.castView(view, R.id.iv_select_address, "field 'ivSelectAddress'");
        view = finder.findRequiredView(source, R.id.tv_contact_phone, "field 'tvContactPhone'");
        target.tvContactPhone = finder.castView(view, R.id.tv_contact_phone, "field 'tvContactPhone'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
        target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
        view = finder.findRequiredView(source, R.id.rl_address_info, "field 'rlAddressInfo'");
        target.rlAddressInfo = finder.castView(view, R.id.rl_address_info, "field 'rlAddressInfo'");
        // divider is declared as a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
        target.divider = view;
        view = finder.findRequiredView(source, R.id.iv_modify, "field 'ivModify'");
        target.ivModify = finder.castView(view, R.id.iv_modify, "field 'ivModify'");
        view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'");
        target.ivCheck = finder.castView(view, R.id.iv_check, "field 'ivCheck'");
    }

    /**
     * Nulling the fields drops the holder's references to the row views.
     */
    @Override public void unbind(T target) {
        target.tvBeyond = null;
        target.llBeyond = null;
        target.ivSelectAddress = null;
        target.tvContactPhone = null;
        target.tvAddress = null;
        target.tvTag = null;
        target.rlAddressInfo = null;
        target.divider = null;
        target.ivModify = null;
        target.ivCheck = null;
    }
}
