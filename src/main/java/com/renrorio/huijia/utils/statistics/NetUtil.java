/*
 * Labels the active connection and tells whether it is Wi-Fi, and sends a URL-encoded form body by
 * HTTP POST. Both network helpers query the ConnectivityManager on their own, so their answers can
 * differ if the connection changes between calls. post blocks the calling thread for the whole
 * request. It counts only status 200 as success.
 */
package com.renrorio.huijia.utils.statistics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Network type of the statistics events and the upload of a batch.
 */
public class NetUtil {

    /**
     * Fifteen seconds in milliseconds, applied separately to opening the connection and to waiting
     * for the response in post.
     */
    private static final int TIMEOUT = 15 * 1000;

    private NetUtil() {
    }

    /**
     * "wifi", "2g", "3g", "4g", "mobile" (another mobile type), or "none" when offline.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network; a network that exists but is not
        // yet connected is also reported as offline.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // For a non-Wi-Fi connection the subtype picks the generation; any subtype not listed
        // here, such as NETWORK_TYPE_UNKNOWN, falls to default and reports "mobile".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            default:
                return "mobile";
        }
    }

    public static boolean isWiFiActive(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // The same checks as the first two steps of getNetworkType, so this is true exactly when
        // getNetworkType would return "wifi".
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Posts the form body (already URL-encoded) and answers whether the server took it (HTTP 200).
     */
    public static boolean post(String url, String body) throws IOException {
        // A malformed url throws here, before the try, so there is no connection to disconnect.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // getOutputStream opens the connection; a connect or write failure propagates as
            // IOException, and finally still disconnects.
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
            // Any other status, including other 2xx codes such as 204, gives false; the response
            // body is never read.
            return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
        } finally {
            conn.disconnect();
        }
    }
}
