/*
 * Bottom sheet for picking one of five age-range labels. The chosen label is posted as a sticky
 * EventBus event of type TYPE_CHOOSE_AGE_RANGE, and then the dialog cancels itself. onCreate
 * inflates the layout, pins the window to the bottom, looks up the views, and builds the table
 * from view id to label. It then wires every option and the cancel button to the single onClick
 * handler.
 */
package com.renrorio.huijia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.eventbus.EventEntity;

import org.greenrobot.eventbus.EventBus;

/* 选择年龄段 */
public class ChooseAgeRangeDialog extends Dialog implements View.OnClickListener {

    private LinearLayout llRoot;
    private TextView tv60s;
    private TextView tv70s;
    private TextView tv80s;
    private TextView tv90s;
    private TextView tv00s;
    private TextView tvCancel;
    private SparseArray<String> mAgeRangeSArr;

    public ChooseAgeRangeDialog(Context context) {
        this(context, R.style.bottomDialog);
    }

    public ChooseAgeRangeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_agerange);
        // Bottom gravity, together with the full screen width set in initView, makes the window
        // sit as a strip along the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        tv60s = (TextView) findViewById(R.id.tv_60s);
        tv70s = (TextView) findViewById(R.id.tv_70s);
        tv80s = (TextView) findViewById(R.id.tv_80s);
        tv90s = (TextView) findViewById(R.id.tv_90s);
        tv00s = (TextView) findViewById(R.id.tv_00s);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);

        // Stretches the root to GlobalParams.SCREEN_WIDTH so the sheet fills the screen width,
        // whatever width the layout declares.
        ViewGroup.LayoutParams lp = llRoot.getLayoutParams();
        lp.width = GlobalParams.SCREEN_WIDTH;
        llRoot.setLayoutParams(lp);
    }

    private void initData() {
        // Keys are the option view ids, so onClick can map a clicked view straight to its label.
        // The capacity of 5 matches the five entries.
        mAgeRangeSArr = new SparseArray<>(5);
        mAgeRangeSArr.put(R.id.tv_60s, "60后");
        mAgeRangeSArr.put(R.id.tv_70s, "70后");
        mAgeRangeSArr.put(R.id.tv_80s, "80后");
        mAgeRangeSArr.put(R.id.tv_90s, "90后");
        mAgeRangeSArr.put(R.id.tv_00s, "00后");
    }

    private void initListener() {
        tv60s.setOnClickListener(this);
        tv70s.setOnClickListener(this);
        tv80s.setOnClickListener(this);
        tv90s.setOnClickListener(this);
        tv00s.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Every other wired view is one of the five options, and each has an entry in
        // mAgeRangeSArr.
        if (v.getId() == R.id.tv_cancel) {
            cancel();
        } else {
            chooseAgeRange(v.getId());
        }
    }

    private void chooseAgeRange(int id) {
        String chooseAgeRange = mAgeRangeSArr.get(id);
        // postSticky keeps the last event, so a subscriber that registers later still receives the
        // chosen label.
        EventBus.getDefault().postSticky(new EventEntity("TYPE_CHOOSE_AGE_RANGE", chooseAgeRange));
        // cancel also fires any cancel listener before dismissing.
        cancel();
    }
}
