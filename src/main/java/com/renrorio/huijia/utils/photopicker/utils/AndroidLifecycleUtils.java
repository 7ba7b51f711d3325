/*
 * Decides whether an image load should go ahead, returning false only when the host activity is
 * finishing or already destroyed. Null input or a non-activity context counts as loadable. The
 * fragment overload passes its FragmentActivity straight to the Activity overload.
 */
package com.renrorio.huijia.utils.photopicker.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class AndroidLifecycleUtils {

    public static boolean canLoadImage(Fragment fragment) {
        if (fragment == null) {
            return true;
        }
        FragmentActivity activity = fragment.getActivity();
        return canLoadImage(activity);
    }

    public static boolean canLoadImage(Context context) {
        if (context == null) {
            return true;
        }
        if (!(context instanceof Activity)) {
            return true;
        }
        Activity activity = (Activity) context;
        return canLoadImage(activity);
    }

    public static boolean canLoadImage(Activity activity) {
        if (activity == null) {
            return true;
        }
        // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
        boolean destroyed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
        return !destroyed && !activity.isFinishing();
    }

}
