/*
 * OkHttp interceptor that hands each call to CustomHttpLoggingInterceptor and rethrows any
 * exception as an AppOpenException built from ThrowableUtil's error code and cause.
 */
package com.galmetra.android.kxtx.app.core.engine.ctrl;

import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.AppOpenException;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 拦截器,拦截全局异常,耗时统计,打印请求信息
 */
public class RewritingResponseInterceptor implements Interceptor {
	@Override
	public Response intercept(Chain chain) throws IOException {
		try {
			return CustomHttpLoggingInterceptor.logHttpRequest(chain);
		} catch (Exception e) {
			// Failures of the network call itself arrive here too, so callers see AppOpenException
			// rather than the original exception.
			AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
			throw new AppOpenException(appErrorInfo.getErrorCode(),appErrorInfo.getCause());
		}
	}
}
