// Stand-in for the older Oye push client com.oyekeji.core.OyePush: registering only returns and no
// message arrives. The real action/extra names are not known; these are placeholders in its package.
package com.oyekeji.core;

public class OyePush {
    public static final String ACTION_NOTIFY = "com.oyekeji.core.ACTION_NOTIFY";
    public static final String NOTIFY = "com.oyekeji.core.NOTIFY";
    public static final String ACTION_MESSAGE = "com.oyekeji.core.ACTION_MESSAGE";
    public static final String MESSAGE = "com.oyekeji.core.MESSAGE";

    public static void Register(String uid) {}
    public static void Unregister() {}
}
