package com.framework.proxy;

import android.content.Context;

import com.framework.annotation.AsyncAtomMethod;
import com.framework.base.AsyncAtomInterceptor;
import com.framework.base.BaseControl;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy;
import net.bytebuddy.implementation.MethodDelegation;
import net.bytebuddy.matcher.ElementMatchers;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Makes the control of a screen. A control is a class, so its proxy is a generated subclass whose
 * methods marked @AsyncAtomMethod run on a worker thread (see AsyncAtomInterceptor).
 */
public class ControlFactory {

	private static ExecutorService sExecutor;
	private static final Map<Class<?>, Class<?>> sProxyClasses = new ConcurrentHashMap<Class<?>, Class<?>>();

	public static void init(Context context) {
		if (sExecutor == null) {
			sExecutor = Executors.newCachedThreadPool();
		}
	}

	static Executor getExecutor() {
		return sExecutor;
	}

	/**
	 * Makes the control named by the type argument of owner's class (e.g. SingleControl for a
	 * BaseActivity&lt;SingleControl&gt;) and gives it the model; null when the class names none.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends BaseControl> T getControlInstance(Object owner, MessageProxy proxy, ModelMap model) {
		Class<?> controlClass = findControlClass(owner.getClass());
		if (controlClass == null) {
			return null;
		}
		try {
			T control = (T) proxyClass(controlClass).getConstructor(MessageProxy.class).newInstance(proxy);
			control.setModel(model);
			return control;
		} catch (Exception e) {
			throw new RuntimeException("can not create " + controlClass.getName(), e);
		}
	}

	private static Class<?> findControlClass(Class<?> c) {
		for (; c != null; c = c.getSuperclass()) {
			Type type = c.getGenericSuperclass();
			if (type instanceof ParameterizedType) {
				for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
					if (arg instanceof Class && BaseControl.class.isAssignableFrom((Class<?>) arg)) {
						return (Class<?>) arg;
					}
				}
			}
		}
		return null;
	}

	private static Class<?> proxyClass(Class<?> controlClass) {
		Class<?> proxy = sProxyClasses.get(controlClass);
		if (proxy == null) {
			proxy = new ByteBuddy()
					.subclass(controlClass)
					.method(ElementMatchers.isAnnotatedWith(AsyncAtomMethod.class))
					.intercept(MethodDelegation.to(AsyncAtomInterceptor.class))
					.make()
					.load(controlClass.getClassLoader(), ClassLoadingStrategy.Default.WRAPPER)
					.getLoaded();
			sProxyClasses.put(controlClass, proxy);
		}
		return proxy;
	}
}
