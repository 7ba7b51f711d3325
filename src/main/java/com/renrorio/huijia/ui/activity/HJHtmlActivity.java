/*
 * Hosts a web page given by the intent's "url" extra and turns the page's links into native
 * actions: share requests, login screens, kitchen detail, payment-method lookup and calls or
 * texts. Every navigation goes through shouldOverrideUrlLoading, which either handles the link
 * itself or pushes a title and reloads through loadurl, so the header title follows a stack kept
 * in step with the WebView history. Share data arrives from URL parameters, from links the page
 * fires or from a server request, and is cached per title in shares so that going back can bring
 * back the right share button. Results of file pickers and login screens are handed back to the
 * page through WebView callbacks and javascript: URLs.
 */
package com.renrorio.huijia.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.collection.GrowingIO;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.MainApplication;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.PayMethod;
import com.renrorio.huijia.model.PayMethodData;
import com.renrorio.huijia.model.Share;
import com.renrorio.huijia.model.ShareData;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.HtmlToApp;
import com.renrorio.huijia.utils.ShareUtils;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;
import com.renrorio.huijia.utils.statistics.HJClickAgent;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * html页面
 */
public class HJHtmlActivity extends BaseActivity<SingleControl> {
    private static final String TAG = "HtmlActivity";

    /**
     * Request codes passed to startActivityForResult by the two file chooser methods and matched
     * again in onActivityResult to pick which upload callback receives the result.
     */
    private static final int FILECHOOSER_RESULTCODE = 4;
    private static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5;
    private static final int TAKE_CAMERA = 1000;
    private static final int SELECT_PICTURE = 2000;

    /**
     * Values of Message.what that handleMessage checks to pick a toast after a share attempt.
     */
    private static final int HANDLER_SHARE_OK = 0;
    private static final int HANDLER_SHARE_ERROR = 2;
    private static final int HANDLER_SHARE_CANCEL = 3;
    /**
     * Result codes a login screen returns; onActivityResult turns them into a call of the page's
     * login callback with status 0 or 1.
     */
    private static final int LOGIN_OK = 301;
    private static final int LOGIN_FAIL = 302;

    /**
     * Request codes for login screens; PSW_LOGIN_ACTIVITY is also reused as this activity's own
     * result code when it finishes.
     */
    private static final int CODE_LOGIN_ACTIVITY = 300;
    private static final int PSW_LOGIN_ACTIVITY = 400;

    /**
     * Start address read from the intent in getIntentUrl and loaded once in initWebView.
     */
    private String url;
    private View viewShare;
    private WebView wvShow;
    private PopupWindow pwShare;
    private LinearLayout llBack;
    private TextView tvTitle, tvShareCancel;
    private ImageView ivQQ, ivQQzone, ivWx, ivFriend, ivWeibo, ivShare;
    private ProgressBar pbLoading;
    private HtmlToApp skipUtil;

    private ShareUtils shareUtils;
    /**
     * Share offered by the share button and the popup; while it is null the button only shows a
     * "loading" toast.
     */
    private Share share;
    private View viewGray;
    /**
     * Set while the share popup is on screen so showSharePw does not stack a second popup; cleared
     * by the popup's dismiss listener.
     */
    private boolean isShowShare = false;
    private ProgressDialog pdLoading;
    /**
     * Share per page title, read by goBack to decide whether the page returned to gets a share
     * button.
     */
    private Map<String, Share> shares;

    /**
     * Title per loaded page in load order; goBack pops the last entry and shows the new last one,
     * so every load must push exactly one entry, an empty string when there is no title.
     */
    private ArrayList<String> titles;

    /**
     * Chrome client that swaps the WebView out for full-screen custom views, shows JS alerts as
     * toasts and opens file pickers for upload inputs.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        // The custom view on screen and its callback; myView stays non-null until onHideCustomView
        // puts the WebView back.
        private View myView = null;
        private CustomViewCallback myCallback = null;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second show request while one is active only hides the old one and returns, so two
            // custom views are never attached at once.
            if (myCallback != null) {
                myCallback.onCustomViewHidden();
                myCallback = null;
                return;
            }

            // Replaces the WebView with the custom view inside the same parent, so the video or
            // similar view takes its place in the layout.
            ViewGroup parent = (ViewGroup) wvShow.getParent();
            parent.removeView(wvShow);
            parent.addView(view);
            myView = view;
            myCallback = callback;
            webChromeClient = this;
        }

        @Override
        public void onHideCustomView() {
            if (myView != null) {
                if (myCallback != null) {
                    myCallback.onCustomViewHidden();
                    myCallback = null;
                }

                // Reverses the swap from onShowCustomView: removes the custom view and re-adds the
                // WebView into the same parent.
                ViewGroup parent = (ViewGroup) myView.getParent();
                parent.removeView(myView);
                parent.addView(wvShow);
                myView = null;
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The alert text becomes a toast and the JS result is confirmed at once, so the page's
            // script is not left waiting for a dialog.
            showToast(message);
            result.confirm();
            return true;
        }

        // openFileChooser variants are invoked by older WebView implementations
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooserImpl(uploadMsg);
        }

        // The accept type and capture hints are ignored; every variant asks for images only.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooserImpl(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooserImpl(uploadMsg);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that filePathCallback will be called;
            // onActivityResult does this once with the picked Uri or an empty array.
            openFileChooserImplForAndroid5(filePathCallback);
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_html5);

        // init must run first because getIntentUrl writes into titles, shares, tvTitle and
        // ivShare, which init creates or looks up.
        init();
        getIntentUrl();

        // The popup's views must exist before setListener attaches click listeners to them.
        initSharePw();

        setListener();

        // Runs last because it starts loading url, which getIntentUrl has just set.
        initWebView();
    }

    private void init() {
        wvShow = (WebView) findViewById(R.id.i_wv_html5_web);
        wvShow.setVisibility(View.VISIBLE);
        tvTitle = (TextView) findViewById(R.id.i_tv_html_title);
        tvTitle.setTypeface(MainApplication.titleTf);
        pbLoading = (ProgressBar) findViewById(R.id.i_pb_html5_loading);
        pbLoading.setVisibility(View.GONE);
        llBack = (LinearLayout) findViewById(R.id.i_ll_html_back);
        ivShare = (ImageView) findViewById(R.id.i_iv_html_share);

        viewGray = findViewById(R.id.i_view_html_gray);

        // Dialog handed to ShareUtils; handleMessage and onResume dismiss it.
        pdLoading = new ProgressDialog(this);
        pdLoading.setCanceledOnTouchOutside(false);
        pdLoading.setMessage("启动分享中...");

        // HtmlToApp resolves the app's own link schemes; it is built here without a WebView and
        // with this activity.
        skipUtil = new HtmlToApp((com.tencent.smtt.sdk.WebView) null, this);
        shareUtils = new ShareUtils(pdLoading, this);

        titles = new ArrayList<String>();
        shares = new HashMap<String, Share>();
    }

    /**
     * 获取前个页面传来的URL
     */
    private void getIntentUrl() {
        // 获取传过来的url
        url = getIntent().getStringExtra("url");
        Logger.d("log-html", "url: " + url);

        // Takes the text after the first "title=" that follows '?' or '&', up to the next '&',
        // then URL-decodes it. Example: "...?a=1&title=My%20Page&b=2" gives "My%20Page&b=2", then
        // "My%20Page", then "My Page", which is pushed onto titles and shown.
        if (url.matches("(?s).*[?&]title=.*")) {
            String title = url.split("[?&]title=", 2)[1];
            if (title.contains("&")) {
                title = title.split("&")[0];
            }
            title = URLDecoder.decode(title);
            titles.add(title);
            tvTitle.setText(title);
        } else {
            // An empty entry is still pushed so that titles stays one-to-one with loaded pages.
            titles.add("");
            tvTitle.setText("");
        }

        Map<String, String> paramMap = getUrlParams(url);

        // With all four share parameters present the share is built locally, with no network call,
        // and stored under the "title" parameter; that key is null when the URL has no title,
        // which HashMap accepts.
        if (paramMap.containsKey("share_title") && paramMap.containsKey("share_content")
                && paramMap.containsKey("share_image_url") && paramMap.containsKey("share_url")) {

            String share_url, share_title, share_content, share_image_url;
            share_url = paramMap.get("share_url");
            share_title = paramMap.get("share_title");
            share_content = paramMap.get("share_content");
            share_image_url = paramMap.get("share_image_url");
            String recall_func = "";
            if (paramMap.containsKey("recall")) {
                recall_func = paramMap.get("recall");
            }

            share = new Share();
            ShareData data = new ShareData(share_title, share_image_url,
                    share_content, share_url, recall_func, "");
            share.setData(data);

            shares.put(paramMap.get("title"), share);
            ivShare.setVisibility(View.VISIBLE);
        } else if (paramMap.containsKey("type") && paramMap.get("type").equals("'share'")) {
            String kitchen_id = "", shareType;

            if (paramMap.containsKey("kitchenId")) {
                kitchen_id = paramMap.get("kitchenId");
            }
            shareType = paramMap.get("shareType");

            getShareFromNet(kitchen_id, shareType, paramMap.get("title"));
            ivShare.setVisibility(View.VISIBLE);
        } else {
            ivShare.setVisibility(View.GONE);
        }
    }

    // 获取url中的参数
    private Map<String, String> getUrlParams(String firstUrl) {
        // Only the piece between the first and second '?' is parsed. Each pair is split on '=' and
        // only the text between the first and second '=' is kept as the value; pairs without a
        // value are skipped and a repeated key keeps its last value. A stray '%' is escaped to
        // "%25" before decoding, so "b=50%" decodes to "50%" instead of failing; URLDecoder also
        // turns '+' into a space.
        Map<String, String> paramMap = new HashMap<String, String>();
        if (firstUrl.contains("?")) {
            String[] urls = firstUrl.split("\\?", -1);
            String[] params = urls[1].split("&");
            for (int i = 0; i < params.length; i++) {
                String[] strs = params[i].split("=");
                if (strs.length > 1) {
                    String value = strs[1].replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                    value = URLDecoder.decode(value);
                    paramMap.put(strs[0], value);
                }
            }
        }
        return paramMap;
    }

    /**
     * 初始化分享弹框
     */
    private void initSharePw() {
        // Inflated once; each PopupWindow made in showSharePw reuses this same view.
        viewShare = View.inflate(mContext, R.layout.ui_share, null);
        tvShareCancel = (TextView) viewShare.findViewById(R.id.i_tv_share_cancel);
        tvShareCancel.setTypeface(MainApplication.contentTf);
        ivQQ = (ImageView) viewShare.findViewById(R.id.i_iv_share_qq);
        ivQQzone = (ImageView) viewShare.findViewById(R.id.i_iv_share_qqzone);
        ivWx = (ImageView) viewShare.findViewById(R.id.i_iv_share_wx);
        ivFriend = (ImageView) viewShare.findViewById(R.id.i_iv_share_friend);
        ivWeibo = (ImageView) viewShare.findViewById(R.id.i_iv_share_weibo);
    }

    /**
     * 绑定布局控件的监听器
     */
    private void setListener() {
        llBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvShareCancel.setOnClickListener(this);
        ivQQ.setOnClickListener(this);
        ivQQzone.setOnClickListener(this);
        ivWx.setOnClickListener(this);
        ivFriend.setOnClickListener(this);
        ivWeibo.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.i_ll_html_back:
                goBack();
                break;
            case R.id.i_iv_html_share:
                // share may still be null while getShareFromNet is waiting for its reply.
                if (share != null) {
                    showSharePw();
                } else {
                    showToast("数据读取中，请稍后重试");
                }
                break;
            case R.id.i_iv_share_friend:
                // 朋友圈
                shareUtils.shareWxFriend(pwShare, share);
                break;
            case R.id.i_iv_share_wx:
                // 微信
                shareUtils.shareWx(pwShare, share);
                break;
            case R.id.i_iv_share_weibo:
                // 新浪微博
                shareUtils.shareWeibo(pwShare, share);
                break;
            case R.id.i_iv_share_qq:
                // QQ
                shareUtils.shareQQ(pwShare, share);
                break;
            case R.id.i_iv_share_qqzone:
                // QQ空间
                shareUtils.shareQQZone(pwShare, share);
                break;
            case R.id.i_tv_share_cancel:
                // 取消按钮
                pwShare.dismiss();
                break;
        }
    }

    /**
     * 返回
     */
    private void goBack() {
        // Logged on every back press, whether or not the WebView has history.
        HJClickAgent.onEvent(mContext, "DiscoverKitchenBack");
        // Hidden first and shown again below only if the page returned to has a cached share.
        ivShare.setVisibility(View.GONE);
        if (wvShow.canGoBack()) {
            String title1 = tvTitle.getText().toString();
            if (!StringUtils.isEmpty(title1)) {
                if ("厨房详情".equals(title1)) {
                    HJClickAgent.onEvent(mContext, "DiscoverTuiKitchenDetailBack");
                }
                if ("寻找家庭主厨".equals(title1)) {
                    HJClickAgent.onEvent(mContext, "DiscoverFindCookerBack");
                }

                if ("推荐厨房".equals(title1)) {
                    HJClickAgent.onEvent(mContext, "DiscoverTuiBack");
                }
            }

            // Pops the current page's title and shows the previous one. Example: titles
            // ["Home","Detail"] becomes ["Home"] and the header shows "Home".
            if (titles != null && titles.size() > 0) {
                titles.remove(titles.size() - 1);
                if (titles != null && titles.size() > 0) {
                    String title = titles.get(titles.size() - 1);
                    tvTitle.setText(title);
                }
            }

            String title = tvTitle.getText().toString();
            // 判断是否需要显示分享按钮
            if (shares.containsKey(title)) {
                ivShare.setVisibility(View.VISIBLE);
                share = shares.get(title);
            } else {
                ivShare.setVisibility(View.GONE);
            }

            wvShow.goBack();
        } else {
            setResult(PSW_LOGIN_ACTIVITY);
            finish();
        }
    }

    /**
     * 显示分享弹框
     */
    private void showSharePw() {
        // Nothing to show with no share, and a second tap while the popup is open is ignored.
        if (share == null || isShowShare) {
            return;
        }

        HJClickAgent.onEvent(mContext, "DiscoverKitchenShare");

        String title = tvTitle.getText().toString();
        if (!StringUtils.isEmpty(title)) {
            if ("厨房详情".equals(title)) {
                HJClickAgent.onEvent(mContext, "DiscoverTuiKitchenDetailShare");
            }
            if ("寻找家庭主厨".equals(title)) {
                HJClickAgent.onEvent(mContext, "DiscoverFindCookerShare");
            }
        }
        viewGray.setVisibility(View.VISIBLE);
        // Called before every popup, so the share SDK is set up before ShareUtils needs it.
        ShareSDK.initSDK(this);
        // 分享弹框
        pwShare = new PopupWindow(viewShare, mScreenWidth, DensityUtil.dip2px(
                mContext, 145));
        pwShare.setFocusable(true);
        pwShare.setOutsideTouchable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw1 = new ColorDrawable(0xb0000000);
        pwShare.setBackgroundDrawable(dw1);
        pwShare.setAnimationStyle(R.style.AnimBottom);
        // Anchored at the bottom centre of the window through the gray overlay view, which is made
        // visible just before.
        pwShare.showAtLocation(
                (View) findViewById(R.id.i_view_html_gray), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                0);
        isShowShare = true;

        // Any kind of dismissal (cancel button, outside touch, back key) clears the guard flag and
        // hides the overlay.
        pwShare.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowShare = false;
                viewGray.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 处理消息
     */
    @Override
    public boolean handleMessage(Message msg) {
        // The loading dialog is dismissed for every message; only success and error show a toast,
        // any other value just closes the dialog.
        pdLoading.dismiss();
        switch (msg.what) {
            case HANDLER_SHARE_OK:
                showToast("分享成功");
                break;
            case HANDLER_SHARE_ERROR:
                showToast("分享失败，请重新尝试");
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * 初始化webView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        wvShow.getSettings().setJavaScriptEnabled(true);
        // Pages are always fetched fresh, while DOM storage and an 8 MB application cache in the
        // app's cache directory stay on.
        wvShow.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启DOM storage API 功能
        wvShow.getSettings().setDomStorageEnabled(true);
        // 设置Application Caches缓存目录
        wvShow.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        wvShow.getSettings().setAppCachePath(appCachePath);

        wvShow.getSettings().setAllowFileAccess(true); // 设置允许访问文件数据
        wvShow.getSettings().setAppCacheEnabled(true);

        wvShow.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Use remote web debugging, URL:chrome://inspect/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            wvShow.setWebContentsDebuggingEnabled(true);
        }

        wvShow.setWebChromeClient(webChromeClient);
        // 设置完Client后，调用 GrowingIO 的 trackWebView
        GrowingIO.trackWebView(wvShow, webChromeClient);
        // Every branch of shouldOverrideUrlLoading returns true, so the WebView never follows a
        // link by itself; plain pages are reloaded through loadurl so their title is pushed.
        wvShow.setWebViewClient(new NBSWebViewClient() {
            // 重写将要加载的链接(即当前链接曾指定跳转到的新链接)
            /**
             * 重写shouldOverrideUrlLoading函数意味着若要从WebView链接跳转到其他网页都会执行此函数,
             * 重写后在此函数中在mWebView中显示跳转的网页,则打开跳转网页时不会调用系统浏览器 return true; mWebView消化掉了.
             * return false; 没有消化掉mWebView, WebView就会打开系统的浏览器显示跳转后的网页
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("--->", "url: " + url);

                if (url.contains("shareto=")) {
                    share = new Share();
                    Map<String, String> params = new HashMap<String, String>();
                    url = url.replace("jskz_c_client://", "");
                    String[] paramStr = url.split("&");
                    for (int i = 0; i < paramStr.length; i++) {
                        String[] paramKeyValue = paramStr[i].split("=");
                        if (paramKeyValue.length > 1) {
                            // 该链接传递的参数
                            params.put(paramKeyValue[0],
                                    new URLDecoder().decode(paramKeyValue[1]));
                        }
                    }

                    ShareData data = new ShareData();
                    data.setContent(params.get("content"));
                    data.setImage_url(params.get("image_url"));
                    data.setJump_url(params.get("url"));
                    data.setTitle(params.get("title"));
                    data.setShareto(params.get("shareto"));
                    if (params.containsKey("recall")) {
                        data.setRecall_func(params.get("recall"));
                    } else {
                        data.setRecall_func("");
                    }

                    share.setData(data);

                    if (data.getShareto().equals("weixin")) {
                        shareUtils.shareWx(pwShare, share);
                    } else if (data.getShareto().equals("friend")) {
                        shareUtils.shareWxFriend(pwShare, share);
                    } else if (data.getShareto().equals("qqzone")) {
                        shareUtils.shareQQZone(pwShare, share);
                    } else if (data.getShareto().equals("qq")) {
                        shareUtils.shareQQ(pwShare, share);
                    } else if (data.getShareto().equals("weibo")) {
                        shareUtils.shareWeibo(pwShare, share);
                    }

                    return true;
                } else if (url.contains("jskz_c_client://")
                        && url.contains("action_name=Share")) {
                    share = new Share();
                    Map<String, String> params = new HashMap<String, String>();
                    url = url.replace("jskz_c_client://", "");
                    String[] paramStr = url.split("&");
                    for (int i = 0; i < paramStr.length; i++) {
                        String[] paramKeyValue = paramStr[i].split("=");
                        if (paramKeyValue.length > 1) {
                            // 该链接传递的参数
                            params.put(paramKeyValue[0],
                                    new URLDecoder().decode(paramKeyValue[1]));
                        }
                    }

                    ShareData data = new ShareData();
                    data.setContent(params.get("content"));
                    data.setImage_url(params.get("image_url"));
                    data.setJump_url(params.get("url"));
                    data.setTitle(params.get("title"));
                    if (params.containsKey("recall")) {
                        data.setRecall_func(params.get("recall"));
                    } else {
                        data.setRecall_func("");
                    }

                    share.setData(data);
                    // 显示并初始化分享弹框
                    showSharePw();
                    return true;
                } else if (url.contains("share_title") && url.contains("share_content")
                        && url.contains("share_image_url") && url.contains("share_url")) {
                    Map<String, String> paramMap = getUrlParams(url);

                    if (paramMap != null && paramMap.size() > 0) {
                        String title = paramMap.get("share_title");
                        String content = paramMap.get("share_content");
                        String image_url = paramMap.get("share_image_url");
                        String s_url = paramMap.get("share_url");

                        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)
                                && !TextUtils.isEmpty(image_url) && !TextUtils.isEmpty(s_url)) {
                            String recall = "";
                            if (paramMap.containsKey("recall")) {
                                recall = paramMap.get("recall");
                            }

                            share = new Share();
                            ShareData data = new ShareData(title, image_url, content,
                                    s_url, recall, "");
                            share.setData(data);

                            shares.put(paramMap.get("title"), share);
                            ivShare.setVisibility(View.VISIBLE);
                            urlParamOption(paramMap, url, URLDecoder.decode(url), view);
                            return true;
                        }
                    }
                } else if (url.contains("jskz_c_client://")
                        || url.contains("chomecook://jskz/")
                        || url.contains("inner://")) {
                    // 应用内部协议的链接交给本地处理
                    if (url.contains("action_name=Charge")) {
                        mControl.getPayMethod(url);
                    } else {
                        skipUtil.resolveUrl(url);
                    }
                    return true;
                } else if (url.contains("tel:")) {
                    // Opens the dialer with the number filled in but does not place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else if (url.contains("sms:")) {
                    // Only a number that PhoneNumberUtils accepts opens the messaging app, with an
                    // empty body.
                    String num = url.replace("sms:", "");
                    if (PhoneNumberUtils.isGlobalPhoneNumber(num)) {
                        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + num));
                        sendIntent.putExtra("sms_body", "");
                        startActivity(sendIntent);

                    }
                } else {
                    // Ordinary pages: the decoded URL is parsed and loaded, while the raw URL is
                    // kept for the alertshare case. share is cleared, so a new page starts with no
                    // share until one is found.
                    String oldUrl = url;
                    url = URLDecoder.decode(url);

                    share = null;

                    Map<String, String> paramMap = getUrlParams(url);
                    urlParamOption(paramMap, oldUrl, url, view);
                }

                return true;
            }
        });
        
        // Posted so the first load runs after the current message, once the clients above are in
        // place.
        wvShow.post(new Runnable() {

             @Override
             public void run() {
                wvShow.loadUrl(url);

             }});
    }

    /**
     * 获取充值方式回调
     */
    public void getPayMethodCallBack() {
        // Called once mControl.getPayMethod has stored its result and the charge URL in mModel.
        // The method list is kept globally only when the code is 0, but the charge URL is resolved
        // either way.
        PayMethod entity = (PayMethod) mModel.get("getPayMethod");
        String url = (String) mModel.get("chargeUrl");
        if (entity.getCode() == 0) {
            PayMethodData data = entity.getData();
            GlobalParams.payMethodList = data.getList();
        }
        skipUtil.resolveUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent intent) {
        // A cancelled or empty pick passes null (old API) or an empty array (API 21+); the
        // callback is then cleared so the next picker can store a new one.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessageForAndroid5)
                return;
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        }


        if (requestCode == CODE_LOGIN_ACTIVITY
                || requestCode == PSW_LOGIN_ACTIVITY) {
            switch (resultCode) {
                case LOGIN_OK:
                    // The stored token goes to the page only when HtmlToApp.isOwnPage accepts the
                    // current URL; otherwise an empty string is sent. Example: with token "abc"
                    // the loaded URL is javascript:LOGIN_RECALL(0,"abc"), using the name held in
                    // GlobalParams.
                    String utoken = HtmlToApp.isOwnPage(wvShow.getUrl()) ? mSp
                            .getString("uToken", "") : "";
                    String callback = "javascript:"
                            + GlobalParams.LOGIN_RECALL + "(0,\"" + utoken
                            + "\")";
                    wvShow.loadUrl(callback);


                    break;
                case LOGIN_FAIL:
                    // A failed login calls the same page function with status 1 and no token.
                    String call = "javascript:"
                            + GlobalParams.LOGIN_RECALL + "(1)";
                    wvShow.loadUrl(call);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Picks an action from the type parameter, whose value must include single quotes, e.g.
     * 'kitchen'. The type checks are tried before the alertshare test; only the last two cases and
     * initShareData load the URL in the WebView, and the others open native screens and leave the
     * page unchanged.
     */
    protected void urlParamOption(Map<String, String> paramMap,
            String oldUrl,String url, WebView view) {
        if (paramMap.containsKey("type")
                && paramMap.get("type").equals("'kitchen'")) {
            // 跳转厨房详情
            startKitchenDetailActivity(paramMap);

        } else if (paramMap.containsKey("type")
                && paramMap.get("type").equals("'littletable'")) {
            // 跳转小灶
            startLittleTableActivity();
        } else if (paramMap.containsKey("type")
                && paramMap.get("type").equals("'share'")) {
            // 赋值分享所需要的参数
            initShareData(paramMap, view, url);
        } else if (paramMap.containsKey("type") && paramMap.get("type").equals("'regesiter'")) {
            startCodeLoginActivity();
        } else if (url.contains("inner://alertshare")) {
            // The undecoded URL is used so that each parameter is decoded once on its own, and '&'
            // or '=' encoded inside a value does not split it.
            getInnerShareParam(oldUrl);

            showSharePw();

        } else {

            if (url.contains("share_title") && url.contains("share_content")
                    && url.contains("share_image_url") && url.contains("share_url")) {
                // The share button shows whenever the four share names appear in the URL, though
                // no share object is built here.
                ivShare.setVisibility(View.VISIBLE);
            } else {
                ivShare.setVisibility(View.GONE);
            }

            loadurl(view, url);

        }
    }

    /**
     * 获取调用分享的内嵌页参数
     * 
     * @param oldUrl
     */
    private void getInnerShareParam(String oldUrl) {
        Map<String, String> alertShareMap = new HashMap<String, String>();
        if (oldUrl.contains("inner://alertshare?")) {
            String[] urls = oldUrl.split("inner://alertshare\\?", -1);
            String[] params = urls[1].split("&");
            for (int i = 0; i < params.length; i++) {
                String[] keyValue = params[i].split("=");
                if (keyValue.length > 1) {
                    alertShareMap.put(
                            URLDecoder.decode(keyValue[0]),
                            URLDecoder.decode(keyValue[1]));
                }
            }
        }

        share = new Share();
        ShareData shareData = new ShareData();
        shareData.setTitle(alertShareMap.get("title"));
        shareData.setImage_url(alertShareMap.get("image_url"));
        shareData.setJump_url(alertShareMap.get("url"));
        shareData.setContent(alertShareMap.get("content"));
        if (alertShareMap.containsKey("recall")) {
            shareData.setRecall_func(alertShareMap.get("recall"));
        } else {
            shareData.setRecall_func("");
        }
        share.setData(shareData);
    }

    /**
     * 跳转验证码登录界面
     */
    private void startCodeLoginActivity() {
        // A stored login flag means the offer was already claimed, so the login screen is not
        // opened again.
        boolean is_login = mSp.getBoolean("is_login", false);
        if (is_login) {
            showToast("您已领取过优惠券");
        } else {
            Intent intent = new Intent(mContext,
                    LoginCodeActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 初始化分享参数
     * 
     * @param paramMap
     */
    private void initShareData(Map<String, String> paramMap, WebView view, String url) {
        // 分享
        String share_title, share_content, share_image_url, share_url;
        share_title = paramMap.get("share_title");
        share_content = paramMap.get("share_content");
        share_image_url = paramMap.get("share_image_url");
        share_url = paramMap.get("share_url");
        String recall = "";
        if (paramMap.containsKey("recall")) {
            recall = paramMap.get("recall");
        }

        share = new Share();
        ShareData data = new ShareData(share_title, share_image_url,
                share_content, share_url, recall, "");
        share.setData(data);

        shares.put(share_title, share);
        ivShare.setVisibility(View.VISIBLE);

        loadurl(view, url);

    }

    /**
     * 跳转小灶页面
     */
    private void startLittleTableActivity() {
        Intent intent = new Intent(mContext,
                HJLittleTableActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转厨房详情
     * 
     * @param paramMap
     */
    private void startKitchenDetailActivity(Map<String, String> paramMap) {
        // kitchenId must be present and a decimal integer, because Integer.valueOf throws for null
        // or any other text.
        String kitchen_id = paramMap.get("kitchenId");
        Intent intent = new Intent(mContext, KitchenDetailActivity.class);
        intent.putExtra("kitchen_id", Integer.valueOf(kitchen_id));
        startActivity(intent);
    }

    /**
     * Same title extraction as getIntentUrl, so each page loaded here pushes one titles entry to
     * match the history entry goBack will later pop; the load itself is posted to the view's
     * queue.
     */
    public void loadurl(final WebView view, final String url) {
        if (url.matches("(?s).*[?&]title=.*")) {
            String title = url.split("[?&]title=", 2)[1];
            if (title.contains("&")) {
                title = title.split("&")[0];
            }
            title = URLDecoder.decode(title);
            titles.add(title);
            tvTitle.setText(title);
        } else {
            titles.add("");
            tvTitle.setText("");
        }
        view.post(new Runnable() {
            public void run() {
                view.loadUrl(url);
            }
        });
    }

    /**
     * 从网络获取分享所需数据
     * 
     * @param kitchen_id
     * @param type
     */
    private void getShareFromNet(String kitchen_id, String type, String title) {
        // Without a network only a toast is shown and share stays null. The title travels in the
        // callback so the reply is cached under the same key goBack looks up.
        if (CheckNetUtils.checkNet(mContext)) {
            HtmlCallBack callback = new HtmlCallBack();
            callback.setTitle(title);
            Map<String, String> params = new HashMap<String, String>();
            params.put("kitchen_id", kitchen_id);
            params.put("type", type);
            mClient.sendPost(ConstantValues.SERVER_ADDRESS + "/UKitchen/share",
                    params, callback);
        } else {
            showToast(getResources().getString(R.string.s_no_net));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history the back key acts like the header back button and is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvShow.canGoBack()) {
            goBack();
            return true;
        }
        // With no history the activity sets its result and finishes, then the key still passes to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && !wvShow.canGoBack()) {
            setResult(PSW_LOGIN_ACTIVITY);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Sharing may leave the app; the loading dialog is closed on return even when no result
        // message came.
        pdLoading.dismiss();
        HJClickAgent.onPageStart("HJHtmlActivity");
        HJClickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        HJClickAgent.onPageEnd("HJHtmlActivity");
        HJClickAgent.onPause(this);
        super.onPause();
    }

    /**
     * Receives the share request's reply; title is set before the request and names the shares
     * entry to fill.
     */
    class HtmlCallBack implements HttpCallBack {
        private String title;

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public void onCallStart() {

        }

        @Override
        public void onLoading(float progress) {

        }

        @Override
        public void onSuccess(String responseInfo) {
            try {
                // A code of 0 makes the whole reply a Share, which becomes the current share and
                // is cached under title; any other code shows the server's msg; a malformed reply
                // shows the no-network text.
                JSONObject ksObject = NBSJSONObjectInstrumentation.init(responseInfo);
                int code = ksObject.getInt("code");
                String msg = ksObject.getString("msg");

                if (code == 0) {
                    Share data = JSON.parseObject(responseInfo, Share.class);
                    share = data;
                    shares.put(title, share);
                } else {
                    showToast(msg);
                }
            } catch (JSONException e) {
                showToast(getResources().getString(R.string.s_no_net));
            }

        }

        @Override
        public void onFailure(Exception error, String msg) {
            showToast(getResources().getString(R.string.s_no_net));
        }
    }

    /**
     * Pending upload callbacks, one for each WebView API; each is set when a picker opens and
     * cleared after its single result in onActivityResult.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;


    /**
     * Opens a chooser for openable images; the result comes back under FILECHOOSER_RESULTCODE.
     */
    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult( Intent.createChooser( i, "File Chooser" ), FILECHOOSER_RESULTCODE );
    }

    /**
     * API 21+ path: an explicit chooser wraps the image picker, and its result comes back under
     * FILECHOOSER_RESULTCODE_FOR_ANDROID_5.
     */
    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg){
        mUploadMessageForAndroid5 = uploadMsg;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");

        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }
}
