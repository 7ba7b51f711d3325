package com.framework.base;

import com.framework.annotation.AsyncAtomMethod;

import net.bytebuddy.implementation.bind.annotation.Origin;
import net.bytebuddy.implementation.bind.annotation.RuntimeType;
import net.bytebuddy.implementation.bind.annotation.SuperCall;
import net.bytebuddy.implementation.bind.annotation.This;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/**
 * Stands in a control proxy's @AsyncAtomMethod methods: the control's own body runs on a worker
 * thread through the control's MessageProxy, and the caller returns at once.
 */
public class AsyncAtomInterceptor {

	@RuntimeType
	public static Object intercept(@This BaseControl control, @Origin Method method, @SuperCall Callable<?> body) {
		control.mMessageCallBack.execute(method.getAnnotation(AsyncAtomMethod.class), body);
		return null;
	}
}
