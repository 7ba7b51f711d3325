// Stand-in for Umeng social com.umeng.socialize.UMShareAPI. No WeChat, QQ or Weibo app is here: no
// platform is installed, and signing in or reading a profile fails (onError on the main looper).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) { return INSTANCE; }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) { return false; }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) { fail(platform, 0, listener); }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) { fail(platform, 2, listener); }

    /** Nothing is authorized, so there is nothing to delete. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    private static void fail(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                listener.onError(platform, action, new IllegalStateException(platform + " is not installed"));
            }
        });
    }
}
