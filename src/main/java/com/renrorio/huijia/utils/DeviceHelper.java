package com.renrorio.huijia.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.model.PushDIF;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Device values sent with every request (_version, _device, _time) and the device fingerprint
 * ("dif") sent on login, repay and the start-up data collection. Reads from the application
 * context, so MainApplication must be created first.
 */
public class DeviceHelper {

    private DeviceHelper() {
    }

    /**
     * versionName of the installed package, "" when it can't be read.
     */
    public static String getVersionName() {
        Context context = MainApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The Android id of this device (stable per device and signing key), "" when there is none.
     */
    public static String getDeviceId() {
        Context context = MainApplication.getContext();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Client time in whole seconds since 1970, e.g. "1500000000".
     */
    public static String CurrentTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String EncodeString() {
        return EncodeString(null);
    }

    /**
     * The fingerprint: the device fields (and the push device id, when given) as JSON, in
     * Base64 without line breaks. The server stores it as it is.
     */
    public static String EncodeString(String pushDeviceId) {
        PushDIF dif = new PushDIF();
        dif.AndroidToken = getDeviceId();
        dif.CurrentTime = CurrentTime();
        dif.Model = Build.MODEL;
        dif.Vendor = Build.MANUFACTURER;
        dif.System = Build.BRAND;
        dif.SystemVersion = Build.VERSION.RELEASE;
        dif.Language = Locale.getDefault().getLanguage();
        dif.Country = Locale.getDefault().getCountry();
        dif.PushDeviceId = pushDeviceId;
        return Base64.encodeToString(JSON.toJSONString(dif).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
