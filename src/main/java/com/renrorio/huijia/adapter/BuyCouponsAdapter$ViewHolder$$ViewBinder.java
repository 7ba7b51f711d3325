/*
 * Connects the eight views of a coupon row to its holder and clears them afterwards. bind finds
 * each view by ID in the row and fails with an error naming the field if one is missing. It casts
 * each view to the field's declared type, so mCheckbox becomes an ImageView and the other seven
 * become TextViews.
 */
package com.renrorio.huijia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renrorio.huijia.R;

public class BuyCouponsAdapter$ViewHolder$$ViewBinder<T extends BuyCouponsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.recomment, "field 'mRecomment'");
        target.mRecomment = finder.castView(view, R.id.recomment, "field 'mRecomment'");
        view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
        target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
        view = finder.findRequiredView(source, R.id.price2, "field 'mPrice2'");
        target.mPrice2 = finder.castView(view, R.id.price2, "field 'mPrice2'");
        view = finder.findRequiredView(source, R.id.price_detials, "field 'mPriceDetials'");
        target.mPriceDetials = finder.castView(view, R.id.price_detials, "field 'mPriceDetials'");
        view = finder.findRequiredView(source, R.id.expire_days, "field 'mExpireDays'");
        target.mExpireDays = finder.castView(view, R.id.expire_days, "field 'mExpireDays'");
        view = finder.findRequiredView(source, R.id.checkbox, "field 'mCheckbox'");
        target.mCheckbox = finder.castView(view, R.id.checkbox, "field 'mCheckbox'");
    }

    /**
     * Drops every view reference so the holder keeps none of the row's views once unbound. Each
     * field set in bind is cleared here, so a field added to one method needs a matching line in
     * the other.
     */
    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.mRecomment = null;
        target.mContent = null;
        target.mPrice = null;
        target.mPrice2 = null;
        target.mPriceDetials = null;
        target.mExpireDays = null;
        target.mCheckbox = null;
    }
}
