/*
 * Shows a dialog about up to three authorisation items, and only when at least one of the three
 * flags is nonzero. The layout is inflated and shown first. Then each item row whose flag is zero
 * is hidden, the title and item texts get the application's shared content typeface, and the close
 * icon dismisses the dialog.
 */
package com.renrorio.huijia.framework.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.renrorio.huijia.HJApplication;
import com.renrorio.huijia.R;

public class AuthDialog {
    public static void showOkCancelDialog(Activity activity, int realAuth, int healthAuth, int materialAuth) {
        // When all three flags are zero, nothing is inflated or shown. For example, (1, 0, 0)
        // shows the dialog with only the real-auth row visible.
        if(realAuth != 0 || healthAuth != 0 || materialAuth != 0) {
            LayoutInflater inflater = activity.getLayoutInflater();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = inflater.inflate(R.layout.dialog_auth_layout, null);
            builder.setView(view).create();
            // Kept final so the close listener below can capture and dismiss this shown instance.
            final AlertDialog dialog = builder.show();

            LinearLayout ll_real_auth = ButterKnife.findById(view, R.id.ll_real_auth);
            LinearLayout ll_health_auth = ButterKnife.findById(view, R.id.ll_health_auth);
            LinearLayout ll_material_auth = ButterKnife.findById(view, R.id.ll_material_auth);
            // Rows are hidden after show() on the same inflated view, so the visible dialog picks
            // up the change.
            if(realAuth == 0) ll_real_auth.setVisibility(View.GONE);
            if(healthAuth == 0) ll_health_auth.setVisibility(View.GONE);
            if(materialAuth == 0) ll_material_auth.setVisibility(View.GONE);
            TextView tv_title = ButterKnife.findById(view, R.id.tv_title);
            ImageView iv_close = ButterKnife.findById(view, R.id.iv_close);
            TextView tv_real_auth = ButterKnife.findById(view, R.id.tv_real_auth);
            TextView tv_health_auth = ButterKnife.findById(view, R.id.tv_health_auth);
            TextView tv_matertial_auth = ButterKnife.findById(view, R.id.tv_material_auth);

            tv_title.setTypeface(HJApplication.contentTf);
            tv_real_auth.setTypeface(HJApplication.contentTf);
            tv_health_auth.setTypeface(HJApplication.contentTf);
            tv_matertial_auth.setTypeface(HJApplication.contentTf);

            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    dialog.dismiss();
                }
            });
        }
    }
}
