package com.framework.proxy.filter;

import java.lang.reflect.Method;

/**
 * 拦截器过滤方法
 *
 * 通过过滤方法，来区分控制哪些方法需要调用拦截器，
 * 至于如何调用拦截器，执行哪里的拦截器，由拦截器拦截代码决定
 *
 */
public interface InterceptorFilter {

    /**
     * 判断方法是否需要拦截，返回过滤结果
     *<p/>
     * 用户可以根据自己的实际需求实现不同的方法过滤器
     *
     */
    int accept(Method method);

}
