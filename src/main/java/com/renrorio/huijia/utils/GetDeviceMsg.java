/*
 * Reads the installed app's versionName through the Context passed to the constructor, which every
 * later call reuses.
 */
package com.renrorio.huijia.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 获取设备(应用)信息
 */
public class GetDeviceMsg {

    /**
     * Held for the life of this object and used for each lookup.
     */
    private Context mContext;

    public GetDeviceMsg(Context context) {
        mContext = context;
    }

    /**
     * 当前应用的版本名称，读取失败时为""
     */
    public String getVersionName() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
