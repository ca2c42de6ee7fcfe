/*
 * Sends one OkHttp request down the chain and logs its method, decoded URL, body, elapsed time and
 * response text. First AppendPostParamUtil.getFullRequest rebuilds the request and returns the
 * body string to log. The rebuilt request is the one sent. RewritingResponseInterceptor calls
 * logHttpRequest and turns any exception into an app error.
 */
package com.galmetra.android.kxtx.app.core.engine.ctrl;

import android.support.v4.util.Pair;

import com.galmetra.android.kxtx.app.core.engine.util.AppendPostParamUtil;
import com.galmetra.android.kxtx.app.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 定制一个 HttpLoggingInterceptor 类，在接口请求前后获取url？body参数？请求时间？返回数据？等并以LOG的方式现实出来。
 */
public class CustomHttpLoggingInterceptor {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static Response logHttpRequest(Interceptor.Chain chain) throws Exception {
		Request request = chain.request();
		Pair<Request, String> pair = AppendPostParamUtil.getFullRequest(request);
		// The rebuilt request replaces the original, so whatever getFullRequest added is sent;
		// pair.second is used only for the log.
		request = pair.first;
		String url = null;
		try {
			// Decoding only makes the log readable; if the charset is rejected, url stays null and
			// the log prints null.
			url = URLDecoder.decode(request.url().toString(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		//响应结果
		long startNs = System.nanoTime();
		okhttp3.Response response = chain.proceed(request);
		// Times only chain.proceed: the network round trip and later interceptors, not the request
		// rebuilding.
		long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

		ResponseBody responseBody = response.body();
		//reponseContent
		BufferedSource source = responseBody.source();
		// Loads the whole body into the source's buffer so that it can be read here without
		// consuming it.
		source.request(Long.MAX_VALUE); // Buffer the entire body.
		Buffer buffer = source.buffer();
		Charset charset = UTF8;
		MediaType contentType = responseBody.contentType();
		if (contentType != null) {
			try {
				// Falls back to UTF-8 when the content type names no charset. An unsupported
				// charset returns the response without logging.
				charset = contentType.charset(UTF8);
			} catch (UnsupportedCharsetException e) {
				return response;
			}
		}
		// Reading a clone leaves the buffered bytes in place, so the caller still gets the full
		// body.
		String reponseContent = buffer.clone().readString(charset);
		LogUtil.debug("okhttp", "请求方式："+request.method());
		LogUtil.debug("okhttp", "请求url：\n"+url);
		LogUtil.debug("okhttp", "请求body：\n"+pair.second);
		LogUtil.debug("okhttp", "耗时："+tookMs+"ms");
		LogUtil.debug("okhttp", "返回结果：\n"+reponseContent);
		return response;
	}

}
