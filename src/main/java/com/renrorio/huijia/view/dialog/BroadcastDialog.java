/*
 * Full-screen alert showing a message under a title. Tapping the backdrop or the close icon
 * dismisses it, while taps on the two text views are swallowed. Callers use showWithBroadcast,
 * which shows the dialog and then fills in the message text.
 */
package com.renrorio.huijia.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.utils.SetTypefaceUtils;

public class BroadcastDialog extends AlertDialog {

    private RelativeLayout rlRootView;
    private TextView tvBroadcastTitle;
    private TextView tvBroadcast;
    private ImageView ivCloseDialog;

    public BroadcastDialog(Context context) {
        super(context, R.style.FullScreenDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_broadcast_layout);
        init(getContext());
    }

    private void init(Context context) {
        rlRootView = (RelativeLayout) findViewById(R.id.rl_root_view);
        tvBroadcastTitle = (TextView) findViewById(R.id.tv_broadcast_title);
        tvBroadcast = (TextView) findViewById(R.id.tv_broadcast);
        ivCloseDialog = (ImageView) findViewById(R.id.iv_close_dialog);

        SetTypefaceUtils.setContentTypeface(tvBroadcast, tvBroadcastTitle);

        // Any click on the root that no child consumes closes the dialog.
        rlRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });

        // Returning true consumes every touch on the title, so a tap on the text never falls
        // through to the root's dismiss handler.
        tvBroadcastTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Consumes touches on the message body for the same reason.
        tvBroadcast.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
    }

    public void showWithBroadcast(String broadcast) {
        // A call made while the dialog is already showing is ignored, so its new text is dropped.
        if (!isShowing()) {
            // show must come first. The first show runs onCreate, which is where tvBroadcast is
            // looked up, so setting the text before it would hit a null field.
            this.show();
            tvBroadcast.setText(broadcast);
        }
    }

}
