/*
 * Everything here is set up once in onCreate and kept in static fields that the rest of the app
 * reads, so none of them can be used before it runs. The history and purchase methods later read
 * and write the same "config" preferences that onCreate opens.
 */
package com.renrorio.huijia;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import com.framework.DroidFramework;
import de.devland.esperandro.Esperandro;
import de.devland.esperandro.serialization.GsonSerializer;
import com.renrorio.huijia.control.manager.AppChannel;
import com.renrorio.huijia.ui.activity.CrashActivity;
import com.renrorio.huijia.utils.ImageLoaderUtils;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.io.File;

/**
 * The app's Application: the framework, image loading, statistics, the typefaces, the app folders,
 * the "config" preferences (mSp) and a crash handler that shows CrashActivity.
 */
public class MainApplication extends Application {

    /**
     * This is a relative path under external storage; onCreate builds APP_CACHE_PATH from the same
     * parts, not from this constant.
     */
    public static final String APP_CACHE_DIR = "HuiJiaChiFan/cache";
    /** Ends with a separator. */
    public static String APP_ROOT_PATH;
    /**
     * Is APP_ROOT_PATH plus "cache" and a separator, so it also ends with a separator.
     */
    public static String APP_CACHE_PATH;

    /** Text up to this size (px) is set in fzlthTf, larger text in fzltxhTf. */
    public static float FZLTH_TEXT_SIZE;
    public static Typeface fzlthTf;
    public static Typeface fzltxhTf;
    /**
     * titleTf and contentTf are set in onCreate to point at fzlthTf and fzltxhTf, so they load no
     * fonts of their own.
     */
    public static Typeface titleTf;
    public static Typeface contentTf;
    public static Typeface SongTiTf;

    /**
     * Stays null until onCreate has run.
     */
    public static SharedPreferences mSp;

    /** Recently seen kitchens, newest first, as comma separated ids. */
    private static final String KEY_HISTORY = "history_kitchen_ids";
    /**
     * The cap counts the newly added id, so at most 19 older ids are kept.
     */
    private static final int HISTORY_SIZE = 20;

    private static MainApplication mInstance;

    public static MainApplication getInstance() {
        return mInstance;
    }

    /**
     * Works only after onCreate, because mInstance is first set there.
     */
    public static Context getContext() {
        return mInstance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that every call further down can already reach getInstance and getContext.
        mInstance = this;
        mSp = getSharedPreferences("config", Context.MODE_PRIVATE);

        APP_ROOT_PATH = Environment.getExternalStorageDirectory() + File.separator + "HuiJiaChiFan" + File.separator;
        APP_CACHE_PATH = APP_ROOT_PATH + "cache" + File.separator;
        // mkdirs creates the root folder as well; it returns false when the folders already exist.
        new File(APP_CACHE_PATH).mkdirs();

        fzlthTf = Typeface.createFromAsset(getAssets(), "fonts/FZLTHJW.TTF");
        fzltxhTf = Typeface.createFromAsset(getAssets(), "fonts/FZLTXHJW.TTF");
        titleTf = fzlthTf;
        contentTf = fzltxhTf;
        SongTiTf = Typeface.SERIF;
        // Converts 14 sp to pixels through the scaled density; at a scaled density of 2.0 the
        // limit is 28 px.
        FZLTH_TEXT_SIZE = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());

        // Set before any Esperandro preferences are read or written, so that stored objects are
        // handled by Gson.
        Esperandro.setSerializer(new GsonSerializer());
        // The debug flag is true only when the FLAG_DEBUGGABLE bit is set in the app's flags.
        DroidFramework.init(this, (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        AppChannel.init(this);
        ImageLoaderUtils.init(this);
        HJClickAgent.init(this);

        // Replaces the default handler for every thread, so an uncaught exception opens
        // CrashActivity with the stack trace as text.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                Intent intent = new Intent(MainApplication.this, CrashActivity.class);
                intent.putExtra("exception", Log.getStackTraceString(ex));
                // NEW_TASK is needed because the start comes from the application, not from an
                // activity; CLEAR_TASK drops the screens that were on the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    public String getHistroyStr() {
        return mSp.getString(KEY_HISTORY, "");
    }

    /** Puts the kitchen first in the history, once. */
    public void putHistroyStr(int kitchen_id) {
        // The new id goes first, and older ids follow in their old order with empty parts and the
        // same id skipped. For example, history "5,3,8" with 3 put becomes "3,5,8".
        StringBuilder history = new StringBuilder(String.valueOf(kitchen_id));
        int count = 1;
        for (String id : TextUtils.split(getHistroyStr(), ",")) {
            if (count < HISTORY_SIZE && !TextUtils.isEmpty(id) && !id.equals(String.valueOf(kitchen_id))) {
                history.append(',').append(id);
                count++;
            }
        }
        // apply writes in the background, but the new value can be read back at once.
        mSp.edit().putString(KEY_HISTORY, history.toString()).apply();
    }

    // key: "{kitchen_id}_buy", value: "{kind},{count},{kitchen_id}"
    public void putKitchenBuyCount(String key, String value) {
        // Overwrites any earlier value stored under the same key.
        mSp.edit().putString(key, value).apply();
    }

    public String getKitchenBuyId(String key) {
        return mSp.getString(key, "");
    }
}
