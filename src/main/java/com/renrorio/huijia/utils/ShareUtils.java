/*
 * Shares a page described by a Share object to WeChat, WeChat Moments, QQ, Qzone and Weibo. WeChat
 * with a mini-program id gets a mini-program card sent through the WeChat SDK; all other cases get
 * a web card sent through Umeng's ShareAction. The share methods check the network, build the card
 * and then close the caller's popup. Results come back through Umeng listeners or the image thread
 * as message codes, and ShareHandler turns each code into a dialog dismissal and a toast. When a
 * WebView was supplied, a result also calls the page's recall JavaScript function.
 */
package com.renrorio.huijia.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.renrorio.huijia.model.Share;
import com.renrorio.huijia.model.ShareData;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.taobao.accs.ACCSManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

public class ShareUtils {

    private Activity mActivity;
    /**
     * The caller's loading dialog, which may be null. Any ShareHandler message closes it unless
     * the activity is finishing.
     */
    private ProgressDialog pdLoading;
    // 友盟分享
    private UMShareAPI mUMShareAPI;
    // 发送小程序消息
    private IWXAPI mIWXAPI;
    /**
     * Message codes for ShareHandler; each one selects a single toast.
     */
    private static final int HANDLER_SHARE_OK = 0;
    private static final int HANDLER_SHARE_CANCEL = 1;
    private static final int HANDLER_SHARE_ERROR = 2;
    private static final int HANDLER_IMAGE_ERROR = 3;

    /**
     * Built with the no-argument Handler constructor when ShareUtils is constructed, so it runs on
     * the looper of the constructing thread. The image thread uses it to get back to that thread.
     */
    private Handler mHandler = new ShareHandler();
    private WebView webView;
    /**
     * Recall function name from the latest shareWx or shareWeb call. umShareListener reads it only
     * when a result arrives, so a newer share replaces the name an older pending share would call.
     */
    private String recall;

    public ShareUtils(ProgressDialog pdLoading, Activity mActivity) {
        this.mActivity = mActivity;
        this.pdLoading = pdLoading;
        mUMShareAPI = UMShareAPI.get(mActivity);
        // The WeChat API object is created and registered here, before shareWx can call sendReq on
        // it.
        mIWXAPI = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID", true);
        mIWXAPI.registerApp("YOUR_WX_APP_ID");

    }

    /**
     * Keeps a WebView so results can be reported to the page. The other constructor leaves webView
     * null, which makes alertJS do nothing.
     */
    public ShareUtils(ProgressDialog pdLoading, Activity mActivity, WebView webView) {
        this.webView = webView;
        this.mActivity = mActivity;
        this.pdLoading = pdLoading;
        mUMShareAPI = UMShareAPI.get(mActivity);
        mIWXAPI = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID", true);
        mIWXAPI.registerApp("YOUR_WX_APP_ID");
    }

    //call js
    private void alertJS(final String callback) {
        if (webView != null) {
            // loadUrl goes through post so it runs on the WebView's own thread, whatever thread
            // alertJS is called from.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(callback);

                }
            });
        }
    }

    /***
     * 分享给微信好友（小程序或网页）
     */
    public void shareWx(final PopupWindow pwShare, Share share) {
        if (CheckNetUtils.checkNet(mActivity)) {
            // 没有安装微信时提示安装
            if (!mUMShareAPI.isInstall(mActivity, SHARE_MEDIA.WEIXIN)) {
                ToastTip.show("请安装微信");
                return;
            }
            if (this.pdLoading != null) {
                VdsAgent.showDialog(this.pdLoading);
            }
            final ShareData mShareData = share.getData();
            // Stored in the field rather than a local because the shared umShareListener reads it
            // later.
            recall = mShareData.getRecall_func();
            try {
                // A non-empty mini-program id selects the WeChat SDK path; otherwise the page goes
                // out as a web card through Umeng.
                if (!TextUtils.isEmpty(mShareData.getWxapp_id())) {
                    WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                    miniProgram.webpageUrl = mShareData.getJump_url();
                    miniProgram.userName = mShareData.getWxapp_id();
                    String url_path = mShareData.getWxapp_path();
                    // Only paths containing '%' are URL-decoded, for example pages/a%3Fid%3D1
                    // becomes pages/a?id=1.
                    if (mShareData.getWxapp_path().contains("%")) {
                        url_path = URLDecoder.decode(mShareData.getWxapp_path(), "utf-8");
                    }
                    miniProgram.path = url_path;
                    final WXMediaMessage msg = new WXMediaMessage(miniProgram);
                    msg.title = mShareData.getTitle();
                    msg.description = mShareData.getContent();
                    // Without an image there is no thumbnail, so the share stops here.
                    // HANDLER_IMAGE_ERROR shows a toast, and the popup and dialog are closed.
                    if (TextUtils.isEmpty(mShareData.getImage_url())) {
                        mHandler.sendEmptyMessage(HANDLER_IMAGE_ERROR);
                        if (pwShare != null) {
                            pwShare.dismiss();
                        }
                        if (this.pdLoading != null) {
                            pdLoading.dismiss();
                        }
                        return;
                    } else {
                        // Download and compression run off the calling thread; sendReq and the
                        // dismissals are posted back through mHandler.
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = returnBitmap(mShareData.getImage_url());
                                if (bitmap == null) {
                                    // A failed download only sends HANDLER_IMAGE_ERROR; nothing
                                    // goes to WeChat and this thread does not close the popup.
                                    mHandler.sendEmptyMessage(HANDLER_IMAGE_ERROR);
                                } else {

                                    //设置缩略图
                                    msg.thumbData = comBitmapOption(bitmap);
                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    // Gives the request a unique tag: miniProgram followed by the
                                    // current millisecond count.
                                    req.transaction = buildTransaction("miniProgram");
                                    req.scene = 0;
                                    req.message = msg;
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mIWXAPI.sendReq(req);
                                            if (pwShare != null) {
                                                pwShare.dismiss();
                                            }
                                            if (pdLoading != null) {
                                                pdLoading.dismiss();
                                            }
                                        }
                                    });
                                }
                            }
                        });
                        thread.start();
                    }
                } else {
                    UMWeb web = new UMWeb(mShareData.getJump_url());
                    web.setTitle(mShareData.getTitle());//标题
                    web.setThumb(new UMImage(ACCSManager.mContext, mShareData.getImage_url()));
                    web.setDescription(mShareData.getContent());
                    new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(web)
                            .setCallback(umShareListener).share();
                }

                // Runs right after thread.start without waiting, so on the mini-program path the
                // dialog and popup close while the image may still be loading.
                if (this.pdLoading != null) {
                    pdLoading.dismiss();
                }
                if (pwShare != null) {
                    pwShare.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(HANDLER_SHARE_ERROR);
                if (pwShare != null) {
                    pwShare.dismiss();
                }
            }
        } else {
            VdsAgent.showToast(Toast.makeText(mActivity, "网络异常，请检测网络状况", Toast.LENGTH_SHORT));
        }
    }


    /***
     * 分享网页到朋友圈
     */
    public void shareWxFriend(PopupWindow pwShare, Share share) {
        if (CheckNetUtils.checkNet(mActivity)) {
            // 没有安装微信时提示安装
            if (!mUMShareAPI.isInstall(mActivity, SHARE_MEDIA.WEIXIN)) {
                ToastTip.show("请安装微信");
                return;
            }
            if (this.pdLoading != null) {
                VdsAgent.showDialog(this.pdLoading);
            }
            UMWeb web = new UMWeb(share.getData().getJump_url());
            web.setTitle(share.getData().getTitle());//标题
            // An empty image stops the Moments share after closing the dialog, but the popup stays
            // open in this case.
            if (TextUtils.isEmpty(share.getData().getImage_url())) {
                ToastTip.show("图片为空");
                if (this.pdLoading != null) {
                    pdLoading.dismiss();
                }
                return;
            }
            web.setThumb(new UMImage(ACCSManager.mContext, share.getData().getImage_url()));
            web.setDescription(share.getData().getContent());
            // A local captured by this listener, so this Moments share always reports to its own
            // recall function, whatever later calls put in the recall field.
            final String recall = share.getData().getRecall_func();
            new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // pdLoading stays open after share() returns until one of these
                            // messages reaches ShareHandler.
                            mHandler.sendEmptyMessage(HANDLER_SHARE_OK);
                            if (!TextUtils.isEmpty(recall)) {
                                // Example: a recall of onShared gives
                                // javascript:onShared(0,"weixin"); errors and cancels pass 1 in
                                // place of 0.
                                alertJS("javascript:" + recall + "(0,\"weixin\")");
                            }
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            mHandler.sendEmptyMessage(HANDLER_SHARE_ERROR);
                            if (!TextUtils.isEmpty(recall)) {
                                alertJS("javascript:" + recall + "(1,\"weixin\")");
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            mHandler.sendEmptyMessage(HANDLER_SHARE_CANCEL);
                            if (!TextUtils.isEmpty(recall)) {
                                alertJS("javascript:" + recall + "(1,\"weixin\")");
                            }
                        }
                    }).share();
            if (pwShare != null) {
                pwShare.dismiss();
            }
        } else {
            VdsAgent.showToast(Toast.makeText(mActivity, "网络异常，请检测网络状况", Toast.LENGTH_SHORT));
        }
    }

    public void shareQQ(PopupWindow pwShare, Share share) {
        shareWeb(pwShare, share, SHARE_MEDIA.QQ);
    }

    public void shareQQZone(PopupWindow pwShare, Share share) {
        shareWeb(pwShare, share, SHARE_MEDIA.QZONE);
    }

    public void shareWeibo(PopupWindow pwShare, Share share) {
        shareWeb(pwShare, share, SHARE_MEDIA.SINA);
    }

    /**
     * Shares the page as a web card (title, picture, text, link) to QQ, Qzone or Weibo. The result
     * is reported like a WeChat share: a toast, and the page's recall function when it has one.
     */
    private void shareWeb(PopupWindow pwShare, Share share, SHARE_MEDIA media) {
        if (!CheckNetUtils.checkNet(mActivity)) {
            VdsAgent.showToast(Toast.makeText(mActivity, "网络异常，请检测网络状况", Toast.LENGTH_SHORT));
            return;
        }
        ShareData data = share.getData();
        recall = data.getRecall_func();
        // Unlike the WeChat paths, this one checks for no installed app, shows no loading dialog
        // and does not stop on an empty image URL.
        UMWeb web = new UMWeb(data.getJump_url());
        web.setTitle(data.getTitle());
        web.setThumb(new UMImage(ACCSManager.mContext, data.getImage_url()));
        web.setDescription(data.getContent());
        // Uses the shared umShareListener, so the JavaScript call passes "weixin" for QQ, Qzone
        // and Weibo as well.
        new ShareAction(mActivity).setPlatform(media).withMedia(web).setCallback(umShareListener).share();
        if (pwShare != null) {
            pwShare.dismiss();
        }
    }

    /**
     * 下载图片得到bitmap
     */
    private Bitmap returnBitmap(String url) {
        // Returns null for an empty or malformed URL, an I/O failure, or data BitmapFactory cannot
        // decode; shareWx treats null as a missing image.
        URL fileUrl = null;
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(url)) {
            return bitmap;
        }
        try {
            fileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (fileUrl == null) {
            return bitmap;
        }

        try {
            // A blocking network read; within this class it is only called from the thread that
            // shareWx starts.
            HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 图片质量压缩
     */
    public static byte[] comBitmapOption(Bitmap thumb) {
        // CompressFormat.JPEG，品质：100
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Trace: the first pass is at quality 100. While the output exceeds 32 KB, it recompresses
        // at 100, then 90, and so on down to 20. When options reaches 10 the loop stops, so the
        // result can still be over 32 KB.
        int options = 100;
        // 大于32K就降低品质重新压缩
        while (baos.toByteArray().length > 32 * 1024) {
            if (options == 10) {
                break;
            }
            baos.reset();
            // 迭代压缩
            thumb.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;

        }
        // Recycles the caller's bitmap, so the caller must not draw it afterwards.
        thumb.recycle();
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            // ignore
        }
        return bytes;
    }

    /**
     * 微信分享回调
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Same codes and JavaScript arguments as the Moments listener, but the function name
            // is whatever the recall field holds when the result arrives.
            mHandler.sendEmptyMessage(HANDLER_SHARE_OK);
            if (!TextUtils.isEmpty(recall)) {
                alertJS("javascript:" + recall + "(0,\"weixin\")");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            mHandler.sendEmptyMessage(HANDLER_SHARE_ERROR);
            if (!TextUtils.isEmpty(recall)) {
                alertJS("javascript:" + recall + "(1,\"weixin\")");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            mHandler.sendEmptyMessage(HANDLER_SHARE_CANCEL);
            if (!TextUtils.isEmpty(recall)) {
                alertJS("javascript:" + recall + "(1,\"weixin\")");
            }
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

    };

    /**
     * 显示分享结果提示
     */
    class ShareHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Closes the dialog only while the activity is alive, so no window belonging to a
            // finishing activity is touched.
            if (pdLoading != null && mActivity != null && !mActivity.isFinishing()) {
                pdLoading.dismiss();
            }
            // Codes not listed here are ignored and only close the dialog.
            switch (msg.what) {
                case HANDLER_SHARE_OK:
                    VdsAgent.showToast(Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT));
                    break;
                case HANDLER_SHARE_CANCEL:
                    VdsAgent.showToast(Toast.makeText(mActivity, "分享取消", Toast.LENGTH_SHORT));
                    break;
                case HANDLER_SHARE_ERROR:
                    VdsAgent.showToast(Toast.makeText(mActivity, "分享失败，请重新尝试", Toast.LENGTH_SHORT));
                    break;
                case HANDLER_IMAGE_ERROR:
                    ToastTip.show("图片为空，请重新尝试");
                    break;
                default:
                    break;

            }
            super.handleMessage(msg);
        }
    }

    private static String buildTransaction(final String type) {
        // A null type gives just the millisecond count; any other type gets the count appended, as
        // in miniProgram followed by the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
