/*
 * Connects the balance screen's layout to its activity. bind looks up thirteen views by resource
 * ID in the source, casts each one to its field's type and stores it on the target. unbind sets
 * the same thirteen fields back to null. Every lookup is required, so bind only works after the
 * layout holding all these IDs has been set. The field names and their order match the @Bind
 * annotations on the activity.
 */
package com.renrorio.huijia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kf5.sdk.system.widget.NoScrollGridView;
import com.renrorio.huijia.R;
import com.renrorio.huijia.view.HJTextView;

public class UserBalanceActivity$$ViewBinder<T extends UserBalanceActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each pair of lines finds one view and then casts it. A required lookup fails with an error
     * naming the field from the description string if the ID is absent. The cast fails if the view
     * is not of the field's type. A layout change that drops or retypes one of these IDs therefore
     * breaks binding when the screen starts.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.invoice, "field 'invoice'");
        target.invoice = finder.castView(view, R.id.invoice, "field 'invoice'");
        view = finder.findRequiredView(source, R.id.tv_need_pay, "field 'mNeedPay'");
        target.mNeedPay = finder.castView(view, R.id.tv_need_pay, "field 'mNeedPay'");
        view = finder.findRequiredView(source, R.id.tv_pay, "field 'mPay'");
        target.mPay = finder.castView(view, R.id.tv_pay, "field 'mPay'");
        view = finder.findRequiredView(source, R.id.rl_bottom, "field 'mBottom'");
        target.mBottom = finder.castView(view, R.id.rl_bottom, "field 'mBottom'");
        view = finder.findRequiredView(source, R.id.balance, "field 'mBalance'");
        target.mBalance = finder.castView(view, R.id.balance, "field 'mBalance'");
        view = finder.findRequiredView(source, R.id.balance_record, "field 'mBalanceRecord'");
        target.mBalanceRecord = finder.castView(view, R.id.balance_record, "field 'mBalanceRecord'");
        view = finder.findRequiredView(source, R.id.gridview, "field 'mGridview'");
        target.mGridview = finder.castView(view, R.id.gridview, "field 'mGridview'");
        view = finder.findRequiredView(source, R.id.xy, "field 'mXy'");
        target.mXy = finder.castView(view, R.id.xy, "field 'mXy'");
        view = finder.findRequiredView(source, R.id.sv, "field 'mSv'");
        target.mSv = finder.castView(view, R.id.sv, "field 'mSv'");
        view = finder.findRequiredView(source, R.id.my_balance, "field 'mMyBalance'");
        target.mMyBalance = finder.castView(view, R.id.my_balance, "field 'mMyBalance'");
        view = finder.findRequiredView(source, R.id.pb_loading, "field 'mPbLoading'");
        target.mPbLoading = finder.castView(view, R.id.pb_loading, "field 'mPbLoading'");
    }

    /**
     * Clears every field that bind set, so the target no longer holds its views; the target must
     * not use these fields after this call.
     */
    @Override
    public void unbind(T target) {
        target.mBack = null;
        target.mTitle = null;
        target.invoice = null;
        target.mNeedPay = null;
        target.mPay = null;
        target.mBottom = null;
        target.mBalance = null;
        target.mBalanceRecord = null;
        target.mGridview = null;
        target.mXy = null;
        target.mSv = null;
        target.mMyBalance = null;
        target.mPbLoading = null;
    }
}
