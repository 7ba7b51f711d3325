package com.renrorio.huijia.utils.http;

/**
 * The current screens' CheckNetUtils: the connection check of the older
 * com.renrorio.huijia.http.CheckNetUtils, used through this package.
 */
public class CheckNetUtils extends com.renrorio.huijia.http.CheckNetUtils {
}
