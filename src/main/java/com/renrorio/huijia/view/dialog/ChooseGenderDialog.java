/*
 * Bottom sheet for picking a gender. The male and female rows post a sticky EventBus event of type
 * TYPE_CHOOSE_GENDER carrying the matching label. Every choice, including cancel, closes the
 * dialog. Setup runs in order: layout, bottom gravity, view lookup with full-width sizing, then
 * listeners.
 */
package com.renrorio.huijia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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

/* 选择性别 */
public class ChooseGenderDialog extends Dialog implements View.OnClickListener {

    private LinearLayout llRoot;
    private LinearLayout llMale;
    private LinearLayout llFemale;
    private TextView tvCancel;

    public ChooseGenderDialog(Context context) {
        this(context, R.style.bottomDialog);
    }

    public ChooseGenderDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_gender);
        getWindow().setGravity(Gravity.BOTTOM);
        initView();
        initListener();
    }


    private void initView() {
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        llMale = (LinearLayout) findViewById(R.id.ll_male);
        llFemale = (LinearLayout) findViewById(R.id.ll_female);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);

        // Forces the root to the full screen width so the bottom sheet spans the screen.
        ViewGroup.LayoutParams lp = llRoot.getLayoutParams();
        lp.width = GlobalParams.SCREEN_WIDTH;
        llRoot.setLayoutParams(lp);
    }

    private void initListener() {
        llMale.setOnClickListener(this);
        llFemale.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // A click from any id other than the three wired views falls through the switch and does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_cancel:
                cancel();
                break;
            case R.id.ll_male:
                // Posts the male label under the gender event type.
                chooseAgeRange("男");
                break;
            case R.id.ll_female:
                chooseAgeRange("女");
                break;
        }
    }

    private void chooseAgeRange(String gender) {
        // The event is sticky, so a screen that registers after the dialog closes still gets the
        // pick. The dialog then cancels itself.
        EventBus.getDefault().postSticky(new EventEntity("TYPE_CHOOSE_GENDER", gender));
        cancel();
    }
}
