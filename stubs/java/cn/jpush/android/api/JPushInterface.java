// Stand-in for JPush (Jiguang) cn.jpush.android.api.JPushInterface. There is no push service here: the
// stopped/resumed state is kept in preferences, resuming registers (the app's receivers get the
// registration broadcast with this install's id) and setAlias succeeds. No message ever arrives.
// The action and extra names are the documented ones.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import java.util.UUID;

/**
 * The registration id is 19 hex digits of a random UUID, made on the first resumePush, and every
 * resumePush broadcasts it again, where JPush gets the id from its server. setAlias never checks
 * the alias and always answers 0, where JPush can answer with an error code.
 */
public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE);
    }

    public static void stopPush(Context context) { prefs(context).edit().putBoolean("stopped", true).apply(); }

    public static boolean isPushStopped(Context context) { return prefs(context).getBoolean("stopped", false); }

    public static void resumePush(Context context) {
        SharedPreferences p = prefs(context);
        String id = p.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            p.edit().putString("registration_id", id).apply();
        }
        p.edit().putBoolean("stopped", false).apply();
        context.sendBroadcast(new Intent(ACTION_REGISTRATION_ID).addCategory(context.getPackageName())
                .setPackage(context.getPackageName()).putExtra(EXTRA_REGISTRATION_ID, id));
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() { callback.gotResult(0, alias, null); }
        });
    }
}
