/*
 * An in-layout overlay that offers four ways to follow up on an order: call the sender, call the
 * kitchen, call a fixed service number, or open the complaint screen. Every constructor inflates
 * the layout into this view and binds it. fillView then supplies the order's numbers and ids and
 * wires the order-specific rows. Each row action, and a tap on the overlay itself, hides the
 * overlay with GONE, so it has to be made visible again before reuse.
 */
package com.renrorio.huijia.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.ui.activity.ComplaintActivity;
import com.renrorio.huijia.utils.StringUtil;

/**
 * 订单详情联系电话选择
 */

public class OrderDetailPhoneDialog extends LinearLayout{
    private Context mContext;
    @Bind(R.id.rl_contact_sender)
    RelativeLayout rlContactSender;
    @Bind(R.id.rl_contact_cooker)
    RelativeLayout rlContactCooker;
    @Bind(R.id.rl_contact_kefu)
    RelativeLayout rlContactKefu;
    @Bind(R.id.rl_complaint)
    RelativeLayout rlComplaint;

    @Bind(R.id.tv_contact_sender)
    TextView tvContactSender;
    @Bind(R.id.tv_contact_cooker)
    TextView tvContactCooker;
    @Bind(R.id.tv_contact_kefu)
    TextView tvContactKefu;
    @Bind(R.id.tv_complaint)
    TextView tvComplaint;

    public OrderDetailPhoneDialog(Context context) {
        super(context);
        initView(context);
    }

    public OrderDetailPhoneDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderDetailPhoneDialog(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as root attaches the layout and returns this view, so the first click
     * listener sits on the overlay itself and fires for taps that no row takes. That listener only
     * hides the overlay. ButterKnife.bind must run before any row field is touched.
     */
    private void initView(Context context){
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_detail_phone, this);
        ButterKnife.bind(this,view);
        view.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                setVisibility(GONE);
            }
        });
        // The service row does not depend on order data, so it is wired once here rather than in
        // fillView, and it dials a fixed number.
        rlContactKefu.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                setVisibility(GONE);
                NavigateManager.startPhoneActivity(mContext,"000 000 0000");
            }
        });
        setTypeFace(tvComplaint,tvContactCooker,tvContactKefu,tvContactSender);
    }

    /**
     * Call this after construction and again whenever the order changes, since each call replaces
     * the three row listeners. Rows are only ever hidden here: the sender row when
     * StringUtil.isEmpty reports dm_phone empty, and the complaint row when is_expired is 1.
     * Nothing here makes them visible again, so they stay hidden on later calls. kitchen_phone is
     * passed on without a check.
     */
    public void fillView(final String dm_phone, final String kitchen_phone, int is_expired, final String order_no, final int kitchen_id, final String kitchen_name){
        if(StringUtil.isEmpty(dm_phone)){
            rlContactSender.setVisibility(GONE);
        }
        if(is_expired == 1){
            rlComplaint.setVisibility(GONE);
        }
        rlContactSender.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                setVisibility(GONE);
                NavigateManager.startPhoneActivity(mContext,dm_phone);
            }
        });
        rlContactCooker.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                setVisibility(GONE);
                NavigateManager.startPhoneActivity(mContext,kitchen_phone);
            }
        });
        rlComplaint.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                setVisibility(GONE);
                // The complaint screen receives the order number, kitchen id and kitchen name
                // under these extra keys, started from the constructor's context.
                Intent intent = new Intent(mContext, ComplaintActivity.class);
                intent.putExtra("order_no",order_no);
                intent.putExtra("kitchen_id",kitchen_id);
                intent.putExtra("kitchen_name",kitchen_name);
                mContext.startActivity(intent);
            }
        });
    }


    /**
     * Gives each label the app-wide MainApplication.fzltxhTf typeface. A null or empty argument
     * list does nothing.
     */
    public void setTypeFace(TextView... views) {
        if(views != null && views.length > 0){
            for(TextView tv : views){
                tv.setTypeface(MainApplication.fzltxhTf);
            }
        }
    }
}
