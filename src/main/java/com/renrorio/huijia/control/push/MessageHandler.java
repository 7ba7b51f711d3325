/*
 * Turns incoming push payloads into one status-bar notification or into in-app state changes.
 * Entry points store their Context in mContext, parse the payload into a MessageEntity, then
 * either show it directly through showInfoMessage or, for data messages from recieveMessage, route
 * it through handleMessage. handleMessage switches on the message type to set SharedPreferences
 * flags, post EventBus events or show a notification. showInfoMessage always replaces notification
 * id 1, and notifiPIntent uses the same type codes to choose which activity a tap opens. Because
 * showInfoMessage and notifiPIntent read mContext, it must be assigned before they run.
 */
package com.renrorio.huijia.control.push;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.f2f.core.OyePush;
import com.f2f.core.RemoteReceiveInterface;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.db.DiscoverDBdao;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.activity.CollectActivity;
import com.renrorio.huijia.ui.activity.HtmlActivity;
import com.renrorio.huijia.ui.activity.KitchenDetailV2Activity;
import com.renrorio.huijia.ui.activity.MainActivity;
import com.renrorio.huijia.ui.activity.OrderDetailActivity;
import com.renrorio.huijia.ui.activity.UserCommentActivity;
import com.renrorio.huijia.ui.fragment.HomeFragment;
import com.renrorio.huijia.utils.HtmlToApp;
import com.renrorio.huijia.utils.Util;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements the push SDK's receive callbacks; the onReceive* methods show nothing and only log
 * when the main app process is already running.
 */
public class MessageHandler implements RemoteReceiveInterface {

    private String TAG = "PushMessageHandler";

    /**
     * Holds the notification being built, only between building and posting in showInfoMessage.
     */
    private Notification mInfoNotification;
    /**
     * Set on the first showInfoMessage call and null before it, which clearInfoMessage tolerates.
     */
    private NotificationManager mNotificationManager;
    /**
     * Created in both recieveMessage overloads; handleMessage's case 11 queries it, so
     * handleMessage relies on one of them having run first.
     */
    private DiscoverDBdao dao;

    /**
     * Assigned by each entry point before showInfoMessage or notifiPIntent, which both use it for
     * system services and intents.
     */
    private Context mContext;

    /**
     * 检测主进程是否在运行
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isRunning(Context context, String packageName) {
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcess = myManager.getRunningAppProcesses();
        // Returns true on the first process whose name matches exactly, false if none match.
        for (ActivityManager.RunningAppProcessInfo info : runningProcess) {
            if (info.processName.equals(packageName)) {
                return true;// 说明应用程序的主进程已经运行了
            }
        }
        return false;
    }

    boolean isCurrentProcessOn(Context context) {
        // An app's default process is named after its package, so this reports whether the main
        // process is alive, as opposed to a separate push process.
        return isRunning(context, "com.renrorio.huijia");
    }

    @Override
    public void onReceiveNotify(Context ctx, String notify, long msgid) {
        // When the main process is off, the notify text is parsed and shown as a notification.
        if (isCurrentProcessOn(ctx)) {
            Log.i(TAG, "main process on");
        } else {
            mContext = ctx;
            MessageEntity e = MessageEntity.fromNotify(notify, msgid);
            showInfoMessage(e);
        }
    }

    public void onReceiveNotify(Context ctx, String notify, String msg) {
        if (isCurrentProcessOn(ctx)) {
            Log.i(TAG, "main process on");
        } else {
            mContext = ctx;
            // Same as the long-id overload except the id arrives as a String.
            MessageEntity e = MessageEntity.fromNotify(notify, msg);
            showInfoMessage(e);
        }
    }

    @Override
    public void onReceiveData(Context ctx, String data, long msgid) {
        if (isCurrentProcessOn(ctx)) {
            Log.i(TAG, "main process on");
        } else {
            // Data payloads are shown directly here and do not pass through handleMessage.
            mContext = ctx;
            MessageEntity e = MessageEntity.fromMessage(data, msgid);
            showInfoMessage(e);
        }
    }

    /**
     * Returns OyePush.wakeup's result unchanged. It acknowledges the message only if the intent
     * carries an f2f_msgid above zero; a missing extra reads as 0 and the -1 used by the
     * CPushMessage path are both skipped. Most notification intents from notifiPIntent carry
     * f2f_msgid, so an activity opened from one can pass its intent here.
     */
    public static int handleRecieveIntent(Intent intent) {
        int ret = OyePush.wakeup();
        if (intent != null) {
            long msgid = intent.getLongExtra("f2f_msgid", 0);
            if (msgid > 0) {
                OyePush.ack(msgid);
            }
        }
        return ret;
    }


    @Override
    public void onReceiveBoth(Context ctx, String notify, String data, long msgid) {
        if (isCurrentProcessOn(ctx)) {
            Log.i(TAG, "main process on");
        } else {
            mContext = ctx;
        }
    }

    /**
     * Notify actions are shown at once, message actions go through handleMessage, and any other
     * action is ignored; msgid is 0 when the extra is absent.
     */
    public void recieveMessage(final Context context, Intent intent) {
        long msgid = intent.getLongExtra("msgid", 0);
        mContext = context;

        Bundle bundle = intent.getExtras();
        // Must be created before handleMessage, whose case 11 reads from it.
        dao = new DiscoverDBdao(context);
        if (OyePush.ACTION_NOTIFY.equals(intent.getAction())) {

            String notify = bundle.getString(OyePush.NOTIFY);
            MessageEntity e = MessageEntity.fromNotify(notify, msgid);
            showInfoMessage(e);

        } else if (OyePush.ACTION_MESSAGE.equals(intent.getAction())) {

            String message = bundle.getString(OyePush.MESSAGE);

            // A null or empty message payload is dropped with no effect.
            if (!TextUtils.isEmpty(message)) {
                final MessageEntity e = MessageEntity.fromMessage(message, msgid);
                handleMessage(context, e);
            }
        }
    }

    /**
     * from selects the path: 0 shows the content as a notification, 1 routes it through
     * handleMessage, and any other value does nothing. msgid is fixed at -1, so these
     * notifications carry an f2f_msgid that handleRecieveIntent never acknowledges.
     */
    public void recieveMessage(final Context context, CPushMessage cPushMessage, int from) {
        long msgid = -1;
        mContext = context;
        dao = new DiscoverDBdao(context);
        if (from == 0) {
            String notify = cPushMessage.getContent();
            MessageEntity e = MessageEntity.fromNotify(notify, msgid);
            showInfoMessage(e);

        } else if (from == 1) {

            String message = cPushMessage.getContent();

            if (!TextUtils.isEmpty(message)) {
                final MessageEntity e = MessageEntity.fromMessage(message, msgid);
                handleMessage(context, e);
            }
        }
    }

    /**
     * Dispatches on msg.type; unlisted types such as 16 pass through the switch with no effect.
     * The current activity is looked up from mContext, not the context argument, so mContext must
     * already be set.
     */
    public void handleMessage(final Context context, final MessageEntity msg) {
        int message_id;
        boolean hasId = false;
        // All flags go to the private "config" file and are written with commit, which is
        // synchronous.
        SharedPreferences mSp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        String currentActivity = Util.getCurrentActivity(mContext);
        switch (msg.type) {
            case 0:
                showInfoMessage(msg);
                break;
            // 订单状态变化
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 8:
            case 9:
            case 10:

            case 14:
            case 15:
                // The message is stored in the static field before the event is posted, so it is
                // already set when subscribers handle type_update_order_status.
                HomeFragment.mOrderPushMsg = msg;

                EventBus.getDefault().post(new EventEntity("type_update_order_status"));
                // Compares the full class name exactly; while the order detail screen is on top no
                // notification is shown, on any other screen one is.
                if (!currentActivity.equals("com.renrorio.huijia.ui.activity.OrderDetailActivity")) {
                    showInfoMessage(msg);
                }
                break;
            case 6:  //变红点
                // Raises three red-dot flags and posts two refresh events, without showing any
                // notification.
                editor = mSp.edit();
                editor.putBoolean("have_need_comment", true);
                editor.putBoolean("have_need_comment_mine", true);
                editor.putBoolean("have_need_comment_mine_order", true);
                editor.commit();
                EventBus.getDefault().post(new EventEntity("type_show_mine_order_alert"));
                EventBus.getDefault().post(new EventEntity("type_show_mine_order_comment_alert"));
                break;
            case 7:
                showInfoMessage(msg);
                break;
            case 11:

                // msg.data must be a decimal integer string, otherwise Integer.valueOf throws
                // NumberFormatException.
                message_id = Integer.valueOf(msg.data);

                List<Integer> msg_ids = dao.findAll();
                // Scans every stored id; the loop does not stop at a match, but hasId can only
                // turn true.
                for(int i=0;i<msg_ids.size();i++){
                    if(message_id==msg_ids.get(i)){
                        hasId = true;
                    }
                }

                // Deduplicates by id: data "42" raises the flag, inserts 42 and posts the event
                // the first time, and a later message with "42" changes nothing.
                if(!hasId){
                    editor = mSp.edit();
                    editor.putBoolean("have_activity", true);
                    editor.commit();
                    dao.insert(message_id);
                    EventBus.getDefault().post(new EventEntity("type_show_discover_alert"));
                }
                break;
            case 12:
            case 13:
            case 20:
                showInfoMessage(msg);
                break;

            case 22:
                // Unlike case 6, this type shows a notification as well as setting a flag.
                showInfoMessage(msg);
                editor = mSp.edit();
                editor.putBoolean("have_complain_call_back", true);
                editor.commit();
                EventBus.getDefault().post(new EventEntity("type_show_mine_complaint_alert"));
                break;
        }

    }

    /**
     * Cancels id 1 first, then posts under the same id, so only the latest push stays visible. A
     * null or empty title falls back to the default title; content is used as is.
     */
    private void showInfoMessage(MessageEntity me) {
        clearInfoMessage();
        String title = me.title;
        String content = me.content;
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        String contentTitle = "新通知";
        if (!StringUtils.isEmpty(title)) {
            contentTitle = title;
        }
        String contentText = content;
        PendingIntent contentIntent = notifiPIntent(me);
        mInfoNotification = new Notification.Builder(mContext)
                .setSmallIcon(R.drawable.icon)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent).getNotification();

        // Auto-cancel dismisses it on tap; defaults is assigned rather than OR-ed, so the default
        // sound is the only default applied.
        mInfoNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        mInfoNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
        mInfoNotification.defaults = Notification.DEFAULT_SOUND;
        mNotificationManager.notify(1, mInfoNotification);
    }

    private void clearInfoMessage() {
        try {
            // On the first call mNotificationManager is still null, and the resulting
            // NullPointerException is a RuntimeException, so it is swallowed here.
            mNotificationManager.cancel(1);
        } catch (RuntimeException e) {

        }
    }


    /**
     * 跳转到不同的页面
     *
     * @param me
     * @return
     */
    private PendingIntent notifiPIntent(MessageEntity me) {
        // Every PendingIntent built here uses request code 0 with FLAG_UPDATE_CURRENT, so a new
        // one for the same component replaces the extras of an earlier pending one.
        Intent i;
        PendingIntent pi;
        final String PUSH = "push";
        // Set on every call, whatever the type.
        GlobalParams.ORDER_FROM = PUSH;
        switch (me.type) {
            case 0:
                i = new Intent(mContext, MainActivity.class);
                i.putExtra("f2f_msgid", me.msgid);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                pi = PendingIntent.getActivity(mContext, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
                return pi;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 8:
            case 9:
            case 10:
            case 14:
            case 15:
                // 打开订单
                i = new Intent(mContext, OrderDetailActivity.class);
                // The order screen receives the order number from the message.
                i.putExtra("order_no", me.order_no);
                i.putExtra("f2f_msgid", me.msgid);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                pi = PendingIntent.getActivity(mContext, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
                return pi;
            // Breaks out to the comment page intent built after the switch.
            case 7:
                // 跳入评价页面
                break;
            case 12:
                i = new Intent(mContext, KitchenDetailV2Activity.class);
                // data must parse as an integer; this case has no try, so a NumberFormatException
                // reaches showInfoMessage's caller.
                i.putExtra("kitchen_id", Integer.valueOf(me.data));
                i.putExtra("f2f_msgid", me.msgid);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                pi = PendingIntent.getActivity(mContext, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
                return pi;

            case 13:
                i = new Intent(mContext, CollectActivity.class);
                i.putExtra("f2f_msgid", me.msgid);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                pi = PendingIntent.getActivity(mContext, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
                return pi;

            case 20:  //网页
                try {
                    if (!TextUtils.isEmpty(me.url)) {
                        // Urls starting with "inner" are resolved to an app intent by HtmlToApp;
                        // any other url opens in HtmlActivity.
                        if (me.url.startsWith("inner")) {
                            HtmlToApp taskObj = new HtmlToApp(null, mContext);
                            Intent iIntent = taskObj.resolveIntentUrl(me.url);
                            iIntent.putExtra("f2f_msgid", me.msgid);
                            PendingIntent piIntent = PendingIntent.getActivity(mContext, 0, iIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            return piIntent;
                        }
                        Intent uintent = new Intent(mContext, HtmlActivity.class);
                        uintent.putExtra("url", me.url);
                        uintent.putExtra("f2f_msgid", me.msgid);
                        PendingIntent piIntent = PendingIntent.getActivity(mContext, 0, uintent, PendingIntent.FLAG_UPDATE_CURRENT);
                        return piIntent;
                    }
                } catch (Exception e) {
                    // An empty url or any failure while building falls through to the comment page
                    // intent after the switch.
                    e.printStackTrace();
                }
                break;
            default:
                i = new Intent(mContext, MainActivity.class);
                i.putExtra("f2f_msgid", me.msgid);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                pi = PendingIntent.getActivity(mContext, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
                return pi;
        }

        // Reached only from case 7 and from case 20 when the url is empty or building failed;
        // unlike the other targets this intent has no f2f_msgid extra.
        i = new Intent(mContext, UserCommentActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pi = PendingIntent.getActivity(mContext, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        return pi;

    }


    /**
     * Uses a prefix test: package com.renrorio.huijia with top class
     * com.renrorio.huijia.ui.activity.MainActivity gives true, and a null package or top class
     * gives false.
     */
    public boolean isRunningForeground() {
        String packageName = getPackageName(mContext);
        String topActivityClassName = getTopActivityName(mContext);
        //判断packagename是否null 或topActivityClassName是否为null
        System.out.println("packageName=" + packageName
                + ",topActivityClassName=" + topActivityClassName);
        if (packageName != null && topActivityClassName != null
                && topActivityClassName.startsWith(packageName)) {
            System.out.println("---> isRunningForeGround");
            return true;
        } else {
            System.out.println("---> isRunningBackGround");
            return false;
        }

    }

    public String getTopActivityName(Context context) {
        String topActivityClassName = null;
        ActivityManager activityManager =
                (ActivityManager) (context.getSystemService(android.content.Context.ACTIVITY_SERVICE));
        // Requests at most one task, the one currently on top.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            ComponentName topActivity = runningTaskInfos.get(0).topActivity;
            topActivityClassName = topActivity.getClassName();
        }
        return topActivityClassName;
    }

    public String getPackageName(Context context) {
        String packageName = context.getPackageName();
        return packageName;
    }

    private long getIntFromString(String str) {
        return getIntFromString(str, -1);
    }

    /**
     * A string containing a dot is parsed as a float and truncated toward zero, so "3.9" gives 3
     * and "-3.9" gives -3; that parse is not caught, so "1.2.3" throws. Digit-only strings or
     * strings containing "-" go through Integer.parseInt, and on failure return defaultValue, e.g.
     * "99999999999" overflows int and gives the default. Null or empty input also gives the
     * default.
     */
    private long getIntFromString(String str, int defaultValue) {
        long result;
        if (!TextUtils.isEmpty(str) && str.contains(".")) {
            result = (long) Float.parseFloat(str);
        } else if (!TextUtils.isEmpty(str) && (str.contains("-") || TextUtils.isDigitsOnly(str))) {
            try {
                result = Integer.parseInt(str);
            } catch (Exception e) {
                result = defaultValue;
            }
        } else {
            result = defaultValue;
        }
        return result;
    }


}
