package com.renrorio.huijia.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.oyekeji.core.OyePush;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.db.DiscoverDBdao;
import com.renrorio.huijia.fragment.HJMineFragment;
import com.renrorio.huijia.ui.activity.HJHtmlActivity;
import com.renrorio.huijia.model.eventbus.EventEntity;
import com.renrorio.huijia.ui.HJMineWalletActivity;
import com.renrorio.huijia.ui.HJOrderDetailActivity;
import com.renrorio.huijia.ui.base.HJMainFragmentActivity;
import com.renrorio.huijia.utils.HtmlToApp;
import com.renrorio.huijia.utils.Util;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OyePushReceiver extends BroadcastReceiver {
	private Context mContext;
	private NotificationManager mNotificationManager;
	private Notification mInfoNotification;
	private String TAG = "OyePushReceiver";
	private String order_no;
	private String data;
	private int type;
	private DiscoverDBdao dao;
	private String url;
	@Override
	public void onReceive(Context context, Intent intent) {
		final int PUSH_ORDER_PAY_OK = 1;
		final int PUSH_ORDER_ACCEPT = 2;
		final int PUSH_ORDER_REFUSE = 3;
		final int PUSH_ORDER_DELIVERY = 4;
		final int PUSH_COST_REPLY = 5;
		final int PUSH_NEED_COMMENT = 6;
		final int PUSH_KITCHEN_COMMENT_REPLY = 7;
		final int PUSH_NEW_ACTIVITY = 11;
		final int PUSH_HTML = 20;
		final int PUSH_PRIVTE_WALLET = 21;
		final int PUSH_COMPLAIN = 22;
		mContext = context;
		Bundle bundle = intent.getExtras();
		SharedPreferences mSp = context.getSharedPreferences("config",
				Context.MODE_PRIVATE);
		dao = new DiscoverDBdao(context);
		if (OyePush.ACTION_MESSAGE.equals(intent.getAction())) {
			String message = bundle.getString(OyePush.MESSAGE);
			if (!TextUtils.isEmpty(message)) {
				String cz = Util.getCurrentActivity(mContext);
				try {
					JSONObject jsonobj = NBSJSONObjectInstrumentation.init(message);
					if (jsonobj != null) {
						String action = jsonobj.getString("type");
						String content = jsonobj.getString("content");
						String title = "回家吃饭";
						if (jsonobj.has("title")) {
							title = jsonobj.getString("title");
						}
						if (jsonobj.has("data")) {
							data = jsonobj.getString("data");
						}
						if (jsonobj.has("order_no")) {
							order_no = jsonobj.getString("order_no");
						}
						type = Integer.valueOf(action);
						switch (type) {
						case PUSH_KITCHEN_COMMENT_REPLY: {
							Editor editor = mSp.edit();
							editor.putBoolean("have_new_kitchen_comment", true);
							editor.commit();
							HJMainFragmentActivity.setMessageAlertVis();
							EventBus.getDefault().post(new EventEntity("type_show_mine_message_alert"));
							break;
						}
						case PUSH_HTML:
							url=jsonobj.getString("url");
							showInfoMessage(title, content, jsonobj);
							break;
						case PUSH_PRIVTE_WALLET:
							Intent intent2 = new Intent(mContext,
									HJMineWalletActivity.class);
							intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mContext.startActivity(intent2);
							break;
						case PUSH_NEW_ACTIVITY:

							int id = Integer.valueOf(data);
							List<Integer> id_list = dao.findAll();
							boolean flag_id = false;
							for (int i = 0; i < id_list.size(); i++) {
								if (id == id_list.get(i)) {
									flag_id = true;
								}
							}
							if (!flag_id) {
								Editor editor = mSp.edit();
								editor.putBoolean("have_activity", true);
								editor.commit();
								dao.insert(id);
								HJMainFragmentActivity.setDiscoverShow();
							}

							break;
						case PUSH_ORDER_ACCEPT:
						case PUSH_ORDER_PAY_OK:
						case PUSH_ORDER_REFUSE:
						case PUSH_ORDER_DELIVERY:
						case PUSH_COST_REPLY:
							if (cz.equals("com.renrorio.huijia.ui.HJOrderDetailActivity")) {
								Intent rIntent = new Intent(mContext,
										HJOrderDetailActivity.class);
								rIntent.putExtra("is_refresh", true);
								rIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								mContext.startActivity(rIntent);
							} else {
								showInfoMessage(title, content, jsonobj);
							}

							break;
						case PUSH_NEED_COMMENT: {
							Editor editor = mSp.edit();
							editor.putBoolean("have_need_comment", true);
							editor.putBoolean("have_need_comment_mine", true);
							editor.putBoolean("have_need_comment_mine_order",
									true);
							editor.commit();
							HJMainFragmentActivity.setOrderAlertVisble();
							HJMineFragment.setOrderAlertVisible();
							EventBus.getDefault().post(new EventEntity("type_show_mine_order_comment_alert"));
							break;
						}
						case PUSH_COMPLAIN: {
							showInfoMessage(title, content, jsonobj);
							
							//小红点标示
							Editor editor = mSp.edit();
							editor.putBoolean("have_complain_call_back", true);
							editor.commit();
							
							HJMainFragmentActivity.setComplaintAlertVis();
							break;
						}
						case 0:
							showInfoMessage(title, content, jsonobj);
							break;
						default:
							break;
						}
					}
				} catch (JSONException e) {
					Log.e(TAG, "Failed to parse push message", e);
				}

			}

		} else if (OyePush.ACTION_NOTIFY.equals(intent.getAction())) {
			String notifyid = bundle.getString(OyePush.NOTIFY);

		}
	}

	/**
	 * 消息展示
	 */
	@SuppressWarnings("deprecation")
	private void showInfoMessage(String title, String content,
			JSONObject jsonobj) {
		this.clearInfoMessage();
		mNotificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		if (StringUtils.isEmpty(title))
			title = "回家吃饭";
		mInfoNotification = new Notification(R.drawable.icon, title,
				System.currentTimeMillis());
		mInfoNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		mInfoNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
		mInfoNotification.defaults = Notification.DEFAULT_SOUND;

		if (StringUtils.isEmpty(title))
			;
		CharSequence contentTitle = title;
		CharSequence contentText = content;
		android.app.PendingIntent contentItent = notifiPIntent(jsonobj);

		mInfoNotification.extras.putCharSequence(Notification.EXTRA_TITLE, contentTitle);
		mInfoNotification.extras.putCharSequence(Notification.EXTRA_TEXT, contentText);
		mInfoNotification.contentIntent = contentItent;

		mNotificationManager.notify(1, mInfoNotification);
	}

	/**
	 * 清理消息推送
	 */
	private void clearInfoMessage() {
		try {
			mNotificationManager.cancel(1);
		} catch (RuntimeException e) {

		}
	}

	/**
	 * 消息跳转
	 */
	private PendingIntent notifiPIntent(JSONObject jsonobj) {
		final int PUSH_ORDER_PAY_OK = 1;
		final int PUSH_ORDER_ACCEPT = 2;
		final int PUSH_ORDER_REFUSE = 3;
		final int PUSH_ORDER_DELIVERY = 4;
		final int PUSH_NEW_ACTIVITY = 11;
		final int PUSH_HTML = 20;
		final int PUSH_COMPLAIN = 22;
		PendingIntent piIntent;
		switch (type) {
		case PUSH_ORDER_ACCEPT:
		case PUSH_ORDER_PAY_OK:
		case PUSH_ORDER_REFUSE:
		case PUSH_ORDER_DELIVERY: {
			Intent oIntent = new Intent(mContext, HJOrderDetailActivity.class);
			oIntent.putExtra("order_no", order_no);
			oIntent.putExtra("is_finish", false);
			oIntent.putExtra("order_status", 1);
			PendingIntent pOrderIntent = PendingIntent.getActivity(mContext, 0,
					oIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			piIntent = pOrderIntent;
			break;
		}
		case PUSH_COMPLAIN: {
			Intent hiIntent=new Intent(mContext, HJMainFragmentActivity.class);
			GlobalParams.goMine = true;
			hiIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			piIntent = PendingIntent.getActivity(mContext, 0, hiIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			break;
		}
		case PUSH_HTML: {
			if(url.startsWith("inner")){
				HtmlToApp htmlToApp=new HtmlToApp(null, mContext);
				Intent intent=htmlToApp.resolveIntentUrl(url);
				piIntent=PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			}else{
			Intent uintent = new Intent(mContext,HJHtmlActivity.class);
			uintent.putExtra("url", url);
			piIntent = PendingIntent.getActivity(mContext, 0, uintent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			}
			break;
		}
		case PUSH_NEW_ACTIVITY:
		default: {
			Intent hoIntent = new Intent(mContext, HJMainFragmentActivity.class);
			hoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			piIntent = PendingIntent.getActivity(mContext, 0, hoIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			break;
		}
		}

		return piIntent;
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	/**
	 * 应用是否在前台
	 */
	public boolean isRunningForeground() {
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
	 * 获取栈顶的activity名称
	 */
	public String getTopActivityName(Context context) {
		String topActivityClassName = null;
		ActivityManager activityManager = (ActivityManager) (context
				.getSystemService(android.content.Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
				.getRunningTasks(1);
		if (runningTaskInfos != null) {
			ComponentName topActivity = runningTaskInfos.get(0).topActivity;
			topActivityClassName = topActivity.getClassName();
		}
		return topActivityClassName;
	}

	/**
	 * 获取app的包名
	 */
	public String getPackageName(Context context) {
		String packageName = context.getPackageName();
		return packageName;
	}

}
