/*
 * Performs blocking HTTP GET and POST calls through one shared OkHttpClient and returns the raw
 * body bytes. Both public methods build a request and hand it to execute. execute logs any non-2xx
 * status or exception and returns null for it, so callers only need a null check. Calls block
 * until the response arrives, so they belong off the main thread.
 */
package com.galmetra.android.kxtx.wxapi.util;

import com.galmetra.android.kxtx.app.utils.LogUtil;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @description 访问微信接口的HTTP工具，失败时返回null
 */
public class Util {

	/**
	 * One client is shared so its connection pool and threads are reused across calls.
	 */
	private static final OkHttpClient CLIENT = new OkHttpClient();

	public static byte[] httpGet(final String url) {
		return execute(new Request.Builder().url(url).get().build());
	}

	public static byte[] httpPost(String url, String entity) {
		// A null entity is sent as an empty text/xml body.
		RequestBody body = RequestBody.create(MediaType.parse("text/xml"), entity == null ? "" : entity);
		return execute(new Request.Builder().url(url).post(body).build());
	}

	private static byte[] execute(Request request) {
		try {
			Response response = CLIENT.newCall(request).execute();
			try {
				if (!response.isSuccessful()) {
					LogUtil.debug("Util", "http wrong status: " + response.code());
					return null;
				}
				return response.body().bytes();
			} finally {
				// Closing in finally releases the connection on the error-status path and after
				// the body has been read.
				response.close();
			}
		} catch (Exception e) {
			LogUtil.error(e);
			return null;
		}
	}
}
