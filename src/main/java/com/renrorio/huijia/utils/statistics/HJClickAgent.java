/*
 * Records app analytics events and uploads them in batches. Each public hook builds an
 * HJEventLogBean line; most hooks also pass the event to MobclickAgent. The line is appended to a
 * private file, and a write count is kept in SharedPreferences. Uploads run on one background
 * thread: submitData reads the whole file, compresses and encodes it, posts it, and on success
 * empties the file and resets the count. While a send holds _lock_file, new lines wait in
 * _cache_eventList until endSendData writes them to the file. init must run before the hooks,
 * because getInstance throws until appContext is set.
 */
package com.renrorio.huijia.utils.statistics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.renrorio.huijia.ConstantValues;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.util.EncodingUtils;

/**
 * Singleton that owns the send lock and the in-memory buffer; all other state is static and shared
 * by every caller.
 */
public class HJClickAgent {
    private static final String TAG = "HJClickAgent";
    private static final String FILE_CACHE_NAME = "hj_events_cache.log";
    private static final String WRITE_CACHE_TIMES_KEY = "WRITE_CACHE_TIMES_KEY";
    private static final String PREVIOUS_CACHE_TIMESTAMP = "PREVIOUS_CACHE_TIMESTAMP";
    /**
     * Used in init as a number of minutes: an upload is queued when at least 10 whole minutes
     * separate this init from the stored timestamp.
     */
    private static final int NEED_SUBMIT_SIZE = 10;
    // 每60秒进行提交一次，或达到100条就提交
    private static final int MEMORY_CACHE_SIZE = 100;
    private static final int TIME_STAMP_LENGTH = String.valueOf(System.currentTimeMillis()).length() + 1;
    private static int times = 0;
    private static Context appContext;
    /**
     * Time of the last upload accepted by uploadLog; starting at 0 makes the time condition in
     * checkAndUpload true on the first event.
     */
    private static long lastCommitTs = 0;
    /**
     * Set when a send fails and reset to 0 on success; uploadLog refuses to start a send until 60
     * s after this value.
     */
    private static long lastErrorTs = 0;
    private static SharedPreferences sharedPreference;
    private static SharedPreferences.Editor editor;
    /**
     * One worker thread, so queued submitData runs execute one after another, never in parallel.
     */
    private static ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    private static final int kSystemRootStateUnknow = -1;
    private static final int kSystemRootStateDisable = 0;
    private static final int kSystemRootStateEnable = 1;
    /**
     * Caches the result of isRootSystem after the first file check.
     */
    private static int systemRootState = kSystemRootStateUnknow;

    /**
     * checkAndUpload uses this as a time factor: 15 * 1000 * 4 = 60000 ms between time-based
     * uploads.
     */
    private static final int SUBMIT_MAX_SIZE = 15; //最大提交条数
    private String url = ConstantValues.SERVER_ADDRESS + "/Statistics/SendEvent";
    /**
     * Last value read or generated by getUUID; each call overwrites it.
     */
    private static String uuid = null;
    private static final HJClickAgent instance = new HJClickAgent();
    private ArrayList<String> _cache_eventList;
    /**
     * True from a successful beginSendData until endSendData; it is read and written only inside
     * synchronized instance methods.
     */
    private boolean _lock_file;
    private boolean isNeedSubmit;

    private HJClickAgent() {
        _lock_file = false;
        _cache_eventList = new ArrayList<>();
    }

    /**
     * Checks only appContext, so any hook that calls initContext first also gets past this check.
     */
    public synchronized static HJClickAgent getInstance() {
        if (appContext == null) {
            throw new RuntimeException("You need init first!");
        }
        return instance;
    }

    public static void init(Context context) {
        if (context == null)
            throw new RuntimeException("context can not be null!");
        initContext(context);
        sharedPreference = appContext.getSharedPreferences("hj_event_statistice", Context.MODE_PRIVATE);
        // Uses the same preferences file as sharedPreference, so values committed here are seen by
        // later getInt/getLong reads.
        editor = context.getApplicationContext().getSharedPreferences("hj_event_statistice", Context.MODE_PRIVATE).edit();

        // getDiffTime also overwrites the stored timestamp, so each init is compared with the
        // previous one. On first run the stored value defaults to now, giving 0 and no upload; a
        // gap of 12 minutes gives 12 ≥ 10 and queues a send.
        if (getDiffTime() >= NEED_SUBMIT_SIZE) {
            getInstance().isNeedSubmit = true;
            getInstance().executeTask();
        }
    }

    /**
     * Set once; an Activity is replaced by its application context so the static field does not
     * keep an Activity alive.
     */
    private static void initContext(Context context) {
        if (appContext == null) {
            if (context instanceof Application) {
                appContext = context;
            } else {
                appContext = context.getApplicationContext();
            }
        }
    }

    public static void setCityId(String id) {
        // These setters write static fields of HJEventLogBean, shared by every bean created
        // afterwards in the process.
        HJEventLogBean.cityId = id;
    }

    public static void setLatitude(String latitude) {
        HJEventLogBean.latitude = latitude;
    }

    public static void setLongitude(String longitude) {
        HJEventLogBean.longitude = longitude;
    }

    public static void setToken(String token){
        HJEventLogBean.token = token;
    }

    /**
     * Whole minutes through integer division: a gap of 125000 ms gives 125000 / 60000 = 2. Reading
     * the value also replaces the stored timestamp with now.
     */
    private static int getDiffTime() {
        long currentTimeStamp = System.currentTimeMillis();
        long previousTimeStamp = sharedPreference.getLong(PREVIOUS_CACHE_TIMESTAMP, currentTimeStamp);
        editor.putLong(PREVIOUS_CACHE_TIMESTAMP, currentTimeStamp);
        editor.commit();
        int difftime = (int) ((currentTimeStamp - previousTimeStamp) / (1000 * 60));
        return difftime;
    }

    public static void onPageStart(String pageName) {
        // A start event goes through the normal threshold check only; it does not force an upload.
        getInstance().createEventLog(HJEventLogBean.getBeginEvent(getNetType(), pageName).toString());
        MobclickAgent.onPageStart(pageName);
    }

    public static void onPageEnd(String pageName) {
        getInstance().createEventLog(HJEventLogBean.getEndEvent(getNetType(), pageName).toString());
        MobclickAgent.onPageEnd(pageName);
        // An end event always asks for an upload, which only the 60 s error backoff can stop.
        getInstance().uploadLog();
    }

    /**
     * Page end with a result parameter (e.g. whether locating succeeded).
     */
    public static void onPageEnd(String pageName, String param) {
        HJEventLogBean bean = HJEventLogBean.getEndEvent(getNetType(), pageName);
        bean.setParam(param);
        getInstance().createEventLog(bean.toString());
        MobclickAgent.onPageEnd(pageName);
        getInstance().uploadLog();
    }

    public static void onResume(Activity activity) {
        if (activity != null) {
            initContext(activity);
            // The activity's local class name serves as the page name; the param marks the
            // lifecycle hook.
            HJEventLogBean bean = HJEventLogBean.getBeginEvent(getNetType(), activity.getLocalClassName());
            bean.setParam("onResume");
            getInstance().createEventLog(bean.toString());
            MobclickAgent.onResume(activity);
        }
    }

    public static void onPause(Activity activity) {
        if (activity != null) {
            initContext(activity);
            HJEventLogBean bean = HJEventLogBean.getEndEvent(getNetType(), activity.getLocalClassName());
            bean.setParam("onPause");
            getInstance().createEventLog(bean.toString());
            MobclickAgent.onPause(activity);
            getInstance().uploadLog();
        }

    }

    /**
     * Java picks this overload at compile time when the argument's static type is
     * FragmentActivity; only the param tag differs from the Activity version.
     */
    public static void onResume(FragmentActivity activity) {

        if (activity != null) {
            initContext(activity);
            HJEventLogBean bean = HJEventLogBean.getBeginEvent(getNetType(), activity.getLocalClassName());
            bean.setParam("onResume_Fragment");
            getInstance().createEventLog(bean.toString());
            MobclickAgent.onResume(activity);
        }
    }

    public static void onPause(FragmentActivity activity) {
        if (activity != null) {
            initContext(activity);
            HJEventLogBean bean = HJEventLogBean.getEndEvent(getNetType(), activity.getLocalClassName());
            bean.setParam("onPause_Fragment");
            getInstance().createEventLog(bean.toString());
            MobclickAgent.onPause(activity);
            getInstance().uploadLog();
        }

    }

    public static void onEvent(Context context, String eventId) {
        if (context != null) {
            initContext(context);
            getInstance().createEventLog(HJEventLogBean.getClickEvent(getNetType(), eventId).toString());
            MobclickAgent.onEvent(context, eventId);
        }
    }

    /**
     * Unlike onEvent, the network and system hooks only write to the local log and do not call
     * MobclickAgent.
     */
    public static void onNetEvent(Context context, String requestName, long stat) {
        if (context != null) {
            initContext(context);
            HJEventLogBean event = HJEventLogBean.getNetEvent(getNetType(), requestName);
            // The numeric value travels as its decimal string in the event's param.
            event.setParam(stat + "");
            getInstance().createEventLog(event.toString());
        }
    }

    public static void onNetSuccessEvent(Context context, String requestName, long requestTime) {
        if (context != null) {
            initContext(context);
            HJEventLogBean event = HJEventLogBean.getNetSuccessEvent(getNetType(), requestName);
            event.setParam(requestTime + "");
            getInstance().createEventLog(event.toString());
        }
    }

    public static void onNetFailEvent(Context context, String requestName, int errorCode) {
        if (context != null) {
            initContext(context);
            HJEventLogBean event = HJEventLogBean.getNetFailEvent(getNetType(), requestName);
            event.setParam(errorCode + "");
            getInstance().createEventLog(event.toString());
        }
    }

    public static void onSysEvent(Context context, String eventName, int stat) {
        if (context != null) {
            initContext(context);
            HJEventLogBean event = HJEventLogBean.getNetFailEvent(getNetType(), eventName);
            event.setParam(stat + "");
            getInstance().createEventLog(event.toString());
        }
    }

    public static void onEvent(Context context, String eventId, String param) {
        if (context != null) {
            initContext(context);
            getInstance().createEventLog(HJEventLogBean.getClickEvent(getNetType(), eventId, param).toString());
            MobclickAgent.onEvent(context, eventId);
        }
    }

    public static void onEvent(Context context, String eventId, Map<String, String> param) {
        if (context != null) {
            initContext(context);
            getInstance().createEventLog(HJEventLogBean.getClickEvent(getNetType(), eventId, param).toString());
            MobclickAgent.onEvent(context, eventId, param);
        }
    }

    public static String getNetType() {
        // Called for every event so each line carries the network type current at the time it is
        // logged.
        return NetUtil.getNetworkType(appContext);
    }

    private boolean isWifiActive() {
        return NetUtil.isWiFiActive(appContext);
    }

////////////////// 记录集合 /////////////////////////

    private synchronized boolean beginSendData() {
        if (_lock_file) {
            return false;
        }
        _lock_file = true;
        return true;
    }

    /**
     * Order matters here. On success the file is emptied first, and then the buffered lines are
     * appended, so events logged during the send are kept. On failure the old content stays, and
     * the buffered lines are added after it for the next attempt.
     */
    private synchronized void endSendData(boolean success) {
        _lock_file = false;
        if (success) {
            clearTempCache();
            lastErrorTs = 0;
        } else {
            lastErrorTs = System.currentTimeMillis();
        }
        for (String eventLog : _cache_eventList) {
            writeFile(eventLog);
        }
        _cache_eventList.clear();
        // After a successful send, the buffered writes may already have pushed the count to the
        // threshold, so a follow-up upload is checked.
        if (success) {
            checkAndUpload();
        }
    }

    /**
     * Synchronized with beginSendData and endSendData, so each line lands either in the file
     * before it is read or in the buffer, never in between.
     */
    private synchronized void createEventLog(String eventLog) {
        if (_lock_file) {
            _cache_eventList.add(eventLog);
        } else {
            writeFile(eventLog);
            checkAndUpload();
        }
    }

    private void checkAndUpload() {
        int cacheSize = sharedPreference.getInt(WRITE_CACHE_TIMES_KEY, 0);
        long tts = System.currentTimeMillis();
        // Example: when lastCommitTs is 0 the first event uploads at once; otherwise an upload
        // starts after 100 persisted writes or 60000 ms since the last accepted upload.
        if (cacheSize >= MEMORY_CACHE_SIZE || tts > lastCommitTs + SUBMIT_MAX_SIZE * 1000 * 4) {
            uploadLog();
        }
    }

    private void uploadLog() {
        isNeedSubmit = true;
        Logger.i(TAG, "Upload Event");
        long tts = System.currentTimeMillis();
        // Within 60 s of a failure the request is dropped and lastCommitTs is left unchanged, so
        // each later event asks again until the backoff ends.
        if (tts >= lastErrorTs + 1000 * 60) {
            lastCommitTs = tts;
            executeTask();
        }
    }

    private void executeTask() {
        // The Runnable only calls submitData on the executor thread; the caller returns
        // immediately.
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                submitData();
            }

            private void cacheCurrentTimeStamp() {
                editor.putLong(PREVIOUS_CACHE_TIMESTAMP, System.currentTimeMillis());
                editor.commit();
            }
        });
    }

    private String getCurrentLog() {
        String tempLog = readFile();
        // A missing or empty file gives null, which submitData treats as a successful send with
        // nothing to post.
        if (TextUtils.isEmpty(tempLog)) {
            return null;
        }
        Logger.i(TAG, tempLog);
        // 将日志压缩并进行BASE64编码
        return getCompressBASE64(tempLog);
    }

    private void clearTempCache() {
        FileOutputStream fout = null;
        try {
            // Opening in MODE_PRIVATE truncates the file, so writing zero bytes leaves it empty.
            fout = appContext.openFileOutput(FILE_CACHE_NAME, Context.MODE_PRIVATE);
            byte[] bytes = "".getBytes();
            fout.write(bytes);
        } catch (Exception e) {
            Logger.e(TAG, e.getLocalizedMessage());
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                    // The write count is reset only when the stream closes without error.
                    editor.putInt(WRITE_CACHE_TIMES_KEY, 0);
                    editor.commit();
                } catch (Exception e) {
                    Logger.e(TAG, e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Returns true only if this call took the lock. Any exception while reading or posting still
     * calls endSendData(false), which clears the flag and starts the backoff.
     */
    private boolean submitData() {
        try {
            if (beginSendData()) {
                String data = getCurrentLog();
                // The short-circuit skips the post when there is nothing to send.
                boolean ret = data == null || NetUtil.post(url, "appkey=YOUR_APP_KEY&zip=1&signature=N/AnalysesApi&data=" + data);
                endSendData(ret);
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            endSendData(false);
            return false;
        }
    }

    /**
     * Appends one line plus newline and returns the updated write count. It returns 0 if the file
     * could not be opened. Empty content writes nothing and returns the current count.
     */
    private int writeFile(String content) {
        if (TextUtils.isEmpty(content)) {
            return sharedPreference.getInt(WRITE_CACHE_TIMES_KEY, 0);
        }
        int writeCacheTimes = 0;
        FileOutputStream fout = null;
        try {
            content += "\n";
            // MODE_APPEND keeps earlier lines, so the file grows until a successful send clears
            // it.
            fout = appContext.openFileOutput(FILE_CACHE_NAME, Context.MODE_APPEND);
            byte[] bytes = content.getBytes();
            fout.write(bytes);
        } catch (Exception e) {
            Logger.e(TAG, e.getLocalizedMessage());
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                    writeCacheTimes = recordWriteCacheTimes();
                } catch (Exception e) {
                    Logger.e(TAG, e.getLocalizedMessage());
                }
            }
        }
        return writeCacheTimes;
    }

    private String readFile() {
        String res = "";
        FileInputStream fin = null;
        try {
            fin = appContext.openFileInput(FILE_CACHE_NAME);
            // Takes available() as the size and reads it in one call, then decodes the bytes as
            // UTF-8; any error yields "".
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            res = EncodingUtils.getString(buffer, "UTF-8");
        } catch (Exception e) {
            Logger.e(TAG, e.getLocalizedMessage());
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (Exception e) {
                    Logger.e(TAG, e.getLocalizedMessage());
                }
            }
        }
        return res;
    }

    /**
     * Read, increment and commit; commit writes synchronously, so the new count is stored before
     * this returns.
     */
    private int recordWriteCacheTimes() {
        int writeCacheTimes = sharedPreference.getInt(WRITE_CACHE_TIMES_KEY, 0);
        writeCacheTimes++;
        editor.putInt(WRITE_CACHE_TIMES_KEY, writeCacheTimes);
        editor.commit();
        return writeCacheTimes;
    }

    private String getCompressBASE64(String input) {
        String res = null;
        if (input != null) {
            try {
                // The compressed Base64 text is URL-encoded so it can sit in the form-encoded post
                // body; null input gives null.
                res = URLEncoder.encode(Base64.compressAndBase64(input), "utf-8");
            } catch (UnsupportedEncodingException e) {
                Logger.e(TAG, e.getMessage());
            }
        }
        return res;
    }

    private String base64Decode(String input) {
        String res = null;
        if (input != null) {
            try {
                // Decodes Base64 to UTF-8 text without decompressing; any failure gives null.
                byte[] arry = Base64.decode(input);
                res = new String(arry, "utf-8");
            } catch (Exception e) {
                Logger.e(TAG, e.getLocalizedMessage());
            }
        }
        return res;
    }

    /**
     * Returns "" if the package lookup throws.
     */
    public static String getAppVersion() {
        String str = "";
        try {
            PackageManager manager = appContext.getPackageManager();
            PackageInfo packInfo = manager.getPackageInfo(appContext.getPackageName(), 0);
            str = packInfo.versionName;
        } catch (Exception e) {
        }
        return str;
    }

    public static String getDeviceID() {
        return getDeviceId(appContext);
    }

    /**
     * Returns the label from the application info, or "" if the lookup throws.
     */
    public static String getAppName() {
        String str = "";
        try {
            PackageManager manager = appContext.getPackageManager();
            PackageInfo packInfo = manager.getPackageInfo(appContext.getPackageName(), 0);
            str = packInfo.applicationInfo.loadLabel(appContext.getPackageManager()).toString();
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Tries sources in order: the wlan0 MAC from sysfs, the WifiManager MAC, the IMEI, the SIM
     * serial, then the stored UUID. The first usable one is returned with a tag prefix such as
     * "wifi" or "imei".
     */
    public static String getDeviceId(Context context) {
        StringBuilder deviceId = new StringBuilder();
        try {

            String wifiMac = MacAddr();
            // A MAC is rejected if it is empty, the text "null", or contains "::" or "00:00:00".
            if(!TextUtils.isEmpty(wifiMac)&&!"null".equals(wifiMac)&&!wifiMac.contains("::")&&!wifiMac.contains("00:00:00")){
                deviceId.append("wifi");
                deviceId.append(wifiMac);
                return deviceId.toString();
            }else {
                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifi.getConnectionInfo();
                wifiMac = info.getMacAddress();
                if(!TextUtils.isEmpty(wifiMac)&&!"null".equals(wifiMac)&&!wifiMac.contains("::")&&!wifiMac.contains("00:00:00")){
                    deviceId.append("wifi");
                    deviceId.append(wifiMac);
                    Logger.w("getDeviceId : ", deviceId.toString());
                    return deviceId.toString();
                }else {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    String imei = tm.getDeviceId();
                    if(!TextUtils.isEmpty(imei)){
                        deviceId.append("imei");
                        deviceId.append(imei);
                        Logger.w("getDeviceId : ", deviceId.toString());
                        return deviceId.toString();
                    }else {
                        String sn = tm.getSimSerialNumber();
                        if(!TextUtils.isEmpty(sn)){
                            deviceId.append("sn");
                            deviceId.append(sn);
                            Logger.w("getDeviceId : ", deviceId.toString());
                            return deviceId.toString();
                        }else {
                            // This local variable shadows the static uuid field.
                            String uuid = getUUID(context);

                            if(!TextUtils.isEmpty(uuid)){
                                deviceId.append("uuid");
                                deviceId.append(uuid);
                                Logger.w("getDeviceId : ", deviceId.toString());
                                return deviceId.toString();
                            }
                        }
                    }

                }
            }

        }
        catch (Exception ex) {
            // Any exception in the chain falls back to "id" followed by the stored UUID.
            Logger.w(TAG, ex.getMessage());
            deviceId.append("id").append(getUUID(context));
        }
        Logger.w("getDeviceId : ", deviceId.toString());
        return deviceId.toString();
    }


    // 从系统文件读取wlan0的MAC地址
    public static String MacAddr() {
        String MacAddr = null;
        String str = "";
        InputStreamReader ir = null;
        Process pp = null;
        try {
            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir_ = new InputStreamReader(pp.getInputStream());
            ir = ir_;
            LineNumberReader input = new LineNumberReader(ir_);
            while (str != null) {
                str = input.readLine();
                if (str != null) {
                    MacAddr = str.trim();
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        finally {
            if (null != ir) {
                try {
                    ir.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (pp != null) {
                pp.destroy();
            }
        }

        return MacAddr;
    }

    /**
     * Generates a random UUID only when none is stored, and persists it, so later calls return the
     * same value until the app data is cleared.
     */
    public static String getUUID(Context context) {
        SharedPreferences mShare = context.getSharedPreferences("sysCacheMap", Context.MODE_PRIVATE);
        if (mShare != null) {
            uuid = mShare.getString("uuid", "");
        }
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            context.getSharedPreferences("sysCacheMap", Context.MODE_PRIVATE).edit().putString("uuid", uuid).commit();
        }
        Logger.w(TAG, "getUUID : " + uuid);
        return uuid;
    }

    /**
     * Looks for an su file in five system directories; any exception counts as not rooted, and the
     * answer is cached in systemRootState for later calls.
     */
    public static boolean isRootSystem() {
        if (systemRootState == kSystemRootStateEnable) {
            return true;
        } else if (systemRootState == kSystemRootStateDisable) {
            return false;
        }
        String kSuSearchPaths[] = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
        try {
            for (int i = 0; i < kSuSearchPaths.length; i++) {
                File file = new File(kSuSearchPaths[i] + "su");
                if (file != null && file.exists()) {
                    systemRootState = kSystemRootStateEnable;
                    return true;
                }
            }
        } catch (Exception e) {
        }
        systemRootState = kSystemRootStateDisable;
        return false;
    }

    /**
     * The remaining methods pass settings straight to MobclickAgent without touching the local
     * log.
     */
    public static void updateOnlineConfig(Context context) {
        MobclickAgent.updateOnlineConfig(context);
    }

    public static void setDebugMode(boolean debugEnable) {
        MobclickAgent.setDebugMode(debugEnable);
    }

    public static void openActivityDurationTrack(boolean enabled) {
        MobclickAgent.openActivityDurationTrack(enabled);
    }

    public static void setSessionContinueMillis(int milliseconds) {
        MobclickAgent.setSessionContinueMillis(milliseconds);
    }
}
