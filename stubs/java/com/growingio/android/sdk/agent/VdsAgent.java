// Stand-in for GrowingIO's com.growingio.android.sdk.agent.VdsAgent: the tracking hooks record nothing;
// the show* calls (which replaced the app's own show() calls) really show what they are handed.
package com.growingio.android.sdk.agent;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.Toast;

/**
 * Each show method passes its argument straight to the platform's own show call, returning the
 * builder's dialog, with no tracking added.
 */
public class VdsAgent {
    public static void onClick(Object o, View v) {}
    public static void onClick(Object o, DialogInterface d, int which) {}
    public static void onItemClick(Object o, AdapterView<?> parent, View v, int position, long id) {}
    public static void onCheckedChanged(Object o, CompoundButton b, boolean checked) {}
    public static void onNewIntent(Object o, Intent intent) {}
    public static void onLocationChanged(Object o, Location location) {}

    public static void showToast(Toast toast) { toast.show(); }
    public static void showDialog(Dialog dialog) { dialog.show(); }
    public static AlertDialog showAlertDialogBuilder(AlertDialog.Builder builder) { return builder.show(); }
    public static void showAtLocation(PopupWindow popup, View parent, int gravity, int x, int y) {
        popup.showAtLocation(parent, gravity, x, y);
    }
}
