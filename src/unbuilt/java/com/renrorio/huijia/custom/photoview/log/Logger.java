/*
 * Declares ten logging calls, a tag-and-message form and a tag-message-throwable form for each of
 * five levels, each returning an int whose meaning implementations define.
 */
package com.renrorio.huijia.custom.photoview.log;

/**
 * The log utilities.
 */
public interface Logger {

    int v(String tag, String msg);

    int v(String tag, String msg, Throwable tr);

    int d(String tag, String msg);

    int d(String tag, String msg, Throwable tr);

    int i(String tag, String msg);

    int i(String tag, String msg, Throwable tr);

    int w(String tag, String msg);

    int w(String tag, String msg, Throwable tr);

    int e(String tag, String msg);

    int e(String tag, String msg, Throwable tr);

}
