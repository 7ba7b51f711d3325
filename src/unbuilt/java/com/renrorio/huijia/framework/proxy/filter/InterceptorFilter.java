/*
 * Contract that classifies a reflected Method by returning an int.
 */
package com.renrorio.huijia.framework.proxy.filter;

import java.lang.reflect.Method;

public interface InterceptorFilter {
    int accept(Method method);
}
