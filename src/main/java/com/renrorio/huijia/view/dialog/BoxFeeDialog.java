/*
 * Full-screen alert that shows a tip text supplied by the caller, with a close icon and an OK
 * button that both only dismiss it. The tip is held from construction and written into the layout
 * in onCreate, so it must be passed up front. Nothing here changes the text after that.
 */
package com.renrorio.huijia.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;

/**
 * @Description 餐盒费提示
 */
public class BoxFeeDialog extends AlertDialog {


    private Context mContext;

    private TextView boxTip;
    private TextView tvOk;
    private ImageView ivCloseDialog;

    private String tip;

    public BoxFeeDialog(Context context, String tip) {
        super(context, R.style.FullScreenDialogStyle2);
        this.tip = tip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_box_fee_tip_layout);
        // The views exist only after setContentView, so init must run after it.
        init(getContext());
    }

    private void init(Context context) {
        mContext = context;
        boxTip = (TextView) findViewById(R.id.content);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        ivCloseDialog = (ImageView) findViewById(R.id.iv_close_dialog);
        // A null tip leaves the text view empty.
        boxTip.setText(tip);
        ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
    }
}
