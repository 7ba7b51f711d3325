/*
 * Answers whether the active network is connected, using the application Context so it can be
 * called from anywhere.
 */
package com.renrorio.huijia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renrorio.huijia.MainApplication;

/**
 * 网络是否连接(用应用的Context，不需要传入界面)
 */
public class NetWorkUtil {

    private NetWorkUtil() {
    }

    public static boolean isNetConnected() {
        ConnectivityManager manager = (ConnectivityManager) MainApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active, which counts as not connected.
        return info != null && info.isConnected();
    }
}
