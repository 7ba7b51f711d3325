/*
 * Hosts the three main tabs (home, discover, mine) in a pager that cannot be swiped and is driven
 * by bottom tab buttons. On creation it sends two requests, a version check and a server-time
 * sync. Both answer through one callback class, whose request code picks the handler. Views and
 * the fragment list are static so that public static helpers can switch tabs, show red-dot alerts
 * or call into the fragments. Those helpers rely on fragment indexes 0, 1 and 2 set by the add
 * order in initViews. Red-dot visibility also follows SharedPreferences flags that are re-read on
 * every resume.
 */
package com.renrorio.huijia.ui.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.renrorio.huijia.R;
import com.renrorio.huijia.adapter.FragmentAdapter;
import com.renrorio.huijia.bean.ServerTimeResponse;
import com.renrorio.huijia.bean.VersionResponse;
import com.renrorio.huijia.custom.NoScrollViewPager;
import com.renrorio.huijia.fragment.HJDiscoverFragmet;
import com.renrorio.huijia.fragment.HJHomeFragment;
import com.renrorio.huijia.fragment.HJMineFragment;
import com.renrorio.huijia.http.HttpClientUtils;
import com.renrorio.huijia.http.NetworkUtils;
import com.renrorio.huijia.http.callback.RequestCallback;
import com.renrorio.huijia.service.GetSplashImageService;
import com.renrorio.huijia.utils.GetDeviceMsg;
import com.renrorio.huijia.utils.PageTracker;
import com.renrorio.huijia.utils.stats.StatsAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class HJMainFragmentActivity extends FragmentActivity implements
        View.OnClickListener {

    /**
     * Static views are shared with the static helpers below; they are assigned in initViews and
     * cleared in onDestroy.
     */
    private static NoScrollViewPager viewPager;// 页卡内容
    // Tab切换布局Item
    private static LinearLayout homeTab, discoverTab, mineTab;
    // Tab图标
    private static ImageView homeIcon, discoverIcon, mineIcon,
            discoverAlert, mineAlert;
    // Tab文字
    private TextView homeLabel, discoverLabel, mineLabel;
    // Tab页面列表
    private static List<Fragment> fragmentList = new ArrayList<Fragment>();

    private Toast toast;
    public HttpClientUtils httpClient;
    public SharedPreferences preferences;
    public PageTracker pageTracker;
    private GetDeviceMsg deviceMsg;
    public Typeface fontMain, fontLabel;
    /**
     * Set by the first back press and reset by a timer 2 seconds later; a second press while it is
     * set finishes the activity.
     */
    static Boolean exitPending = false;
    /**
     * Order matters: initViews must come first because initPager needs fragmentList and viewPager,
     * and the two requests need deviceMsg and httpClient.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_main_activity_base);
        initViews();
        initPager();
        bindClickListeners();
        checkVersion();
        syncServerTime();
    }

    private void initViews() {
        // The typefaces are public fields so other code holding this activity can reuse them; the
        // tab labels here use fontLabel.
        fontMain = Typeface.createFromAsset(getAssets(), "fonts/FZLTHJW.TTF");
        fontLabel = Typeface.createFromAsset(getAssets(), "fonts/FZLTXHJW.TTF");
        startService(new Intent(this, GetSplashImageService.class));
        // Replaces the static list with a fresh one, so fragments from an earlier instance are not
        // reused by this pager.
        fragmentList = new ArrayList<Fragment>();
        HJHomeFragment homeFragment = new HJHomeFragment();
        HJDiscoverFragmet discoverFragment = new HJDiscoverFragmet();
        HJMineFragment mineFragment = new HJMineFragment();
        fragmentList.add(homeFragment);
        fragmentList.add(discoverFragment);
        fragmentList.add(mineFragment);
        httpClient = HttpClientUtils.getInstance(this);
        deviceMsg = new GetDeviceMsg(this);
        preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        viewPager = (NoScrollViewPager) findViewById(R.id.i_vp_main_show);
        // With swiping off, tabs change only through the bottom buttons or the static goto
        // helpers.
        viewPager.setCanScroll(false);
        homeTab = (LinearLayout) findViewById(R.id.i_ll_main_home);
        discoverTab = (LinearLayout) findViewById(R.id.i_ll_main_discover);
        mineTab = (LinearLayout) findViewById(R.id.i_ll_main_mine);
        homeIcon = (ImageView) findViewById(R.id.i_iv_main_home);
        discoverIcon = (ImageView) findViewById(R.id.i_iv_main_discover);
        mineIcon = (ImageView) findViewById(R.id.i_iv_main_mine);
        homeLabel = (TextView) findViewById(R.id.i_tv_main_home);
        discoverLabel = (TextView) findViewById(R.id.i_tv_main_discover);
        mineLabel = (TextView) findViewById(R.id.i_tv_main_mine);
        homeLabel.setTypeface(fontLabel);
        discoverLabel.setTypeface(fontLabel);
        mineLabel.setTypeface(fontLabel);
        discoverAlert = (ImageView) findViewById(R.id.i_iv_main_discover_alert);
        mineAlert = (ImageView) findViewById(R.id.i_iv_main_mine_alert);
        // Home starts selected to match the pager's default item 0.
        homeTab.setSelected(true);
        discoverTab.setSelected(false);
        mineTab.setSelected(false);
    }

    private void initPager() {
        FragmentAdapter adapter = new FragmentAdapter(
                getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
    }

    private void bindClickListeners() {
        homeTab.setOnClickListener(this);
        discoverTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);


    }

    /*
     * 底部Tab的点击操作
     */
    @Override
    public void onClick(View v) {
        // Each tab branch creates a PageTracker named for its page and calls getShowDialog. It
        // then switches the pager without animation and updates the selected state of all three
        // tabs. The guard skips everything once onDestroy has nulled the statics.
        switch (v.getId()) {
			case R.id.i_ll_main_home://推荐
			if (viewPager != null && fragmentList != null
					&& fragmentList.size() > 0) {
				pageTracker = new PageTracker(this,
						"HomePage", "", "", "",
						"", "", "", "");
				pageTracker.getShowDialog();
				viewPager.setCurrentItem(0, false);
				homeTab.setSelected(true);
				discoverTab.setSelected(false);
				mineTab.setSelected(false);
			}
			break;
		case R.id.i_ll_main_discover:// 动态
			// "Discover" is logged on every tap, but "DiscoverClick" only when the guard passes
			// and the tab actually switches.
			StatsAgent.onEvent(HJMainFragmentActivity.this,"Discover");
			if (viewPager != null && fragmentList != null
					&& fragmentList.size() > 0) {
				StatsAgent.onEvent(HJMainFragmentActivity.this,"DiscoverClick");
				pageTracker = new PageTracker(this,
						"FoundPage", "", "", "",
						"", "", "", "");
				pageTracker.getShowDialog();
				viewPager.setCurrentItem(1, false);
				homeTab.setSelected(false);
				discoverTab.setSelected(true);
				mineTab.setSelected(false);
				// Opening discover clears have_activity and hides its red dot, so onResume keeps
				// the dot hidden until something sets the flag again.
				Editor edit = preferences.edit();
				edit.putBoolean("have_activity", false);
				edit.commit();
				discoverAlert.setVisibility(View.GONE);
			}
			break;
		case R.id.i_ll_main_mine:// 我的
			StatsAgent.onEvent(HJMainFragmentActivity.this,"HomeMine");
			if (viewPager != null && fragmentList != null
					&& fragmentList.size() > 0) {
				StatsAgent.onEvent(HJMainFragmentActivity.this,"MineClick");
				pageTracker = new PageTracker(this,
						"MyPage", "", "", "",
						"", "", "", "");
				pageTracker.getShowDialog();
				viewPager.setCurrentItem(2, false);
				homeTab.setSelected(false);
				discoverTab.setSelected(false);
				mineTab.setSelected(true);
				// Only these two flags decide the mine dot here; onResume additionally checks
				// have_new_version.
				boolean have_new_kitchen_comment = preferences
						.getBoolean("have_new_kitchen_comment", false);

				boolean have_need_comment_mine_order = preferences
						.getBoolean("have_need_comment_mine_order", false);
				if (have_new_kitchen_comment
						|| have_need_comment_mine_order) {
					mineAlert.setVisibility(View.VISIBLE);
				} else {
					mineAlert.setVisibility(View.GONE);
				}
			}
			break;
		default:
			break;
		}
	}

    /**
     * @Description:同步服务器时间
     */
    private void syncServerTime() {
        // With no network the request is skipped and GlobalData.serverTimeOffset keeps its
        // previous value.
        boolean checkNetWork = NetworkUtils.checkNet(this);
        if (checkNetWork) {
            ServerResponseCallback responseCallback = new ServerResponseCallback();
            // Request code 1 routes the response to getNowTimeOk.
            responseCallback.setCount(1);
            String url = "https://user.mapi.jiashuangkuaizi.com/Public/syncTime";
            httpClient.sendPost(url, responseCallback);
        }
    }

	/**
	 * Reuses one Toast so a new message replaces the visible text instead of queueing another
	 * toast.
	 */
	public void showToast(String msg) {
		if (toast == null)
			toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		else {
			toast.setText(msg);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	public void cancelToast() {
		if (toast != null) {
			toast.cancel();
		}
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back presses go to handleBackKey; every key, back included, returns false.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			handleBackKey();
			break;
		}
		return false;
	}

    /**
     * One callback class serves both requests. setCount stores the request code (0 for version
     * check, 1 for time sync) that onSuccess switches on, so it must be called before sending.
     * Failure, progress and start events are ignored.
     */
    class ServerResponseCallback implements RequestCallback {
        private int requestCode;
        public void setCount(int requestCode) {
            this.requestCode = requestCode;
        }
        @Override
        public void onSuccess(String result) {
            switch (requestCode) {
                case 1:
                    getNowTimeOk(result);
                    break;
                case 0:
                    getNewVersionData(result);
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {

        }

        @Override
        public void onFailure(com.lidroid.xutils.d.c_2 error, String msg) {


        }

        @Override
        public void onCallStart() {

        }
    }

    /**
     * 处理服务器返回数据
     *
     */
    public void getNowTimeOk(String result) {
        // Only a response with code 0 updates the offset. The offset is server seconds minus
        // device seconds: for example, a server stamp of 1000100 against a device value of 1000000
        // stores +100 in GlobalData.
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                ServerTimeResponse nowTime = JSON.parseObject(result, ServerTimeResponse.class);
                String server_timestamp = nowTime.getData()
                        .getServer_timestamp();
                int serverTimestamp = Integer.valueOf(server_timestamp);
                // Device milliseconds are divided by 1000 to get whole seconds before the
                // subtraction.
                int nowTimestamp = (int) (System.currentTimeMillis() / 1000);
                com.renrorio.huijia.GlobalData.serverTimeOffset = (serverTimestamp - nowTimestamp);// 时间差
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

	/**
	 * @Description:处理服务器返回数据
	 */
	public void getNewVersionData(String result) {
		// Code 0 clears have_new_version and hides the option dot, code 4 offers an optional
		// update, and code 100 forces one. Any other code changes nothing. A missing "code" or
		// "msg" field throws JSONException, which shows the no-network toast.
		try {
			JSONObject jb = new JSONObject(result);
			int code = jb.getInt("code");
			String msg = jb.getString("msg");
			if (code == 0) {
				Editor edit = preferences.edit();
				edit.putBoolean("have_new_version", false);
				edit.commit();
				setOptionAlertGone();
			} else if (code == 4) {// version 非必须更新
				Editor edit = preferences.edit();
				edit.putBoolean("have_new_version", true);
				edit.commit();
				setOptionAlertVis();
				final VersionResponse hj = JSON
						.parseObject(result, VersionResponse.class);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						HJMainFragmentActivity.this);
				builder.setCancelable(false);
				builder.setTitle("检测到新版本");
				// 不是必须的显示
				builder.setMessage("版本号： " + hj.getData().getVersion()
						+ "\n\n更新内容： " + hj.getData().getDescription());
				builder.setNegativeButton("不更新", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				// Update opens the download URL, then System.exit(0) ends the whole process rather
				// than just this activity.
				builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String url = hj.getData().getUrl();
						openUrl(url);
						dialog.dismiss();
						System.exit(0);
					}
				});
				builder.show();
			} else if (code == 100) { // 必须更新
				Editor edit = preferences.edit();
				edit.putBoolean("have_new_version", true);
				edit.commit();
				setOptionAlertVis();
				final VersionResponse hj = JSON
						.parseObject(result, VersionResponse.class);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						HJMainFragmentActivity.this);
				builder.setCancelable(false);
				builder.setTitle("检测到新版本");
				builder.setMessage("版本号： " + hj.getData().getVersion()
						+ "\n\n更新内容： " + hj.getData().getDescription());
				builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
				builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String url = hj.getData().getUrl();
						openUrl(url);
						dialog.dismiss();
						finish();
					}
				});
				builder.show();
			}
		} catch (JSONException e) {
			showToast(HJMainFragmentActivity.this.getString(R.string.s_no_net));
		}
	}

    /**
     * @Description:检查新版本
     */
    private void checkVersion() {
        // Sends type, version name and platform; request code 0 routes the response to
        // getNewVersionData.
        boolean checkNetWork = NetworkUtils.checkNet(this);
        if (checkNetWork) {
            ServerResponseCallback responseCallback = new ServerResponseCallback();
            responseCallback.setCount(0);
            String url = "https://user.mapi.jiashuangkuaizi.com/Public/checkInfo";
            Map<String, String> map = new HashMap<String, String>();
            map.put("type", "user");
            map.put("_version", deviceMsg.getVersionName());
            map.put("_platform", "android");
            httpClient.sendPost(url, map, responseCallback);
        }
    }

	/**
	 * @Description : 打开网页
	 */
	final void openUrl(String url) {
		// ACTION_VIEW lets the system choose an app to open the URI.
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	/**
	 * The Timer runs on its own thread; after 2000 ms it clears the flag and cancels itself so
	 * that thread ends. Presses 1.5 s apart exit, while presses 2.5 s apart just show the hint
	 * again.
	 */
	private void handleBackKey() {
		if (exitPending) {
			finish();
		} else {
			exitPending = true;
			Toast.makeText(HJMainFragmentActivity.this, "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			final Timer timer = new Timer();
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					exitPending = false;
					timer.cancel();
				}
			};
			timer.schedule(task, 2000);
		}

	}
    /** 设置动态出现红图标 **/
    public static void setDiscoverShow(){
        // The null check makes this a no-op after onDestroy has cleared the statics.
        if (discoverAlert != null)
            discoverAlert.setVisibility(View.VISIBLE);
    }
    /** 设置动态列表刷新 **/
    public static void setDiscoverRefresh(){
        // Casts index 1 to the discover fragment and asks it to reload its list.
        if (fragmentList != null && fragmentList.size() > 0) {
            HJDiscoverFragmet discoverFragmet = (HJDiscoverFragmet) fragmentList
                    .get(1);
            discoverFragmet.refreshDiscover();
        }
    }

    /** 我的 订单红点显示 **/
    public static void setOrderAlertVisble() {

        // Shows the order dot inside the mine fragment (index 2) and also the dot on the mine tab
        // itself.
        if (fragmentList != null && fragmentList.size() > 0) {
            HJMineFragment reportFragment = (HJMineFragment) fragmentList
                    .get(2);
            reportFragment.setOrderAlertVisible();
            mineAlert.setVisibility(View.VISIBLE);
        }
    }

	/** 我的 设置项红点显示 **/
	public static void setOptionAlertVis() {

		if (fragmentList != null && fragmentList.size() > 0) {
			HJMineFragment reportFragment = (HJMineFragment) fragmentList
					.get(2);
			reportFragment.setOptionAlertVisible();
			mineAlert.setVisibility(View.VISIBLE);
		}
	}

	/** 我的 设置项红点隐藏 **/
	public static void setOptionAlertGone() {

		// Hides only the option dot inside the mine fragment; the tab's mineAlert keeps its
		// current visibility.
		if (fragmentList != null && fragmentList.size() > 0) {
			HJMineFragment reportFragment = (HJMineFragment) fragmentList
					.get(2);
			reportFragment.setOptionAlertGone();

		}
	}
    /** 消息模块 红点显示 **/
    public static void setMessageAlertVis() {

        if (fragmentList != null && fragmentList.size() > 0) {
            HJMineFragment reportFragment = (HJMineFragment) fragmentList.get(2);
            reportFragment.setMessageAlertVisible();
            mineAlert.setVisibility(View.VISIBLE);
        }
    }

	/** 我的 投诉回复红点显示 **/
	public static void setComplaintAlertVis() {

		if (fragmentList != null && fragmentList.size() > 0) {
			HJMineFragment reportFragment = (HJMineFragment) fragmentList.get(2);
			reportFragment.setComplaintAlertVisible();
			mineAlert.setVisibility(View.VISIBLE);
		}
	}

	/** 设置fragment后退主页 **/
	public static void setGotoMain() {
		// All four views are checked, so a call after onDestroy does nothing.
		if (viewPager != null && homeTab != null
				&& discoverTab != null && mineTab != null) {
			viewPager.setCurrentItem(0, false);
			homeTab.setSelected(true);
			discoverTab.setSelected(false);
			mineTab.setSelected(false);
		}
	}

	/** 设置fragment进入发现 **/
	public static void setGotoDiscover() {
		if (viewPager != null && homeTab != null
				&& discoverTab != null && mineTab != null) {
			viewPager.setCurrentItem(1, false);
			homeTab.setSelected(false);
			discoverTab.setSelected(true);
			mineTab.setSelected(false);
		}
	}

	/** 设置fragment进入我的 **/
	public static void setGotoMine() {
		if (viewPager != null && homeTab != null && discoverTab != null && mineTab != null) {
			viewPager.setCurrentItem(2, false);
			 homeTab.setSelected(false);
			 discoverTab.setSelected(false);
			 mineTab.setSelected(true);
		}
	}

	@Override
	protected void onResume() {
		StatsAgent.onResume(HJMainFragmentActivity.this);
		// When logged out, only the mine dot is hidden and the discover dot keeps its current
		// state. The mine dot also lights for a pending new version.
		boolean isLogin = preferences.getBoolean("is_login", false);
        if (isLogin) {
            boolean have_new_kitchen_comment = preferences
                    .getBoolean("have_new_kitchen_comment", false);
            boolean have_need_comment_mine = preferences.getBoolean(
                    "have_need_comment_mine", false);
            boolean have_need_comment_mine_order = preferences
                    .getBoolean("have_need_comment_mine_order", false);
            boolean have_activity = preferences.getBoolean("have_activity",
                    false);
            if (have_new_kitchen_comment || have_need_comment_mine_order
                    || preferences.getBoolean("have_new_version", false)) {
                mineAlert.setVisibility(View.VISIBLE);
            } else {
                mineAlert.setVisibility(View.GONE);
            }
            if (have_activity) {
                discoverAlert.setVisibility(View.VISIBLE);
            } else {
                discoverAlert.setVisibility(View.GONE);
            }

        } else {
            mineAlert.setVisibility(View.GONE);
        }
        super.onResume();
    }

	@Override
	protected void onPause() {
		StatsAgent.onPause(HJMainFragmentActivity.this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Statics are cleared only if mineAlert was inflated by this instance. If a newer instance
		// has already replaced them, its views and fragments are left in place.
		if (mineAlert != null && mineAlert.getContext() == this) {
			viewPager = null;
			homeTab = null;
			discoverTab = null;
			mineTab = null;
			homeIcon = null;
			discoverIcon = null;
			mineIcon = null;
			discoverAlert = null;
			mineAlert = null;
			fragmentList = null;
		}
		super.onDestroy();
	}

}
