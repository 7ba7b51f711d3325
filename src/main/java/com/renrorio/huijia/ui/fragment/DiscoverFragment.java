/*
 * Shows a discovery page in a WebView whose address is fetched from the server rather than fixed.
 * getUrlFromNet posts the user's token and location to the /UFind endpoint; DiscoverCallBack
 * parses the reply and hands the URL to DiscoverHandler, which records it in lastUrl and loads it.
 * Every link tapped inside the page is intercepted by the WebViewClient and opened natively or in
 * a separate HTML activity, so the WebView itself never navigates away. The no-network panel,
 * pull-to-refresh and refreshDiscover all re-run the same fetch, and the lifecycle methods pause
 * and resume the WebView along with the fragment.
 */
package com.renrorio.huijia.ui.fragment;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.collection.GrowingIO;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.ui.activity.HJHtmlActivity;
import com.renrorio.huijia.ui.activity.HJLittleTableActivity;
import com.renrorio.huijia.utils.HtmlToApp;
import com.renrorio.huijia.utils.StringUtil;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.HttpClientUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverFragment extends BaseFragment {
	
	/**
	 * Inflated once and kept for the fragment's lifetime, so the loaded page survives view
	 * recreation; see onCreateView.
	 */
	private View view;
	private RelativeLayout rlTop;
	private WebView webView;
	private LinearLayout llNoNet;
	private ProgressBar pbLoading;
	private TextView tvTitle;
	private SwipeRefreshLayout srlRefresh;
	
	/**
	 * Most recent URL from the server; empty until the first successful fetch, and reloaded first
	 * on pull-to-refresh.
	 */
	private String lastUrl;
	private static final int HANDLER_GET_URL = 0;
	/**
	 * Built with the default constructor, so it is tied to the looper of the thread that
	 * constructs the fragment, and handleMessage loads URLs there.
	 */
	private Handler mHandler = new DiscoverHandler();
	
	//js跳转帮助类
	private HtmlToApp skipUtls;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The first call builds the views, wires listeners and starts the fetch; later calls
		// return the cached view, which must first be detached from its old parent because a view
		// can have only one parent and adding it again would throw.
		if (view == null) {
			view = inflater.inflate(R.layout.ui_main_discover, null);
			init();
			setListener();
			getUrlFromNet();
		}else{
			ViewGroup parent = (ViewGroup) view.getParent();
			if(parent != null){
				parent.removeView(view);
			}
		}
		return view;
	}
	
	@SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    private void init() {
		rlTop = (RelativeLayout) view.findViewById(R.id.rlTop);
		webView = (WebView) view.findViewById(R.id.i_wv_discover_web);
		pbLoading = (ProgressBar) view.findViewById(R.id.i_pb_discover_loading);
		tvTitle = (TextView) view.findViewById(R.id.i_tv_discover_title);
		llNoNet = (LinearLayout) view.findViewById(R.id.i_ll_discover_no_net);
		srlRefresh = (SwipeRefreshLayout) view.findViewById(R.id.i_srl_discover_refresh);
		srlRefresh.setColorSchemeResources(R.color.orange);
		
		webView.setVisibility(View.VISIBLE);
		llNoNet.setVisibility(View.GONE);
		pbLoading.setVisibility(View.GONE);
		
		tvTitle.setTypeface(MainApplication.titleTf);
		
		// The helper gets no Tencent WebView, only the activity; in this class it is used only to
		// resolve the custom-scheme links caught in shouldOverrideUrlLoading.
		skipUtls = new HtmlToApp((com.tencent.smtt.sdk.WebView) null, mActivity);
		
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
		//允许js交互
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		
		WebChromeClient webChromeClient = new WebChromeClient();
		webView.setWebChromeClient(webChromeClient);
		
		// GrowingIO receives the same chrome client instance that the view was just given.
		GrowingIO.trackWebView(webView, webChromeClient);
		// 只debug时支持
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& (0 != (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
	}
	
	private void setListener() {
		llNoNet.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Retries only when a network is available; otherwise the panel stays and a toast
				// explains why.
				if (CheckNetUtils.checkNet(mActivity)) {
					getUrlFromNet();
				}else{
					showToast(getActivity(), "网络异常，请检测网络状况");
				}
			}
		});
		
		webView.setWebViewClient(new NBSWebViewClient() {
			//在该方法中，处理js交互回调
			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				// Every tap starts tagged "found"; only the generic-page branch below retags it
				// "mfound", so the flag differs only for pages opened in HJHtmlActivity.
				GlobalParams.ORDER_FROM = "found";
				// Links with the custom scheme are commands for the app rather than pages, and
				// HtmlToApp parses and dispatches them.
				if(url.contains("jskz_c_client://")){
					GlobalParams.ORDER_FROM = "found";
					//解析url,执行对应的方法
					skipUtls.resolveUrl(url);
				}else{
					// Decoding before the match lets encoded links qualify, e.g. a query
					// containing type%3D%27littletable%27 decodes to type='littletable' and opens
					// HJLittleTableActivity; the one-argument decode uses the platform default
					// charset.
					String realUrl = URLDecoder.decode(url);
					//如果是小餐桌的话，跳转原生页面
					if(realUrl.contains("type='littletable'")){
						Intent intent = new Intent(getActivity(), HJLittleTableActivity.class);
						getActivity().startActivity(intent);
					}else{
						GlobalParams.ORDER_FROM = "mfound";
						Intent intent = new Intent(getActivity(), HJHtmlActivity.class);
						intent.putExtra("url", realUrl);
						getActivity().startActivity(intent);
					}
				}
				// Returning true for every URL keeps the WebView on the discovery page, since each
				// link is handled by one of the branches above.
				return true;
			}
		});
		
		srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// Reloads the current page at once when one is known, then also asks the server
				// for a possibly new URL, which is loaded again when it arrives.
				if (!StringUtil.isEmpty(lastUrl)) {
					webView.loadUrl(lastUrl);
				}
				getUrlFromNet();
			}
		});
	}
	
    class DiscoverCallBack implements HttpCallBack{

        @Override
        public void onCallStart() {

        }

        @Override
        public void onSuccess(String responseInfo) {
            // The refresh spinner stops on every outcome, here and in onFailure.
            srlRefresh.setRefreshing(false);
            try {
                JSONObject object = NBSJSONObjectInstrumentation.init(responseInfo);
                int code = object.getInt("code"); 
                String str = object.getString("msg"); 
                // Only code 0 carries data.url; any other code shows the no-network panel and
                // toasts the server's msg.
                if(code == 0){
                    JSONObject data = (JSONObject) object.get("data");
                    String url = data.getString("url");
                    Message msg = new Message();
                    msg.what = HANDLER_GET_URL;
                    msg.obj = url;
                    // The URL goes through mHandler instead of being loaded here, so loadUrl runs
                    // in handleMessage on the handler's looper.
                    mHandler.sendMessage(msg);
                }else{
                    llNoNet.setVisibility(View.VISIBLE);
                    pbLoading.setVisibility(View.GONE);
                    showToast(getActivity(), str);
                }
            } catch (JSONException e) {
                // A malformed body, or a missing code, msg, data or url field, falls back to the
                // same no-network state as a transport failure.
                llNoNet.setVisibility(View.VISIBLE);
                pbLoading.setVisibility(View.GONE);
                showToast(getActivity(), "网络异常，请检测网络状况");
            }

        }

        @Override
        public void onLoading(float progress) {
        }

        @Override
        public void onFailure(Exception e, String errMsg) {
            srlRefresh.setRefreshing(false);
            llNoNet.setVisibility(View.VISIBLE);
            pbLoading.setVisibility(View.GONE);
            showToast(getActivity(), "网络异常，请检测网络状况");
        }
        
    }
    
    class DiscoverHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case HANDLER_GET_URL:
                // lastUrl is updated before loading so that pull-to-refresh can reload this page.
                lastUrl = (String) msg.obj;
                webView.loadUrl(lastUrl);
                break;

            default:
                break;
            }
        }
        
    }
    
    private void getUrlFromNet() {
        // With no network no request is sent and the views switch to the no-network panel, whose
        // click handler retries.
        if (CheckNetUtils.checkNet(mActivity)) {
            srlRefresh.setVisibility(View.VISIBLE);
            boolean is_login = mSp.getBoolean("is_login", false);
            llNoNet.setVisibility(View.GONE);
            HttpClientUtils client = HttpClientUtils.getInstance();
            DiscoverCallBack callback = new DiscoverCallBack();
            Map<String,String> params = new HashMap<String,String>();
            // 已经登陆
            if (is_login) {
                String utoken = mSp.getString("uToken", "");
                params.put("utoken", utoken); 
            } else {
                params.put("utoken", ""); 
            }
            params.put("coordinate", GlobalParams.USER_LOCATION);
            client.sendPost(ConstantValues.SERVER_ADDRESS + "/UFind", params, callback);
        }else{
            llNoNet.setVisibility(View.VISIBLE);
            srlRefresh.setVisibility(View.GONE);
            pbLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    	super.setUserVisibleHint(isVisibleToUser);
    	// Reflection calls WebView onResume or onPause; any failure is swallowed, including the
    	// NullPointerException when this hint arrives before onCreateView has set webView.
    	try {
            if (isVisibleToUser) {
                webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
            } else {
                webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
            }
        } catch (Exception e) {
        }
    }
	
	@Override
	public void onResume() {
		// Page statistics start here and end in onPause with onPageEnd under the same page name.
		HJClickAgent.onPageStart("HJDiscoverFragment");
		super.onResume();
		try {//使WebView可以及时的刷新页面
            webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
        } catch (Exception e) {
        }
	}
	
	@Override
	public void onPause() {
		HJClickAgent.onPageEnd("HJDiscoverFragment");
		super.onPause();
		try {
            webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
        } catch (Exception e) {
        }
	}

    /**
     * Lets the host re-fetch the discovery URL; same path as pull-to-refresh but without reloading
     * lastUrl first.
     */
    public void refreshDiscover() {
        getUrlFromNet();
    }
}
