/*
 * Forwards every call on a dynamic proxy to the object passed to setObject, which must be set
 * before the first call, and rethrows the target's own exception instead of the reflection
 * wrapper.
 */
package com.galmetra.android.kxtx.app.core.engine.ctrl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 网络服务（返回Call）的代理，把调用转给Retrofit生成的实现
 */
public class CallProxyHandler implements InvocationHandler {
	private Object object;

	public void setObject(Object object) {
		this.object = object;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		try {
			return method.invoke(object, args);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
	}
}
