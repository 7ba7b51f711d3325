/*
 * Handles JPush broadcasts. Custom messages are parsed as JSON and, by their numeric type, raise a
 * status-bar notification, set unread-alert flags in the "config" preferences and on the main
 * screens, record activity message ids in a database, or open a screen directly. onReceive stores
 * the message's type, order_no, data and url in fields before calling showInfoMessage, because
 * notifiPIntent reads those fields to choose where a tap leads. Opened notifications start the
 * main screen with the push extras, and other actions are only logged.
 */
package com.renrorio.huijia.jpush;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.db.DiscoverDBdao;
import com.renrorio.huijia.fragment.HJMineFragment;
import com.renrorio.huijia.ui.HJHtmlActivity;
import com.renrorio.huijia.ui.HJMineMessageActivity;
import com.renrorio.huijia.ui.HJMineOrderActivity;
import com.renrorio.huijia.ui.HJMineWalletActivity;
import com.renrorio.huijia.ui.HJOrderDetailActivity;
import com.renrorio.huijia.ui.base.HJMainFragmentActivity;
import com.renrorio.huijia.utils.HtmlToApp;
import com.renrorio.huijia.utils.Util;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JpushReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";

	private NotificationManager mNotificationManager;
	private Notification mInfoNotification;
	private Context mContext;
	private String url;
	private int type;
	private String order_no;
	private String data;
	private DiscoverDBdao dao;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The context is kept in a field because the notification helpers take no context
		// parameter.
		mContext = context;
		Bundle bundle = intent.getExtras();
		dao = new DiscoverDBdao(context);

		Log.d(TAG,
				"[MyReceiver] onReceive - " + intent.getAction() + ", extras: "
						+ printBundle(bundle));

		SharedPreferences mSp = context.getSharedPreferences("config",Context.MODE_PRIVATE);

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle
					.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {

			// This local holds the raw message and shadows the field of the same name; that field
			// receives only the JSON "data" value below.
			String data = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			String current = Util.getCurrentActivity(mContext);
			try {
				JSONObject dJsonObject = NBSJSONObjectInstrumentation.init(data);
				// Both type and content are required: a missing key throws JSONException, which is
				// caught below, and nothing is shown for that message.
				String strtype = dJsonObject.getString("type");
				String strcontent = dJsonObject.getString("content");
				String strtitle = "回家吃饭";
				if (dJsonObject.has("title")) {
					strtitle = dJsonObject.getString("title");
				}

				// data and order_no are assigned only when present; otherwise the fields keep
				// whatever they held before.
				if (dJsonObject.has("data")) {
					this.data = dJsonObject.getString("data");
				}

				if (dJsonObject.has("order_no")){
					this.order_no = dJsonObject.getString("order_no");
				}

				 // type must be a numeric string; anything else throws NumberFormatException,
				 // which the JSONException catch below does not handle.
				 this.type = Integer.valueOf(strtype);

				switch (type) {

				case 0:
					showInfoMessage(strtitle, strcontent, dJsonObject);
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					// Types 1 to 5: when the order detail screen is in front, it is started again
					// with is_refresh instead of posting a notification. Otherwise types 1 to 4
					// get a notification that opens order detail, while type 5 falls to the
					// default target in notifiPIntent, the main screen.
					if (current.equals("com.renrorio.huijia.ui.HJOrderDetailActivity")) {
						Intent intent2 = new Intent(mContext,
								HJOrderDetailActivity.class);
						intent2.putExtra("is_refresh", true);
						// Starting an activity from a receiver's context needs
						// FLAG_ACTIVITY_NEW_TASK; the same holds for the other direct starts here.
						intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(intent2);
					} else {
						showInfoMessage(strtitle, strcontent, dJsonObject);
					}
					break;
				case 6:
					// Type 6 persists three pending-comment flags and then shows the comment
					// alerts on the main, mine and order screens; no notification is posted.
					SharedPreferences.Editor editor = mSp.edit();
					editor.putBoolean("have_need_comment", true);
					editor.putBoolean("have_need_comment_mine", true);
					editor.putBoolean("have_need_comment_mine_order", true);
					editor.commit();

					HJMainFragmentActivity.setOrderAlertVisble();
					HJMineFragment.setOrderAlertVisible();
					HJMineOrderActivity.setCommentAlertVisible();
					break;
				case 7:
					SharedPreferences.Editor editor2 = mSp.edit();
					editor2.putBoolean("have_new_kitchen_comment", true);
					editor2.commit();

					HJMainFragmentActivity.setMessageAlertVis();
					HJMineMessageActivity.setMessageAlertVis();
					break;
				case 11:
					// Type 11 carries a message id in data, e.g. "42". The id is compared with
					// every stored id, and only an unseen id sets have_activity, is inserted and
					// shows the discover marker, so a repeated push of 42 does nothing. A missing
					// or non-numeric data value throws NumberFormatException.
					int message_id = Integer.valueOf(this.data);
					List<Integer> msg_ids = dao.findAll();
					boolean have_id = false;
					for (int i = 0; i < msg_ids.size(); i++) {
						if (message_id == msg_ids.get(i)) {
							have_id = true;
						}
					}
					if (!have_id) {
						SharedPreferences.Editor editor4 = mSp.edit();
						editor4.putBoolean("have_activity", true);
						editor4.commit();
						dao.insert(message_id);
						HJMainFragmentActivity.setDiscoverShow();
					}
					break;
				case 22:

					showInfoMessage(strtitle, strcontent, dJsonObject);
					// The complaint flag is written after the notification, by which time
					// notifiPIntent has already set GlobalParams.goMine.
					SharedPreferences.Editor editor3 = mSp.edit();
					editor3.putBoolean("have_complain_call_back", true);
					editor3.commit();

					HJMainFragmentActivity.setComplaintAlertVis();
					break;

				case 21:
					// Type 21 opens the wallet screen at once, without a notification.
					Intent intent3 = new Intent(mContext,HJMineWalletActivity.class);
					intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent3);
					break;
				case 20:
					// Type 20 needs a url key; without it getString throws before the
					// notification, so nothing is shown. url must be set before showInfoMessage
					// because notifiPIntent reads it.
					url = dJsonObject.getString("url");

					showInfoMessage(strtitle, strcontent, dJsonObject);

					break;
				// Any other type is ignored.
				default:
					break;
				}

			} catch (JSONException e) {

			}

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle
					.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {

			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

			// 打开主界面

			Intent i = new Intent(context, HJMainFragmentActivity.class);
			// All push extras are forwarded unchanged to the main screen.
			i.putExtras(bundle);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			context.startActivity(i);

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
				.getAction())) {
			Log.d(TAG,
					"[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
							+ bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE
				.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(
					JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction()
					+ " connected state change to " + connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	/**
	 * Every notification uses id 1, so each new one replaces the one before. The title falls back
	 * to the default when the JSON title is present but empty.
	 */
	private void showInfoMessage(String title, String content, JSONObject obj) {
		clearInfoMessage();

		mNotificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);

		String ticker = title;

		if (StringUtils.isEmpty(title)) {
			ticker = "回家吃饭";
		}

		mInfoNotification = new Notification(R.drawable.icon, ticker,
				System.currentTimeMillis());
		// These settings make the notification dismiss on tap, light the LED and play the default
		// sound.
		mInfoNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		mInfoNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
		mInfoNotification.defaults = Notification.DEFAULT_SOUND;

		CharSequence contentTitle = title;
		if (StringUtils.isEmpty(title)) {
			contentTitle = "回家吃饭";
		}

		CharSequence contentText = content;
		PendingIntent contentItent = notifiPIntent(obj);
		mInfoNotification.setLatestEventInfo(mContext, contentTitle,
				contentText, contentItent);
		mNotificationManager.notify(1, mInfoNotification);
	}

	/**
	 * On the first call in an instance mNotificationManager is still null; the resulting
	 * NullPointerException is a RuntimeException and is swallowed, so showInfoMessage can go on.
	 */
	private void clearInfoMessage() {
		try {
			mNotificationManager.cancel(1);
		} catch (RuntimeException e) {
		}
	}

	/**
	 * Chooses the tap target from the type field set in onReceive. Every PendingIntent uses
	 * request code 0 with FLAG_UPDATE_CURRENT, and Android treats intents for the same component
	 * as the same PendingIntent whatever their extras. A later intent therefore rewrites the
	 * extras of an earlier one, e.g. a second order push changes the order_no an older order
	 * notification opens.
	 */
	private PendingIntent notifiPIntent(JSONObject obj) {
		PendingIntent pHoIntent;

		switch (type) {

		case 1:
		case 2:
		case 3:
		case 4:
			Intent oIntent = new Intent(mContext, HJOrderDetailActivity.class);
			oIntent.putExtra("order_no", order_no);
			oIntent.putExtra("is_finish", false);
			oIntent.putExtra("order_status", 1);
			PendingIntent pOrderIntent = PendingIntent.getActivity(mContext, 0,
					oIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			pHoIntent = pOrderIntent;
			break;
		case 0:

			Intent hoIntent = new Intent(mContext, HJMainFragmentActivity.class);
			hoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			PendingIntent pHmoeIntent = PendingIntent.getActivity(mContext, 0,
					hoIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			pHoIntent = pHmoeIntent;
			break;
		case 22:
			Intent cIntent = new Intent(mContext, HJMainFragmentActivity.class);
			// goMine is set when the notification is built, not when it is tapped.
			GlobalParams.goMine = true;
			cIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			PendingIntent cIntents = PendingIntent.getActivity(mContext, 0,
					cIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			pHoIntent = cIntents;
			break;

		case 20:

			// URLs starting with "inner" are turned into an app intent by HtmlToApp; all others
			// open HJHtmlActivity with the url as an extra.
			if(url.startsWith("inner")) {
				HtmlToApp app = new HtmlToApp(null, mContext);
				Intent intent4 = app.resolveIntentUrl(url);
				PendingIntent pintent = PendingIntent.getActivity(mContext, 0, intent4, PendingIntent.FLAG_UPDATE_CURRENT);
				pHoIntent = pintent;
			}else {
				Intent uintent = new Intent(mContext,HJHtmlActivity.class);
				uintent.putExtra("url", url);
				PendingIntent pintent = PendingIntent.getActivity(mContext, 0, uintent, PendingIntent.FLAG_UPDATE_CURRENT);
				pHoIntent = pintent;
			}

			break;


		default:
			Intent hhoIntent = new Intent(mContext, HJMainFragmentActivity.class);
			hhoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			PendingIntent pHhmoeIntent = PendingIntent.getActivity(mContext, 0,
					hhoIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			pHoIntent = pHhmoeIntent;
			break;
		}
		return pHoIntent;
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:"
						+ bundle.getInt(key));
			} else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	/**
	 * 判断应用是否在前台运行
	 */
	public boolean isRunningForeground() {
		// The app counts as foreground when the top activity's class name starts with this package
		// name, e.g. package com.renrorio.huijia with top activity
		// com.renrorio.huijia.ui.HJHtmlActivity gives true.
		String packageName = getPackageName(mContext);
		String topActivityClassName = getTopActivityName(mContext);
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

	/**
	 * 获取正在运行的Activity
	 */
	public String getTopActivityName(Context context) {
		String topActivityClassName = null;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(android.content.Context.ACTIVITY_SERVICE);
		// Only the most recent task is requested; its top activity's class name is returned, or
		// null when the list is null.
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
				.getRunningTasks(1);
		if (runningTaskInfos != null) {
			ComponentName topActivity = runningTaskInfos.get(0).topActivity;
			topActivityClassName = topActivity.getClassName();
		}
		return topActivityClassName;
	}

	/**
	 * 获取当前应用程序的包名
	 */
	public String getPackageName(Context context) {
		String packageName = context.getPackageName();
		return packageName;
	}

}
