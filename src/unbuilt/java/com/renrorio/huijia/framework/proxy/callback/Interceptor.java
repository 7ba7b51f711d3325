/*
 * Hook receiving a proxy, the invoked Method and its arguments, returning a result or throwing.
 */
package com.renrorio.huijia.framework.proxy.callback;

import java.lang.reflect.Method;

public interface Interceptor {
    Object intercept(Object proxy, Method method, Object[] args)
            throws Throwable;
}
