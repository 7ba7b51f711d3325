/*
 * Fragment for the discover tab that asks a server for a page URL and shows that page in an
 * embedded WebView. onCreateView builds the view once, then runs init, setListener and
 * getUrlFromNet in that order, since the listeners and the fetch use the views that init looks up.
 * getUrlFromNet posts the user token and location, and DiscoverCallBack parses the reply. On code
 * 0 the callback hands the URL to DiscoverHandler, which loads it; failures show the no-network
 * panel instead. Pull-to-refresh, a tap on that panel and refreshDiscover all run the same fetch
 * again. Taps on links inside the page never navigate the WebView itself; they open other
 * activities.
 */
package com.renrorio.huijia.fragment;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.HJApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.http.CheckNetUtils;
import com.renrorio.huijia.http.HttpClientUtils;
import com.renrorio.huijia.http.i.HttpCallBack;
import com.renrorio.huijia.ui.activity.HJHtmlActivity;
import com.renrorio.huijia.ui.activity.HJLittleTableActivity;
import com.renrorio.huijia.utils.HtmlToApp;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现页面Fragment
 */
public class HJDiscoverFragmet extends HJBaseFragment {
	// Views
	private View view;
	private RelativeLayout rlTop;
	private WebView webView;
	private ProgressBar pbLoading;
	private TextView tvTitle;
	private LinearLayout llNoNet;
	private SwipeRefreshLayout srlRefresh;
	// Vars
	private HtmlToApp skipUtls;
	// Handler
	private Handler mHandler = new DiscoverHandler();
	/**
	 * The what code for messages that carry a URL for DiscoverHandler to load into the WebView.
	 */
	private static final int HANDLER_GET_URL = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated view is cached across calls. On reuse it is detached from its old parent
		// first, because a view with a parent cannot be added to a new container.
		if (view == null) {

			view = View.inflate(mActivity, R.layout.ui_main_discover, null);
			init();
			setListener();
			getUrlFromNet();

		} else {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		}

		return view;
	}

	/**
	 * 实例化
	 */
	private void init() {

		rlTop = (RelativeLayout) view.findViewById(R.id.rlTop);
		webView = (WebView) view.findViewById(R.id.i_wv_discover_web);
		pbLoading = (ProgressBar) view.findViewById(R.id.i_pb_discover_loading);
		tvTitle = (TextView) view.findViewById(R.id.i_tv_discover_title);
		llNoNet = (LinearLayout) view.findViewById(R.id.i_ll_discover_no_net);
		srlRefresh = (SwipeRefreshLayout) view
				.findViewById(R.id.i_srl_discover_refresh);

		// 刷新颜色
		srlRefresh.setColorScheme(R.color.c_home_city_font, R.color.c_main_back,
				R.color.c_home_city_font, R.color.c_main_back);
		// 布局设置
		webView.setVisibility(View.VISIBLE);
		llNoNet.setVisibility(View.GONE);
		pbLoading.setVisibility(View.GONE);
		tvTitle.setTypeface(HJApplication.titleTf);
		// 辅助操作
		skipUtls = new HtmlToApp((com.tencent.smtt.sdk.WebView) null, mActivity);

		// 设置滚动条的样式
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.setWebChromeClient(new WebChromeClient());
		
		// setWebContentsDebuggingEnabled exists only from API 19. It is turned on only when the
		// app's flags include FLAG_DEBUGGABLE, so that the masked value is non-zero.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			ApplicationInfo info = getActivity().getApplicationInfo();
			int flag = info.flags;
			flag &= ApplicationInfo.FLAG_DEBUGGABLE;
			if (0 != flag) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
		}
	}

	/**
	 * 设置监听
	 */
	private void setListener() {

		llNoNet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// 无网络检测
				if (CheckNetUtils.checkNet(mActivity)) {
					getUrlFromNet();
				} else {
					showToast("网络异常，请检测网络状况");
				}
			}
		});

		// 为WebView做监听操作
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links with this scheme go to the HtmlToApp helper. Because the method returns
				// true for every URL, the WebView keeps showing the discover page and never
				// follows a link itself.
				if (url.contains("jskz_c_client://")) {
					skipUtls.resolveUrl(url);
				} else {
					// The URL is decoded before matching, so a percent-encoded quote such as %27
					// becomes ' and "type='littletable'" can still match.
					String urlstr = URLDecoder.decode(url);
					if (urlstr.contains("type='littletable'")) {
						Intent intent = new Intent(mActivity,
								HJLittleTableActivity.class);
						startActivity(intent);
					} else {
						Intent intent = new Intent(mActivity,
								HJHtmlActivity.class);
						intent.putExtra("url", urlstr);
						startActivity(intent);
					}
				}
				return true;
			}

		});

		// 下拉刷新监听
		srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				getUrlFromNet();
			}
		});
	}

	/**
	 * 从网络获取地址
	 */
	private void getUrlFromNet() {

		if (CheckNetUtils.checkNet(mActivity)) {

			srlRefresh.setVisibility(View.VISIBLE);

			// Without a login, utoken is sent as an empty string, so the request always contains
			// that key.
			boolean is_login = mSp.getBoolean("is_login", false);
			llNoNet.setVisibility(View.GONE);

			String send_url = "https://user.mapi.service.example/UFind";

			// 发送请求
			HttpClientUtils client = HttpClientUtils.getInstance();
			DiscoverCallBack callBack = new DiscoverCallBack();
			Map<String, String> params = new HashMap<String, String>();
			if (is_login) {
				String utoken = mSp.getString("uToken", "");
				params.put("utoken", utoken);
			} else {
				params.put("utoken", "");
			}
			// 添加位置信息 -- coordinate
			params.put("coordinate", GlobalParams.USER_LOCATION);
			// The response arrives asynchronously in DiscoverCallBack, not on return from this
			// call.
			client.sendPost(send_url, params, callBack);

		} else {
			// With no network, the refresh layout is hidden and the panel is shown; a tap on the
			// panel runs this check again.
			llNoNet.setVisibility(View.VISIBLE);
			srlRefresh.setVisibility(View.GONE);
			pbLoading.setVisibility(View.GONE);
		}
	}

	/**
	 * 页面可见性切换时恢复或暂停WebView
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The WebView's onResume and onPause are called by reflection, and any exception is
		// ignored. If this runs before onCreateView, webView is still null, and that exception is
		// swallowed as well.
		try {
			if (isVisibleToUser) {
				webView.getClass().getMethod("onResume").invoke(webView,
						(Object[]) null);
			} else {
				webView.getClass().getMethod("onPause").invoke(webView,
						(Object[]) null);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 页面统计
	 */
	@Override
	public void onResume() {
		// Page-start and page-end statistics wrap the fragment's visible period, alongside
		// resuming and pausing the WebView.
		HJClickAgent.onPageStart("HJDiscoverFragment");
		super.onResume();

		try {
			webView.getClass().getMethod("onResume").invoke(webView,
					(Object[]) null);
		} catch (Exception e) {
		}
	}

	/**
	 * 页面统计
	 */
	@Override
	public void onPause() {
		HJClickAgent.onPageEnd("HJDiscoverFragment");
		super.onPause();
		try {
			webView.getClass().getMethod("onPause").invoke(webView,
					(Object[]) null);
		} catch (Exception e) {
		}
	}

	/**
	 * 刷新发现页面
	 */
	public void refreshDiscover() {
		getUrlFromNet();
	}

	/**
	 * 回调方法，获取url
	 * 
	 */
	class DiscoverCallBack implements HttpCallBack {

		@Override
		public void onCallStart() {}

		@Override
		public void onLoading(float total) {}

		@Override
		public void onSuccess(String t) {
			// Stops the refresh spinner before parsing, so it ends whatever the reply contains.
			srlRefresh.setRefreshing(false);
			try {
				JSONObject job = NBSJSONObjectInstrumentation.init(t);
				int code = job.getInt("code");
				String msg = job.getString("msg");
				if (code == 0) {
					JSONObject objData = (JSONObject) job.get("data");
					String url = objData.getString("url");
					// 发送到Handler进行处理
					Message msgMessage = new Message();
					msgMessage.what = HANDLER_GET_URL;
					msgMessage.obj = url;
					mHandler.sendMessage(msgMessage);
				} else {
					llNoNet.setVisibility(View.VISIBLE);
					pbLoading.setVisibility(View.GONE);
					showToast(msg);
				}
			} catch (JSONException e) {
				llNoNet.setVisibility(View.VISIBLE);
				pbLoading.setVisibility(View.GONE);
				showToast("网络异常，请检测网络状况");
			}

		}

		@Override
		public void onFailure(Exception error, String msg) {
			// A failed request leaves the WebView as it was and shows the no-network panel, from
			// which the user can retry.
			srlRefresh.setRefreshing(false);
			llNoNet.setVisibility(View.VISIBLE);
			pbLoading.setVisibility(View.GONE);

			showToast("网络异常，请检测网络状况");
		}

	}

	/**
	 * 发现页面Handler
	 * 
	 */
	class DiscoverHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// Only HANDLER_GET_URL is handled; any other what code is ignored.
			switch (msg.what) {
			case HANDLER_GET_URL:
				webView.loadUrl((String) msg.obj);
				break;

			default:
				break;
			}
		}

	}

}
