/*
 * Hosts a web page in an X5 WebView with a title bar, a share button and a bottom share popup, and
 * turns custom-scheme links from the page into app actions. onCreate binds the views, builds the
 * helpers and the empty title and share collections, reads the start url from the intent, wires
 * the listeners and then configures the WebView and posts the first load. Each link the page
 * follows passes through shouldOverrideUrlLoading. That method builds a Share and either shares it
 * or shows the popup, hands app links to HtmlToApp or to the pay-method request, opens the dialer
 * or SMS, or reloads the link through urlParamOption and loadurl. The titles list works as a
 * stack: each load pushes onto it and goBack pops from it. The shares map, keyed by title, lets
 * goBack restore the share button for the page it returns to. File-chooser callbacks and login
 * results come back through onActivityResult, which answers the page by calling its JavaScript.
 */
package com.renrorio.huijia.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.logger.Logger;
import com.renrorio.huijia.ConstantValues;
import com.renrorio.huijia.GlobalParams;
import com.renrorio.huijia.R;
import com.renrorio.huijia.control.NavigateManager;
import com.renrorio.huijia.control.SingleControl;
import com.renrorio.huijia.model.PayMethod;
import com.renrorio.huijia.model.PayMethodData;
import com.renrorio.huijia.model.Share;
import com.renrorio.huijia.model.ShareData;
import com.renrorio.huijia.utils.DensityUtil;
import com.renrorio.huijia.utils.HtmlToApp;
import com.renrorio.huijia.utils.SetTypefaceUtils;
import com.renrorio.huijia.utils.ShareUtils;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.utils.http.i.HttpCallBack;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The share field holds the Share that the popup buttons send. It is replaced whenever the intent
 * url, a share link or a server reply sets it, and it is set to null for ordinary links.
 */
public class HtmlActivity extends BaseActivity<SingleControl> {

    private final static int SELECT_PICTURE = 2000;
    private final static int TAKE_CAMERA = 1000;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.webView)
    WebView webView;

    @Bind(R.id.pb_loading)
    ProgressBar pbLoading;
    /**浅灰色的View，分享pw时用来设置显示主题，以及屏幕变色*/
    @Bind(R.id.view_gray)
    View viewGray;
    /**
     * Title passed in the intent. When it is non-empty it wins over every title parsed from urls
     * or page titles, so the bar keeps showing it.
     */
    private String titleStr;

    private ShareUtils shareUtils;

    /**
     * A new PopupWindow is created on each showSharePw, so this stays null until the popup is
     * first shown, including when the shareto link branch passes it to ShareUtils.
     */
    private PopupWindow pwShare;
    private TextView tvShareCancel;
    private ImageView ivWx, ivFriend;

    /**
     * 判断是否显示该popupWindow
     */
    private boolean isShowShare = false;
    /**
     * 要分享的数据
     */
    private Share share;

    /**分享界面的视图*/
    private View viewShare;

    /**
     * Share data per page title, used by goBack to restore the share button. Keys come from a
     * url's title parameter, from share_title, or from the title given to getShareFromNet, and the
     * key is null when a url has no title parameter.
     */
    private Map<String, Share> shares;

    /**程序传跳的url地址*/
    private String url;

    /**分享成功 handler标识*/
    private static final int HANDLER_SHARE_OK = 0;
    /**分享失败 handler标识*/
    private static final int HANDLER_SHARE_ERROR = 2;
    /**取消分享 handler标识*/
    private static final int HANDLER_SHARE_CANCEL = 3;
    /**跳转到登录页面，作为响应码，因为是要获取它的结果码，所以在onActivityResult中区别开来*/
    private final static int CODE_LOGIN_ACTIVITY = 300;

    /**
     * Used both as a request code checked in onActivityResult and as the result code this activity
     * sets before finishing.
     */
    private final static int PSW_LOGIN_ACTIVITY = 400;

    /**在app内直接处理url地址跳转工具类*/
    private HtmlToApp skipUtil;

    /**保存标题，以便后退时加载标题用*/
    private ArrayList<String> titles;

    /**本地加载等待对话框*/
    private ProgressDialog pdLoading;

    /**
     * Request codes that route onActivityResult to the single-Uri callback (4) or to the Uri-array
     * callback (5).
     */
    private final static int FILECHOOSER_RESULTCODE = 4;
    private final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5;

    /**
     * Pending page callback for a file pick. It is held from openFileChooserImpl until
     * onActivityResult answers it once and clears it.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;

    /**
     * Order matters here. Views must be bound before init uses tvTitle and webView. init must
     * create titles and shares before getIntentUrl fills them. initSharePw must inflate the popup
     * views before setListener registers on them. initWebView comes last because it posts the
     * first load of url.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_html);
        ButterKnife.bind(this);
        initStatusBar();
        init();
        getIntentUrl();
        initSharePw();
        setListener();
        initWebView();
    }

    /**
     * 初始化
     */
    private void init() {
        // Sets a global flag for the time this screen is alive; onDestroy sets it back to other.
        GlobalParams.KITCHEN_FROM = "urlParser";
        setContentTypeface(tvTitle);

        // The dialog is handed to ShareUtils; onResume and handleMessage dismiss it.
        pdLoading = new ProgressDialog(this);
        pdLoading.setCanceledOnTouchOutside(false);
        pdLoading.setMessage("启动分享中...");

        titleStr = getIntent().getStringExtra("titleStr");
        if (!TextUtils.isEmpty(titleStr)) {
            tvTitle.setText(titleStr);
        }

        skipUtil = new HtmlToApp(webView, this);
        //分享工具类需要的上下文
        shareUtils = new ShareUtils(pdLoading, this, webView);
        /**保存标题的集合*/
        titles = new ArrayList<String>();

        shares = new HashMap<String, Share>();
    }

    /**
     * 获取通过intent传跳来的url地址
     */
    private void getIntentUrl() {
        // The intent must carry a url extra, because a missing one makes the matches call below
        // throw.
        url = getIntent().getStringExtra("url");
        Logger.d("log-html", "url: " + url);

        // Takes the value after the first title= that follows ? or &, up to the next &, then
        // decodes it and replaces .html with a space. For example,
        // page?id=3&title=My+Page.html&k=1 gives "My Page ". A non-empty titleStr still wins, and
        // the chosen title becomes the bottom entry of the titles stack.
        if (url.matches("(?s).*[?&]title=.*")) {
            String[] strs = url.split("[?&]title=", 2);
            String str = strs[1];
            if (str.contains("&")) {
                str = str.split("&")[0];
            }
            str = URLDecoder.decode(str);
            if (str.contains(".html")) {
                str = str.replace(".html", " ");
            }
            titles.add(TextUtils.isEmpty(titleStr) ? str : titleStr);
            if (tvTitle != null)
                tvTitle.setText(TextUtils.isEmpty(titleStr) ? str : titleStr);
        } else {
            // A url without a title parameter still pushes a single-space entry, so each load adds
            // exactly one entry for goBack to pop.
            titles.add(TextUtils.isEmpty(titleStr) ? " " : titleStr);
            if (tvTitle != null)
                tvTitle.setText(TextUtils.isEmpty(titleStr) ? " " : titleStr);
        }

        // Three cases set the share button. If all four share_ parameters are present, the Share
        // is built now. If type is 'share', with the quotes as part of the value, the Share is
        // fetched from the server. Anything else hides the button.
        Map<String, String> shareMap = getUrlParams(url);
        //判断是否包含分享参数并处理
        if (shareMap.containsKey("share_title") && shareMap.containsKey("share_content")
                && shareMap.containsKey("share_image_url") && shareMap.containsKey("share_url")) {
            String share_url = shareMap.get("share_url");
            String share_title = shareMap.get("share_title");
            String content = shareMap.get("share_content");
            String image_url = shareMap.get("share_image_url");
            String wxappId = shareMap.get("wxapp_id");
            String wxappPath = shareMap.get("wxapp_path");
            String recall_func = "";
            if (shareMap.containsKey("recall")) {
                recall_func = shareMap.get("recall");
            }
            share = new Share();
            ShareData data = new ShareData(share_title, image_url, content, share_url, recall_func,"");
            if (shareMap.containsKey("wxapp_id")) {
                data.setWxapp_id(shareMap.get("wxapp_id"));
            } else {
                data.setWxapp_id("");
            }
            if (shareMap.containsKey("wxapp_path")) {
                data.setWxapp_path(shareMap.get("wxapp_path"));
            } else {
                data.setWxapp_path("");
            }
            share.setData(data);
            // Stored under the url's title parameter, which gives a null key when that parameter
            // is absent.
            shares.put(shareMap.get("title"), share);
            ivShare.setVisibility(View.VISIBLE);
        }
        //先从接口请求分享数据
        else if (shareMap.containsKey("type") && shareMap.get("type").equals("\'share\'")) {
            String kitchenId = "";
            if (shareMap.containsKey("kitchenId")) {
                kitchenId = shareMap.get("kitchenId");
            }
            String shareType = shareMap.get("shareType");
            getShareFromNet(kitchenId, shareType, shareMap.get("title"));
            ivShare.setVisibility(View.VISIBLE);
        } else {
            ivShare.setVisibility(View.GONE);
        }

    }

    /**
     * 截取当前url地址的各项参数
     *
     * @param url
     * @return
     */
    private Map<String, String> getUrlParams(String url) {
        // Parses only the text between the first and second ? into a map. Each piece is split on
        // =, pieces without a value are skipped, and a value is cut at its next =, so a=b=c yields
        // a -> b.
        Map<String, String> urlData = new HashMap<String, String>();
        // Without a ? the map is empty, which every caller treats as having no parameters.
        if (url.contains("?")) {
            String data[] = url.split("\\?", -1);
            String params[] = data[1].split("&");
            for (int i = 0; i < params.length; i++) {
                String info[] = params[i].split("=");
                // A lone % that is not followed by two hex digits is first turned into %25, so
                // 50%off decodes back to 50%off instead of making URLDecoder throw. Only the value
                // is decoded; keys stay raw.
                if (info.length > 1) {
                    //相同参数名的情况下进行覆盖
                    String value = URLDecoder.decode(info[1].replaceAll("%(?![0-9a-fA-F]{2})", "%25"));
                    urlData.put(info[0], value);
                }
            }
        }

        return urlData;
    }


    /**
     * 初始化分享视图
     */
    private void initSharePw() {
        // The popup content is inflated once here and reused by every PopupWindow that showSharePw
        // creates.
        viewShare = View.inflate(mContext, R.layout.ui_share_layout, null);
        tvShareCancel = (TextView) viewShare.findViewById(R.id.i_tv_share_cancel);
        SetTypefaceUtils.setContentTypeface(tvShareCancel);


        ivWx = (ImageView) viewShare.findViewById(R.id.i_iv_share_wx);
        ivFriend = (ImageView) viewShare.findViewById(R.id.i_iv_share_friend);
    }


    /**
     * 设置监听
     */
    private void setListener() {

        // The activity itself is the click listener for all five views, and onClick switches on
        // their ids.
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvShareCancel.setOnClickListener(this);
        ivWx.setOnClickListener(this);
        ivFriend.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_back:
                 /*如果webview可以后退，就后退webview。否则退出当前activity*/
                goBack();
                break;
            case R.id.iv_share:
                /*显示分享布局*/
                if (share != null) {
                    showSharePw();
                } else {
                    // share is still null while a server share request is pending, or after an
                    // ordinary link has cleared it.
                    showToast("数据读取中，请稍后重试");
                }

                break;
            case R.id.i_iv_share_wx:
                /*分享微信*/
                shareUtils.shareWx(pwShare, share);
                break;

            case R.id.i_iv_share_friend:
                /*分享微信朋友圈*/
                shareUtils.shareWxFriend(pwShare, share);
                break;

            case R.id.i_tv_share_cancel:
                /*隐藏分享布局*/
                pwShare.dismiss();
                break;

        }
    }

    /**
     * 如果webview可以后退，就后退webview。否则退出当前activity
     */
    private void goBack() {
        // The share button is hidden first and shown again only if the page being returned to has
        // a stored Share.
        ivShare.setVisibility(View.GONE);
        if (webView.canGoBack()) {
            String s = tvTitle.getText().toString();
            // Pops the current page's title and shows the new top, unless titleStr is set. For
            // example, titles [A, B] becomes [A] and the bar shows A. onPageFinished may still
            // replace it with the page's own title once the back navigation loads.
            if (titles != null && titles.size() > 0) {
                titles.remove(titles.size() - 1);
                if (titles != null && titles.size() > 0) {
                    String s1 = titles.get(titles.size() - 1);
                    tvTitle.setText(!TextUtils.isEmpty(titleStr) ? titleStr : s1);
                }
            }

            String title = tvTitle.getText().toString();

            // Looks the Share up by the displayed title, so a page whose stored key differs from
            // its shown title gets no share button.
            if (shares.containsKey(title)) {
                ivShare.setVisibility(View.VISIBLE);
                share = shares.get(title);
            } else {
                ivShare.setVisibility(View.GONE);
            }
            webView.goBack();
        } else {

            // With no web history left, it reports PSW_LOGIN_ACTIVITY (400) as the result code and
            // leaves through finishToMian.
            setResult(PSW_LOGIN_ACTIVITY);
            finishToMian();
        }
    }

    /**
     * 显示popwindow分享。
     * <br>标题
     * <br>背景
     * <br> 高度
     */
    private void showSharePw() {
        // 当前未处于打开状态就打开
        if (share != null && !isShowShare) {
            String title = tvTitle.getText().toString();
            // The gray overlay is shown behind the popup and is also the anchor view for
            // showAtLocation; onDismiss hides it again.
            viewGray.setVisibility(View.VISIBLE);
            // 高度
            pwShare = new PopupWindow(viewShare, mScreenWidth, DensityUtil.dip2px(mContext, 145));
            // 获得焦点,这样setOutsideTouchable才会起作用
            pwShare.setFocusable(true);
            // 设置点击外部区域可消失
            pwShare.setOutsideTouchable(true);
            //设置灰色背景
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            // The background drawable, together with the focusable and outside-touchable settings,
            // is what lets touches outside the popup dismiss it on older Android versions.
            pwShare.setBackgroundDrawable(dw);
            // 设置弹出动画
            pwShare.setAnimationStyle(R.style.AnimBottom);
            // Shown through the GrowingIO agent, at the bottom of the screen, full screen width
            // and 145 dp high.
            VdsAgent.showAtLocation(pwShare, viewGray, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // isShowShare stops a second popup from stacking on an open one; the dismiss listener
            // resets it.
            isShowShare = true;
            pwShare.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    isShowShare = false;
                    viewGray.setVisibility(View.GONE);}
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // For chooser results, the pending callback gets the picked Uri, or null when the pick was
        // cancelled or returned no data. The callback is then cleared, so each page request is
        // answered once. The array form gets a one-element array or an empty one.
        if(requestCode==FILECHOOSER_RESULTCODE)
        {
            if (null == mUploadMessage) return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;

        }
        else if( requestCode== FILECHOOSER_RESULTCODE_FOR_ANDROID_5)
        {
            if (null == mUploadMessageForAndroid5) return;
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        }

        // Both login request codes are handled the same way. Success calls the page's LOGIN_RECALL
        // function with 0 and the uToken, and failure calls it with 1.
        if(requestCode== CODE_LOGIN_ACTIVITY || requestCode== PSW_LOGIN_ACTIVITY){

            switch (resultCode){
                case NavigateManager.CODE_LOGIN_OK:
                    /** 登录成功，回调页面的js方法并传入uToken（仅限本应用服务器的页面）*/
                    String uToken = HtmlToApp.isOwnPage(webView.getUrl()) ? mSp.getString("uToken", "") : "";
                    // This local url shadows the field, so the start url stays unchanged; the
                    // failure case below reuses the same local.
                    String url = "javascript:" + GlobalParams.LOGIN_RECALL + "(0,\"" + uToken + "\")";
                    webView.loadUrl(url);
                    break;
                case NavigateManager.CODE_LOGIN_FAILED:
                    url = "javascript:" + GlobalParams.LOGIN_RECALL + "(1)";
                    webView.loadUrl(url);

                    break;
            }

        }
    }

    /**
     * 设置webView
     */
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //缓存功能
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // DOM storage is on while LOAD_NO_CACHE bypasses the HTTP cache. The app cache is capped
        // at 1024 * 1024 * 8 = 8 MB and kept in the app's cache directory.
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        webSettings.setBuiltInZoomControls(false);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Remote debugging of web content is turned on only for debuggable builds on KitKat or
        // later, the first level where the static call exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // GrowingIO.trackX5WebView is given this same client instance, which is why the client is
        // kept in a field.
        webView.setWebChromeClient(webChromeClient);

        GrowingIO.trackX5WebView(webView, webChromeClient);

        webView.setWebViewClient(new WebViewClient() {

            // Every navigation comes through here and the method returns true, so the WebView
            // never loads a url on its own; ordinary links are loaded again through urlParamOption
            // and loadurl, which also push a title. Branch order matters: a url containing
            // shareto= is treated as a direct share even if it also matches a later branch.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("--->", "url: " + url);

                //分享到的url处理方式
                if (url.contains("shareto=") ) {
                    // Strips the custom-scheme prefix and splits the rest into &-separated
                    // key=value pairs, decoding only the values. For example, a link with
                    // shareto=friend&title=T&url=U shares T to the friend target at once, without
                    // showing the popup.
                    share = new Share();
                    Map<String, String> shareparams = new HashMap<String, String>();
                    String shareparamUrl = url.replace("jskz_c_client://", "");
                    String shareparamData[] = shareparamUrl.split("&");

                    for (int i = 0; i < shareparamData.length; i++) {
                        String info[] = shareparamData[i].split("=");
                        if (info.length > 1) {
                            String key = info[0];
                            URLDecoder decoder = new URLDecoder();
                            String value = URLDecoder.decode(info[1]);
                            shareparams.put(key, value);
                        }
                    }
                    ShareData data = new ShareData();
                    data.setContent(shareparams.get("content"));
                    data.setImage_url(shareparams.get("image_url"));
                    data.setJump_url(shareparams.get("url"));
                    data.setTitle(shareparams.get("title"));
                    data.setShareto(shareparams.get("shareto"));
                    if (shareparams.containsKey("recall")) {
                        data.setRecall_func(shareparams.get("recall"));
                    } else {
                        data.setRecall_func("");
                    }
                    if (shareparams.containsKey("wxapp_id")) {
                        data.setWxapp_id(shareparams.get("wxapp_id"));
                    } else {
                        data.setWxapp_id("");
                    }
                    if (shareparams.containsKey("wxapp_path")) {
                        data.setWxapp_path(shareparams.get("wxapp_path"));
                    } else {
                        data.setWxapp_path("");
                    }
                    share.setData(data);
                    // shareto is read back with equals, so the link must give it a value. Only
                    // weixin and friend trigger a share; any other value just leaves the new Share
                    // in place.
                    if (data.getShareto().equals("weixin")) {
                        shareUtils.shareWx(pwShare, share);

                    } else if (data.getShareto().equals("friend")) {
                        shareUtils.shareWxFriend(pwShare, share);
                    }
                }
                //分享界面的url处理方式
                else if (url.contains("jskz_c_client://") && url.contains("action_name=Share")) {
                    // Same parsing as the branch above, but here the Share is only prepared and
                    // the popup is shown so the user picks the target.
                    share = new Share();
                    Map<String, String> shareparams = new HashMap<String, String>();
                    String shareparamUrl = url.replace("jskz_c_client://", "");
                    String shareparamData[] = shareparamUrl.split("&");

                    for (int i = 0; i < shareparamData.length; i++) {
                        String info[] = shareparamData[i].split("=");
                        if (info.length > 1) {
                            String key = info[0];
                            URLDecoder decoder = new URLDecoder();
                            String value = URLDecoder.decode(info[1]);
                            shareparams.put(key, value);
                        }
                    }

                    ShareData data = new ShareData();
                    data.setContent(shareparams.get("content"));
                    data.setImage_url(shareparams.get("image_url"));
                    data.setJump_url(shareparams.get("url"));
                    data.setTitle(shareparams.get("title"));
                    if (shareparams.containsKey("recall")) {
                        data.setRecall_func(shareparams.get("recall"));
                    } else {
                        data.setRecall_func("");
                    }
                    if (shareparams.containsKey("wxapp_id")) {
                        data.setWxapp_id(shareparams.get("wxapp_id"));
                    } else {
                        data.setWxapp_id("");
                    }
                    if (shareparams.containsKey("wxapp_path")) {
                        data.setWxapp_path(shareparams.get("wxapp_path"));
                    } else {
                        data.setWxapp_path("");
                    }
                    share.setData(data);

                    showSharePw();
                }
                /**判断携带参数中包含分享参数- title/content/image_url/url/recall/需要添加数据到集合中*/
                else if (url.contains("share_title") && url.contains("share_content")
                        && url.contains("share_image_url") && url.contains("share_url")) {

                    // All four share_ values must be non-empty after parsing. The Share is then
                    // stored under the title parameter, and urlParamOption decides whether the
                    // page loads.
                    Map<String, String> shareMap = getUrlParams(url);
                    if (shareMap != null && shareMap.size() > 0) {
                        String share_title = shareMap.get("share_title");
                        String share_content = shareMap.get("share_content");
                        String share_image_url = shareMap.get("share_image_url");
                        String share_url = shareMap.get("share_url");

                        if (!TextUtils.isEmpty(share_title) && !TextUtils.isEmpty(share_content)
                                && !TextUtils.isEmpty(share_image_url) && !TextUtils.isEmpty(share_url)) {
                            String recall = "";
                            if (shareMap.containsKey("recall")) {
                                recall = shareMap.get("recall");

                            }

                            share = new Share();

                            ShareData data = new ShareData(share_title, share_image_url, share_content, share_url, recall,"");
                            if (shareMap.containsKey("wxapp_id")) {
                                data.setWxapp_id(shareMap.get("wxapp_id"));
                            } else {
                                data.setWxapp_id("");
                            }
                            if (shareMap.containsKey("wxapp_path")) {
                                data.setWxapp_path(shareMap.get("wxapp_path"));
                            } else {
                                data.setWxapp_path("");
                            }
                            share.setData(data);

                            shares.put(shareMap.get("title"), share);
                            ivShare.setVisibility(View.VISIBLE);

                            // url is passed as both the old and the new url, as in the fallback
                            // branch.
                            urlParamOption(shareMap, url, url, view);
                        }
                    }

                   /*内置方法跳转处理*/
                } else if (url.contains("jskz_c_client://") || url.contains("chomecook://jskz/") || url.contains("inner://")) {
                    // Charge links go to mControl.getPayMethod with the url instead of to
                    // HtmlToApp; a stored chargeUrl is resolved in getPayMethodCallBack.
                    if (url.contains("action_name=Charge")) {
                        //跳转到充值界面，先请求接口拿到充值方式
                        mControl.getPayMethod(url);
                    } else {
                        /**其他内置跳转*/
                        skipUtil.resolveUrl(url);
                    }
                }

                //tel电话
                else if (url.contains("tel:")) {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else if (url.contains("sms:")) {
                    // The sms: prefix is stripped and the rest must pass isGlobalPhoneNumber;
                    // otherwise the link does nothing.
                    String mobile = url.replace("sms:", "");
                    if (PhoneNumberUtils.isGlobalPhoneNumber(mobile)) {
                        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mobile));
                        sendIntent.putExtra("sms_body", "");
                        startActivity(sendIntent);
                    }
                } else {
                    // Ordinary links clear share first, so the button cannot send the previous
                    // page's data; urlParamOption sets it again for type='share'.
                    share = null;
                    Map<String, String> paramMap = getUrlParams(url);
                    urlParamOption(paramMap, url, url, view);

                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The null checks cover callbacks that arrive after unbind has cleared the views
                // in onDestroy.
                if (pbLoading != null) {
                    pbLoading.setVisibility(View.VISIBLE);
                }

            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (this != null && tvTitle != null && pbLoading != null && view != null) {
                    // The page's own title replaces the one parsed from the url, with .html turned
                    // into a space, and an empty page title shows a single space. titleStr still
                    // wins, and the titles stack is not updated here.
                    String title = view.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        if (title.contains(".html")) {
                            title = title.replace(".html", " ");
                        }
                        tvTitle.setText(TextUtils.isEmpty(titleStr) ? title : titleStr);
                    } else {
                        tvTitle.setText(TextUtils.isEmpty(titleStr) ? " " : titleStr);
                    }
                    pbLoading.setVisibility(View.GONE);
                }
            }
        });

        // Posted so the first load runs from the view's message queue after onCreate has finished
        // setting up.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });

    }

    /**
     * 获取到支付列表，交由统一的方法处理
     */
    public void getPayMethodCallBack() {
        // Reads the PayMethod reply and chargeUrl from mModel. A code of 0 caches the pay method
        // list in GlobalParams.payMethodList. chargeUrl is resolved either way, so a failed
        // request still opens the charge link with whatever list was cached before.
        PayMethod entity = (PayMethod) mModel.get("getPayMethod");
        String chargeUrl = (String) mModel.get("chargeUrl");
        if (entity.getCode() == 0) {
            PayMethodData data = entity.getData();
            GlobalParams.payMethodList = data.getList();
        }

        skipUtil.resolveUrl(chargeUrl);
    }


    @Override
    protected void onResume() {
        // Closes the share-start dialog, if it is still showing, when the user comes back to this
        // screen.
        if (pdLoading != null) {
            pdLoading.dismiss();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Restores the flag set in init. The popup is dismissed before the window goes away, the
        // WebView is destroyed to release its resources, and unbind then nulls the bound fields.
        GlobalParams.KITCHEN_FROM = "other";
        if (pwShare != null && pwShare.isShowing()) {
            pwShare.dismiss();
        }
        if (webView != null) {
            webView.destroy();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * 处理点击url地址后的跳转
     *
     * @param paramMap
     * @param url
     */
    protected void urlParamOption(Map<String, String> paramMap, String oldUrl, String url, WebView view) {

        /*切换界面类型，获取 type:'kitchen'*/
        if (paramMap.containsKey("type") && (paramMap.get("type").equals("\'kitchen\'"))) {
            startKitchenDetailActivity(paramMap);

        }
        /*分享类型，type:'share'*/
        else if (paramMap.containsKey("type") && (paramMap.get("type").equals("\'share\'"))) {
            initShareData(paramMap, view, url);

        } else if (paramMap.containsKey("type") && (paramMap.get("type").equals("\'regesiter\'"))) {
            startCodeLoginActivity();

        } else if (url.contains("inner://alertshare")) {
           // oldUrl is the string parsed here; both callers pass the same string for oldUrl and
           // url.
           getInnerShareParam(oldUrl);
            showSharePw();
        } else {
            // Only the button's visibility is decided on this path, from whether the new url
            // carries all four share_ parameters; share itself is not set here.
            if (url.contains("share_title") && url.contains("share_content")
                    && url.contains("share_image_url") && url.contains("share_url")) {

                ivShare.setVisibility(View.VISIBLE);
            } else {
                ivShare.setVisibility(View.GONE);
            }
            loadurl(view, url);

        }

    }

    private void getInnerShareParam(String oldUrl) {
        Map<String, String> paramMap =new HashMap<>();
        if(oldUrl.contains("inner://alertshare?")){
            String[] result=oldUrl.split("inner://alertshare\\?", -1);
            String[] itemTemp=result[1].split("&");
            for (int i=0;i<itemTemp.length;i++){
                String[] keyValue = itemTemp[i].split("=");
                if (keyValue.length > 1) {
                    paramMap.put(URLDecoder.decode(keyValue[0]),URLDecoder.decode(keyValue[1]));
                }
            }
        }
        // The Share is replaced even when nothing was parsed, so the popup opened right after
        // always has a non-null share.
        share = new Share();
        ShareData data = new ShareData();
            data.setTitle(paramMap.get("title"));
            data.setImage_url(paramMap.get("image_url"));
            data.setJump_url(paramMap.get("url"));
            data.setContent(paramMap.get("content"));
            if (paramMap.containsKey("wxapp_id")) {
                data.setWxapp_id(paramMap.get("wxapp_id"));
            }else {
                data.setWxapp_id("");
            }
            if (paramMap.containsKey("wxapp_path")) {
                data.setWxapp_path(paramMap.get("wxapp_path"));
            }else {
                data.setWxapp_path("");
            }
            if (paramMap.containsKey("recall")) {
                data.setRecall_func(paramMap.get("recall"));
            }else {
                data.setRecall_func("");
            }
           this.share.setData(data);

    }

    private void startCodeLoginActivity() {
        // A stored is_login flag of true only shows a toast. Otherwise LoginActivity starts
        // without a request code, so its result never reaches onActivityResult.
        boolean is_login = mSp.getBoolean("is_login", false);
        if (is_login) {
            showToast("您已领取过优惠券");

        } else {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 初始化分享的数据
     *
     * @param paramMap 参数集合
     */
    private void initShareData(Map<String, String> paramMap, WebView view, String
            url) {

        // Reads the share fields from the same map that selected type='share', and missing ones
        // stay null in ShareData. The Share is keyed by share_title, not by the title parameter
        // used elsewhere.
        String share_title = paramMap.get("share_title");
        String share_content = paramMap.get("share_content");
        String share_image_url = paramMap.get("share_image_url");
        String share_url = paramMap.get("share_url");
        String wxappPath = paramMap.get("wxapp_path");
        String wxappId = paramMap.get("wxapp_id");
        String recall_func = "";
        if (paramMap.containsKey("recall")) {
            recall_func = paramMap.get("recall");
        }
        share = new Share();

        ShareData data = new ShareData(share_title, share_image_url, share_content, share_url, recall_func,"");
        if (paramMap.containsKey("wxapp_id")) {
            data.setWxapp_id(paramMap.get("wxapp_id"));
        } else {
            data.setWxapp_id("");
        }
        if (paramMap.containsKey("wxapp_path")) {
            data.setWxapp_path(paramMap.get("wxapp_path"));
        } else {
            data.setWxapp_path("");
        }
        share.setData(data);
        shares.put(share_title, share);
        ivShare.setVisibility(View.VISIBLE);

        // Loading goes on after the data is stored, unlike the kitchen and register types.
        loadurl(view, url);

    }

    /**
     * 进入到点击相应的kitchen界面
     *
     * @param paramMap
     */
    private void startKitchenDetailActivity(Map<String, String> paramMap) {
        // kitchenId must be a decimal integer string, because Integer.valueOf throws
        // NumberFormatException for a missing or non-numeric value.
        String kitchenId = paramMap.get("kitchenId");
        Intent intent = new Intent(mContext, KitchenDetailV2Activity.class);
        intent.putExtra("kitchen_id", Integer.valueOf(kitchenId));
        startActivity(intent);
    }

    /**
     * 处理标题，加载url
     *
     * @param view
     * @param url
     */
    public void loadurl(final WebView view, final String url) {

        // Same title extraction as getIntentUrl, so ?title=A+B.html gives "A B ". Each call pushes
        // one entry onto titles, matching the single pop that goBack does per step back.
        if (url.matches("(?s).*[?&]title=.*")) {
            String[] strs = url.split("[?&]title=", 2);
            String str = strs[1];
            if (str.contains("&")) {
                str = str.split("&")[0];
            }
            str = URLDecoder.decode(str);
            if (str.contains(".html")) {
                str = str.replace(".html", " ");
            }
            titles.add(TextUtils.isEmpty(titleStr) ? str : titleStr);
            tvTitle.setText(TextUtils.isEmpty(titleStr) ? str : titleStr);
        } else {
            titles.add(TextUtils.isEmpty(titleStr) ? " " : titleStr);
            tvTitle.setText(TextUtils.isEmpty(titleStr) ? " " : titleStr);
        }
        // The load is posted rather than run inside shouldOverrideUrlLoading, which returns true
        // first.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.loadUrl(url);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Leaves the screen without walking the web history; the back key itself is handled in
        // onKeyDown.
        finishToMian();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        //点击了返回键走的流程：允许后退，就后退，不允许的话就finish

        boolean flag = false;
        // Back with history steps the page back and consumes the key. Back without history sets
        // result 400, finishes and still passes the event to super.onKeyDown. Other keys go
        // straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            goBack();
            flag = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
            setResult(PSW_LOGIN_ACTIVITY);
            finishToMian();
        }
        return flag ? true : super.onKeyDown(keyCode, event);
    }

    /**
     * 根据厨房id和分享类型去网络请求获取分享信息
     *
     * @param type
     */
    private void getShareFromNet(final String kitchen_id, final String type, final String title) {
        // When CheckNetUtils reports no network nothing is sent: the no-net toast is shown instead
        // and share stays null.
        if (CheckNetUtils.checkNet(mContext)) {

            // The callback carries the title, so the reply is stored under the page it was
            // requested for even if the user has moved on since.
            HtmlCallBack htmlCallBack = new HtmlCallBack();
            htmlCallBack.setTitle(title);
            Map<String, String> map = new HashMap<String, String>();
            map.put("kitchen_id", kitchen_id);
            map.put("type", type);
            // Posts kitchen_id and type to the share endpoint under SERVER_ADDRESS.
            mClient.sendPost(ConstantValues.SERVER_ADDRESS + "/UKitchen/share",
                    map, htmlCallBack);
        } else {
            showToast(getResources().getString(R.string.s_no_net));
        }
    }

    /**
     * 网络回调接口
     *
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
        public void onLoading(float rate) {

        }

        @Override
        public void onSuccess(String responseInfo) {
            try {
                // A code of 0 parses the whole reply into a Share with fastjson and makes it both
                // the current share and the stored one for the title, while other codes show the
                // server's msg. Malformed JSON or a missing code or msg field gets the same no-net
                // toast as a transport failure.
                JSONObject obj = new JSONObject(responseInfo);
                int code = obj.getInt("code");
                String msg = obj.getString("msg");
                if (code == 0) {
                    Share data = JSON.parseObject(responseInfo, Share.class);
                    HtmlActivity.this.share = data;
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
     * 处理分享结果
     *
     * @param msg
     * @return
     */
    @Override
    public boolean handleMessage(Message msg) {
        /**关闭等待对话框*/
        pdLoading.dismiss();
        // Every message first closes the share dialog. HANDLER_SHARE_OK and HANDLER_SHARE_ERROR
        // also show a toast, while other codes such as HANDLER_SHARE_CANCEL only close it. The
        // message then goes on to the base class.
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
     * Chrome client kept in a field so the same instance can be given to both the WebView and
     * GrowingIO. It swaps a full-screen custom view in for the WebView, drives pbLoading, turns
     * alerts into toasts and routes file-chooser requests.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {

        // myView and myCallback hold the custom view on screen and the callback to notify when it
        // is hidden; both null means the WebView is in place.
        private View myView = null;
        private IX5WebChromeClient.CustomViewCallback myCallback = null;

        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {

            // A show request while a callback is held only calls that callback's
            // onCustomViewHidden, clears it and returns; the new view is not added.
            if (myCallback != null) {
                myCallback.onCustomViewHidden();
                myCallback = null;
                return;
            }

            try {

                // The custom view takes the WebView's place in the same parent. On failure the
                // exception is only printed and the fields stay unchanged.
                ViewGroup parent = (ViewGroup) webView.getParent();
                parent.removeView(webView);
                parent.addView(view);
                myView = view;
                myCallback = callback;
                webChromeClient = this;
            } catch (Exception e) {

                e.printStackTrace();
            }

        }

        public void onHideCustomView() {

            // Puts the WebView back into the parent that now holds the custom view; this runs only
            // when myView is set.
            if (myView != null) {

                if (myCallback != null) {

                    myCallback.onCustomViewHidden();
                    myCallback = null;
                }

                try {
                    ViewGroup parent = (ViewGroup) myView.getParent();
                    parent.removeView(myView);
                    parent.addView(webView);
                    myView = null;
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }

        public void onProgressChanged(WebView webView, int newProgress) {
            if (pbLoading != null) {
                // At 100 or more the bar is hidden. Below that it is shown again if hidden and set
                // to the new progress, so the next load brings it back.
                if (newProgress >= 100) {
                    pbLoading.setVisibility(View.GONE);
                } else {
                    if (pbLoading.getVisibility() == View.GONE) {
                        pbLoading.setVisibility(View.VISIBLE);
                    }
                    pbLoading.setProgress(newProgress);
                }
            }
            super.onProgressChanged(webView, newProgress);
        }

        // Confirming the JsResult lets the page's alert call return, and returning true stops the
        // default dialog.
        public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
            showToast(message);
            jsResult.confirm();
            return true;
        }


        // The three openFileChooser forms all ignore acceptType and capture and pick an image
        // through openFileChooserImpl.
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooserImpl(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooserImpl(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooserImpl(uploadMsg);
        }

        // Returning true tells the WebView the app will answer filePathCallback, which
        // onActivityResult does under request code 5.
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            openFileChooserImplForAndroid5(filePathCallback);
            return true;
        }
    };

    /**
     * Only one pending callback is kept, so a new request replaces an unanswered one. The chooser
     * offers openable image content, and its result comes back under request code 4.
     */
    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
    }

    /**
     * Wraps the same image GET_CONTENT intent in an explicit ACTION_CHOOSER with a title; its
     * result comes back under request code 5.
     */
    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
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
