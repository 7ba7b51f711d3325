/*
 * Full-screen alert that lists KitchenTagsAuth items through KitchenTagAdapter. Tapping the
 * backdrop or the close icon dismisses it. Callers use show(List), which displays the dialog
 * first, so onCreate has found the list view before the adapter is attached.
 */
package com.renrorio.huijia.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.KitchenTagAdapter;
import com.renrorio.huijia.model.KitchenTagsAuth;

import java.util.List;

public class KitchenTagDialog extends AlertDialog {

    private Context mContext;
    private RelativeLayout rlRootView;
    private ImageView ivCloseDialog;
    private ListView listView;

    public KitchenTagDialog(Context context) {
        super(context, R.style.FullScreenDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_kitchen_tag_layout);
        init(getContext());
    }

    private void init(Context context) {
        // Kept so that show(List) can pass it to the adapter.
        mContext = context;
        rlRootView = (RelativeLayout) findViewById(R.id.rl_root_view);
        listView = (ListView) findViewById(R.id.listView);
        ivCloseDialog = (ImageView) findViewById(R.id.iv_close_dialog);


        ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });

        // Any click on the backdrop that no child consumes closes the dialog.
        rlRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
    }

    public void show(List<KitchenTagsAuth> authList) {
        // While the dialog is already showing, a new list is ignored and the current adapter
        // stays.
        if (!isShowing()) {
            // Calls the no-argument show. Its first run triggers onCreate, which sets mContext and
            // listView before they are used below.
            this.show();
            // A new adapter is made on each fresh show, so reopening with another list replaces
            // the old rows.
            KitchenTagAdapter adapter = new KitchenTagAdapter(mContext, authList);
            listView.setAdapter(adapter);
        }
    }

}
