/*
 * Starts a WeChat share of the held ShareData and reports the outcome as toasts. A chat share with
 * a mini-program id is built as a mini-program message: its thumbnail is downloaded on a
 * background thread, JPEG-compressed, and the request is then posted back through mHandler to the
 * WeChat API. Any other share is sent as a web-link card through the Umeng ShareAction, and
 * ShareUMShareListener handles its result. The progress dialog opens when shareWx starts and
 * closes on failure returns, in the listener callbacks, in ShareHandler, or after the mini-program
 * request is sent. Share data must be set before shareWx, because shareWx reads it without a null
 * check.
 */
package com.renrorio.huijia.control.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.framework.util.ToastTip;
import com.growingio.android.sdk.agent.VdsAgent;
import com.renrorio.huijia.R;
import com.renrorio.huijia.model.ShareData;
import com.renrorio.huijia.utils.http.CheckNetUtils;
import com.renrorio.huijia.view.ProgressDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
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

/**
 * 社交分享管理类
 */

public class ShareManager {

    /**
     * Codes sent to mHandler. ShareHandler maps each code to its toast, and every code also
     * dismisses the progress dialog.
     */
    private static final int HANDLER_SHARE_OK = 0;
    private static final int HANDLER_SHARE_CANCEL = 1;
    private static final int HANDLER_SHARE_ERROR = 2;
    private static final int HANDLER_IMAGE_ERROR = 3;

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs ShareManager. Messages, toasts and the posted sendReq all run on that thread, and
     * constructing this class on a thread without a Looper throws.
     */
    private Handler mHandler = new ShareHandler();
    /**
     * Stored as a Context but cast to Activity in shareWx. That first cast runs before the try
     * block, so a non-Activity context makes shareWx throw ClassCastException.
     */
    private Context mActivity;
    private UMShareAPI mUMShareAPI;
    private IWXAPI mIWXAPI;
    /**
     * A null value here throws inside shareWx's try block and is reported as a share failure.
     */
    private ShareData mShareData;
    private ShareUMShareListener shareUMListener;
    private ProgressDialog mProgressDialog;

    public ShareManager(Context activity) {
        mActivity = activity;

        mUMShareAPI = UMShareAPI.get(activity);
        // Signature checking is enabled, and the app id is registered right away, before any
        // sendReq on the mini-program path.
        mIWXAPI = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
        mIWXAPI.registerApp("YOUR_WX_APP_ID");
        shareUMListener = new ShareUMShareListener();
        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("启动分享中...");
    }

    public ShareManager(Context activity, ShareData shareData) {
        this(activity);
        mShareData = shareData;
    }

    /**
     * 数据是否准备好
     */
    private boolean isShareReady() {
        if (mShareData == null) {
            return false;
        }
        if (!CheckNetUtils.checkNet(mActivity)) {
            ToastTip.show(mActivity.getString(R.string.s_no_net));
            return false;
        }
        return true;
    }

    /**
     * 设置分享的数据
     */
    public void setShareData(ShareData shareData) {
        mShareData = shareData;
    }

    /**
     * 分享微信
     *
     * @return true 正常启动分享；false 分享没启动
     */
    public boolean shareWx(boolean toFriend) {
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        if (!mUMShareAPI.isInstall((Activity) mActivity, SHARE_MEDIA.WEIXIN)) {
            ToastTip.show("请安装微信");
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            return false;
        }
        // Exceptions thrown while building the share are printed and reported as a failed share,
        // the dialog is dismissed and the method returns false.
        try {
            if (toFriend) {
                // Without a mini-program id, the chat share becomes a web-link card, and the
                // listener callbacks dismiss the dialog.
                if (TextUtils.isEmpty(mShareData.getWxapp_id())) {
                    UMWeb web = new UMWeb(mShareData.getJump_url());
                    web.setTitle(mShareData.getTitle());
                    web.setThumb(new UMImage(mActivity,mShareData.getImage_url()));
                    web.setDescription(mShareData.getContent());
                    new ShareAction((Activity) mActivity).setPlatform(toFriend ?  SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(web)
                            .setCallback(shareUMListener)
                            .share();
                }else {
                    // 小程序分享
                    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                    miniProgramObj.  webpageUrl = mShareData.getJump_url(); // 网页链接
                    miniProgramObj.  userName = mShareData.getWxapp_id();     // 小程序原始id
                    String wxapp_path = mShareData.getWxapp_path();
                    // Only paths containing '%' are URL-decoded as UTF-8, so "pages%2Findex"
                    // becomes "pages/index". A null path makes contains throw, and the catch
                    // reports that as a share failure.
                    if ( mShareData.getWxapp_path().contains("%")) {
                        wxapp_path = URLDecoder.decode(mShareData.getWxapp_path(),"utf-8");
                    }
                    miniProgramObj.  path =wxapp_path  ;            //小程序页面路径
                    final WXMediaMessage msg = new WXMediaMessage(miniProgramObj);

                    msg.title = mShareData.getTitle();        // 小程序消息title
                    msg.description = mShareData.getContent();                 // 小程序消息desc
                    // An empty image URL stops the mini-program share before any thread starts,
                    // because the message needs a thumbnail.
                    if (TextUtils.isEmpty(mShareData.getImage_url())) {
                        mHandler.sendEmptyMessage(HANDLER_IMAGE_ERROR);
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        return false;
                    }
                    final WXMediaMessage finalMsg = msg;
                    // The thumbnail is fetched off the calling thread, because returnBitmap opens
                    // a blocking HTTP connection.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final Bitmap thumbBitmap = returnBitmap(mShareData.getImage_url());
                            if(null==thumbBitmap){
                                mHandler.sendEmptyMessage(HANDLER_IMAGE_ERROR);
                                if (mProgressDialog != null) {
                                    mProgressDialog.dismiss();
                                }
                                return;
                            }
                            // comBitmapOption turns the thumbnail into JPEG bytes and recycles the
                            // downloaded bitmap.
                            finalMsg.  thumbData =  comBitmapOption(thumbBitmap);                      // 小程序消息封面图片


                            SendMessageToWX. Req req = new SendMessageToWX.  Req();
                            req.  transaction = buildTransaction("miniProgram");
                            req.  scene =SendMessageToWX.   Req.WXSceneSession;  // 会话
                            req.  message = finalMsg;
                            // Posted to mHandler so that sendReq and the dismissal run on the
                            // handler's thread rather than on the download thread.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mIWXAPI.sendReq(req);
                                    if (mProgressDialog != null) {
                                        mProgressDialog.dismiss();
                                    }
                                }
                            });
                        }
                    }).start();
                }

            } else {
                UMWeb web = new UMWeb(mShareData.getJump_url());
                web.setTitle(mShareData.getTitle());
                // For moments, an empty image URL aborts with the image-error toast instead of
                // sending a card without a thumbnail.
                if (TextUtils.isEmpty(mShareData.getImage_url())) {
                    mHandler.sendEmptyMessage(HANDLER_IMAGE_ERROR);
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                   return false;
                }
                web.setThumb(new UMImage(mActivity,mShareData.getImage_url()));
                web.setDescription(mShareData.getContent());
                new ShareAction((Activity) mActivity).setPlatform(toFriend ?  SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(shareUMListener)
                        .share();

            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(HANDLER_SHARE_ERROR);
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            return false;
        }
        return true;
    }
    /**
     * Also called by the Umeng listener callbacks to close the dialog that shareWx opened.
     */
    public void dismissDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
    /**
     * Returns null for an empty or malformed URL or for an I/O failure. BitmapFactory.decodeStream
     * also yields null when the response is not a decodable image, and the caller treats every
     * null as an image error.
     */
    private Bitmap returnBitmap(String url ) {
        if (TextUtils.isEmpty(url)) {
            return  null;
        }
        URL fileUrl = null;
        Bitmap bitmap = null;

        try {
            fileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }

        try {
            HttpURLConnection conn = (HttpURLConnection) fileUrl
                    .openConnection();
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
     * Re-encodes the bitmap as JPEG until the bytes fit in 32768. After each oversize check it
     * compresses again at quality 100 - i, so the qualities run 100, 100, 90 and on down to 20. At
     * i = 90 the loop breaks without another pass, so the result can still exceed 32768 bytes.
     */
    public static byte[] comBitmapOption( Bitmap thumb) {
        //压缩
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 100, output);
        for (int i = 0; ; i+=10) {
            if (output.toByteArray().length <=32768 || 100 - i == 10) {
                break;
            }
            output.reset();
            thumb.compress(Bitmap.CompressFormat.JPEG, 100 - i, output);
        }
        // The bitmap is recycled here, so callers must not draw or reuse it afterwards.
        thumb.recycle();
        byte[] result = output.toByteArray();

        // Closing a ByteArrayOutputStream has no effect, so the empty catch drops nothing.
        try {
            output.close();
        } catch (Exception e) {

        }
        return result;
    }
    /**
     * Produces the type followed by the current milliseconds, such as "miniProgram" plus digits. A
     * null type yields only the milliseconds.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    /**
     * Each message first dismisses the progress dialog when mActivity is set, then shows the toast
     * for its code. An unknown code only dismisses the dialog.
     */
    class ShareHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (mProgressDialog != null && mActivity != null) {
                mProgressDialog.dismiss();
            }
            switch (msg.what) {
                case HANDLER_SHARE_OK:
                    Toast t = Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT);
                    if (t instanceof Toast) {
                        VdsAgent.showToast(t);
                    }else {
                        t.show();
                    }
                    break;
                case HANDLER_SHARE_CANCEL:
                    Toast t1 = Toast.makeText(mActivity, "分享取消", Toast.LENGTH_SHORT);
                    if (t1 instanceof Toast) {
                        VdsAgent.showToast(t1);
                    }else {
                        t1.show();
                    }
                    break;
                case HANDLER_SHARE_ERROR:
                    Toast t2 = Toast.makeText(mActivity, "分享失败，请重新尝试", Toast.LENGTH_SHORT);
                    if (t2 instanceof Toast) {
                        VdsAgent.showToast(t2);
                    }else {
                        t2.show();
                    }
                    break;
                case HANDLER_IMAGE_ERROR:
                    ToastTip.show("图片为空，请重新尝试");
                    break;
            }
            super.handleMessage(msg);
        }
    }
    /**
     * Result callbacks for the Umeng web-link shares. onStart is empty, so the dialog stays up
     * until result, error or cancel, and each of those dismisses it and shows a toast.
     */
    class ShareUMShareListener implements UMShareListener   {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }


        @Override
        public void onResult(SHARE_MEDIA share_media) {
            dismissDialog();
            ToastTip.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            dismissDialog();
            ToastTip.show("分享失败，请重新尝试");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            dismissDialog();
            ToastTip.show("分享取消");

        }

    }
}
