package com.framework.proxy.callback;

import java.lang.reflect.Method;

/**
 * 拦截器
 *
 */
public interface Interceptor {

    /**
     * 调用原始方法
     *
     * 该方法意思为在原始方法调用之前，插入一些横切逻辑，具体使用自己去做，
     * 插入什么逻辑由UI终端控制。
     *
     * @throws Throwable
     */
    Object intercept(Object obj, Method method, Object[] args) throws Throwable;
}
