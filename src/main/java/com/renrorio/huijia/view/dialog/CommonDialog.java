package com.renrorio.huijia.view.dialog;

import android.app.Activity;

import com.renrorio.huijia.model.CheckVersion;
import com.renrorio.huijia.utils.update.DownloadApk;

/**
 * The "new version" dialogs of the about and settings screens, shown through DownloadApk, which
 * also downloads and installs the update when the user accepts.
 */
public class CommonDialog {

    /**
     * Server code 4: an update the user may put off.
     */
    public static void checkNewVersionDialog(Activity activity, CheckVersion entity) {
        new DownloadApk(activity).dealWithVersion(entity.getData(), false);
    }

    /**
     * Server code 100: a forced update, the dialog cannot be dismissed.
     */
    public static void checkNewVersionNoCancelDialog(Activity activity, CheckVersion entity) {
        new DownloadApk(activity).dealWithVersion(entity.getData(), true);
    }
}
