package com.framework.proxy.handler;

import android.content.Context;

/**
 * 通过形参的Object获取context。
 * <p>
 * 传递的参数可能存在多个，那么必须指定一个context来制定获取的上下文。
 *
 */
public interface IContext {

    /**
     * 获取当前的context
     *
     * @return Context
     */
    Context getContext();
}
