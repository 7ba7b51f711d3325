package com.renrorio.huijia.http;

/**
 * The older screens' name for CheckNetUtils: checkNet(Context) answers whether a usable connection
 * is up.
 */
public class NetworkUtils extends CheckNetUtils {
}
