/*
 * Shows a tappable card saying how many orders await a review, with the count drawn larger and in
 * red. newInstance inflates the layout, and initView finds the two text views. refreshData then
 * writes the title from the item's count. A tap goes through onClick to jumpOrderActivity: inside
 * StewardActivity it finishes that screen and opens orders 400 ms later, otherwise it opens them
 * at once. openMyOrder sends the user through login first when not logged in.
 */
package com.renrorio.huijia.adapter.rvviewholder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.model.StewardMessageCenterItem;
import com.renrorio.huijia.model.sharedpreferences.AccountSharedPreferences;
import com.renrorio.huijia.ui.activity.MyOrderActivity;
import com.renrorio.huijia.ui.activity.StewardActivity;

import de.devland.esperandro.Esperandro;

/**
 * 待评价提示
 */

public class UnCommentTipViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Parsed once for the class and reused by every title span.
     */
    private final static int COLOR_RED = Color.parseColor("#ea4d45");

    /**
     * Used to start screens and read login state; whether it is a StewardActivity decides how a
     * tap is routed.
     */
    private Context mContext;
    private TextView tvTitle;
    private TextView tvSubTitle;

    /**
     * Private, so instances come only from newInstance with a view inflated from the tip layout.
     */
    private UnCommentTipViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        initView();
    }

    public static UnCommentTipViewHolder newInstance(Context context, ViewGroup parent) {
        // Inflated with attachToRoot false so the RecyclerView can attach the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_uncomment_tip, parent, false);
        return new UnCommentTipViewHolder(view, context);
    }

    private void initView() {
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvSubTitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
        itemView.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        jumpOrderActivity();
    }

    public void refreshData(StewardMessageCenterItem messageCenterItem) {
        // A null item leaves the title showing whatever it held before.
        if (messageCenterItem != null) {
            setOrderNumTextSize(messageCenterItem.getUnCommentNum());
        }
    }

    private void setOrderNumTextSize(String num) {
        // An empty or null count is shown as 0.
        if (TextUtils.isEmpty(num)) {
            num = "0";
        }
        String priceStr = "你有" + num + "个订单待评价";
        SpannableString numSpann = new SpannableString(priceStr);
        int numLength = num.length();
        // The number starts at index 2, right after the two-character prefix. For num "12" the red
        // span covers indices 2 to 5, the two digits and the character after them. The 1.39x size
        // span on the next line covers only indices 2 to 4, the digits.
        numSpann.setSpan(new ForegroundColorSpan(COLOR_RED), 2, 2 + numLength + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        numSpann.setSpan(new RelativeSizeSpan(1.39f), 2, 2 + numLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(numSpann);
    }

    private void jumpOrderActivity() {
        if (mContext instanceof StewardActivity) {
            // close the steward screen first, then open orders after a short delay
            ((StewardActivity) mContext).finish();
            // Posted on itemView so the order screen opens 400 ms after finish was requested.
            itemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openMyOrder();
                }
            }, 400);
        } else {
            openMyOrder();
        }
    }

    private void openMyOrder() {
        Bundle bundle = new Bundle();
        // The same bundle goes to both routes, so the order screen gets "status" TYPE_COMMENTING
        // whether or not a login comes first.
        bundle.putInt("status", MyOrderActivity.TYPE_COMMENTING);
        // Login state is read through Esperandro's AccountSharedPreferences; when false, the login
        // route is given the bundle and MyOrderActivity as the destination.
        if (!Esperandro.getPreferences(AccountSharedPreferences.class, mContext).is_login()) {
            NavigateManager.gotoLoginActivityWithBundle(mContext, bundle, MyOrderActivity.class);
        } else {
            NavigateManager.gotoAppointedActivityWithBundle(mContext, bundle, MyOrderActivity.class);
        }
    }

}
