/*
 * Keeps the app-wide Context and log switch in static fields; init must run first, storing both
 * and initializing ControlFactory, while getContext throws RuntimeException until then.
 */
package com.framework;

import android.content.Context;

import com.framework.proxy.ControlFactory;

/**
 * 当前框架唯一入口
 * <p>
 * 所有的初始化通过该类进行入口
 */
public class DroidFramework {
    /**
     * Mutable at any time; init overwrites it with isLog.
     */
    public static boolean LOG = true;


    /**
     * log地址
     */
    public final static String LOG_URL = "log-url";
    /**
     * log内容
     */
    public final static String LOG_CONTENT = "log-content";
    private static Context mContext = null;


    /**
     * 框架初始化调用,该方法必须第一个调用
     */
    public static void init(Context context, boolean isLog) {
        mContext = context;
        LOG = isLog;
        ControlFactory.init(context); // 初始化控制层
    }

    /**
     * 返回全局的context
     */
    public static Context getContext() {
        if (null == mContext) {
            throw new RuntimeException("使用该框架必须先初始化");
        }
        return mContext;
    }

}
