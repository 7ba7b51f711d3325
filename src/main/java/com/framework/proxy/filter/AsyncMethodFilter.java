/*
 * Filter whose accept returns 0 for every method passed in.
 */
package com.framework.proxy.filter;

import java.lang.reflect.Method;

/**
 * 异步加载方法过滤器
 * 
 */
public class AsyncMethodFilter implements InterceptorFilter {

	@Override
	public int accept(Method method) {
		return 0;
	}
}
