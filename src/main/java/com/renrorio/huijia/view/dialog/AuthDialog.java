/*
 * Shows a dialog listing AuthMsgEntity items through AuthAdapter, and returns without any dialog
 * when the list is null or empty.
 */
package com.renrorio.huijia.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.AuthAdapter;
import com.renrorio.huijia.model.AuthMsgEntity;
import com.renrorio.huijia.utils.ListViewUtil;
import com.renrorio.huijia.utils.SetTypefaceUtils;

import java.util.List;

public class AuthDialog {

    public static void showKitchenAuthDialog(Activity context, List<AuthMsgEntity> authList) {
        if (authList == null || authList.size() == 0) {
            return;
        }
        LayoutInflater inflater = context.getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = inflater.inflate(R.layout.dialog_auth_layout, null);
        builder.setView(view)
                .create();
        // builder is declared as AlertDialog.Builder, so this test always takes the
        // VdsAgent.showAlertDialogBuilder branch.
        if (!(builder instanceof AlertDialog.Builder)) {
            builder.show();
        } else {
            VdsAgent.showAlertDialogBuilder(builder);
        }
        // These views belong to the layout that was already inflated, so looking them up after the
        // dialog is shown still finds them.
        TextView tvTitle = ButterKnife.findById(view, R.id.tv_title);
        ListView lvAuth = ButterKnife.findById(view, R.id.lv_auth);
        AuthAdapter adapter = new AuthAdapter(context, authList);
        lvAuth.setAdapter(adapter);
        // Caps the list height at four rows. For example, 6 entries get room for 4 and scroll,
        // while 2 entries get room for exactly 2.
        ListViewUtil.setListViewHeightBasedOnChildren(lvAuth, authList.size() < 4 ? authList.size() : 4);
        SetTypefaceUtils.setContentTypeface(tvTitle);
    }


}
