/*
 * Filter that answers 0 for every method, whatever Method it receives.
 */
package com.renrorio.huijia.framework.proxy.filter;

import java.lang.reflect.Method;

public class AsyncMethodFilter implements InterceptorFilter {

    @Override
    public int accept(Method method) {
        return 0;
    }

    
}
