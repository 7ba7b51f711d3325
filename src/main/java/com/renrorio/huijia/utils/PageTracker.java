package com.renrorio.huijia.utils;

import android.app.Activity;

/**
 * The older screens' name for ShowActivityUtils: asks the server for the pop-up activity of a page
 * key and shows it. The older screens pass one more id after user_id, which the page-key request
 * does not send.
 */
public class PageTracker extends ShowActivityUtils {

    public PageTracker(Activity activity, String pageKey, String kitchen_id, String dish_id, String package_type,
                       String order_no, String order_type, String user_id, String other_id) {
        super(activity, pageKey, kitchen_id, dish_id, package_type, order_no, order_type, user_id);
    }
}
