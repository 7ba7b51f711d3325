// Stand-in for the Oye push client com.f2f.core.OyePush. There is no push service here: registering,
// binding and acking only return, and no message arrives. The real action/extra names are not
// known; these are placeholders in the SDK's package.
package com.f2f.core;

public class OyePush {
    public static final String ACTION_NOTIFY = "com.f2f.core.ACTION_NOTIFY";
    public static final String NOTIFY = "com.f2f.core.NOTIFY";
    public static final String ACTION_MESSAGE = "com.f2f.core.ACTION_MESSAGE";
    public static final String MESSAGE = "com.f2f.core.MESSAGE";

    public static void Register(String uid) {}
    public static void Unregister() {}
    public static void bindthree(String key, String value) {}
    /** 0: the (absent) push service is awake enough. */
    public static int wakeup() { return 0; }
    public static void ack(long msgid) {}
}
