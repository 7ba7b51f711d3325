// Stand-in for Mob ShareSDK cn.sharesdk.framework.ShareSDK: nothing to set up, nothing is shared.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {}
}
