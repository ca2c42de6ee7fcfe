/*
 * Helpers for WeChat Pay requests: a random nonce, an MD5 signature over a parameter map,
 * map-to-XML output, and XML-to-map parsing of replies. Each method is static and keeps no state,
 * except that getSign reads the API key from Constants.
 */
package com.galmetra.android.kxtx.wxapi.util;

import android.util.Xml;

import com.galmetra.android.kxtx.app.utils.LogUtil;
import com.galmetra.android.kxtx.app.utils.MD5GeneratorUtil;
import com.galmetra.android.kxtx.wxapi.constants.Constants;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * @description 微信支付工具：随机串、签名、XML
 */
public class WxPayUtil {

	/**
	 * 随机字符串（32位）
	 */
	public static String genNonceStr() {
		Random random = new Random();
		// Adds a random 0 to 9999 to System.nanoTime as numbers, then hashes the decimal string of
		// the sum.
		return MD5GeneratorUtil.getHexMD5(String.valueOf(random.nextInt(10000) + System.nanoTime()));
	}

	/**
	 * 签名：参数名按ASCII排序，空值和sign不参与，拼成key1=value1&key2=value2，再拼上&key=API密钥，MD5后转大写
	 */
	public static String getSign(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		// The TreeMap orders keys by String.compareTo, which for ASCII names is ASCII order; a
		// null key makes it throw.
		for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
			String value = entry.getValue();
			// Example: {b=2, a=1, c="", sign=X} builds "a=1&b=2&key=" followed by the API key, and
			// the result is the uppercase MD5 of that string.
			if (value == null || value.length() == 0 || "sign".equals(entry.getKey())) {
				continue;
			}
			sb.append(entry.getKey()).append('=').append(value).append('&');
		}
		sb.append("key=").append(Constants.API_KEY);
		return MD5GeneratorUtil.getHexMD5(sb.toString()).toUpperCase();
	}

	/**
	 * 将参数转为请求微信支付接口的XML
	 */
	public static String toXml(Map<String, String> params) {
		StringBuilder sb = new StringBuilder("<xml>");
		// Entries follow the map's own iteration order and values are written as they are, so a=1
		// gives <xml><a>1</a></xml>.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			sb.append('<').append(entry.getKey()).append('>');
			sb.append(entry.getValue());
			sb.append("</").append(entry.getKey()).append('>');
		}
		sb.append("</xml>");
		return sb.toString();
	}

	/**
	 * 解析微信支付接口返回的XML，解析失败返回null
	 */
	public static Map<String, String> decodeXml(String content) {
		try {
			Map<String, String> xml = new HashMap<>();
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(content));
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				// Skips the root <xml> element and records every other start tag with its text
				// content.
				if (event == XmlPullParser.START_TAG && !"xml".equals(parser.getName())) {
					String name = parser.getName();
					// nextText returns the element's text, CDATA included; a repeated tag name
					// keeps the last value.
					xml.put(name, parser.nextText());
				}
				event = parser.next();
			}
			return xml;
		} catch (Exception e) {
			// Malformed XML and null content both end here and yield null.
			LogUtil.error(e);
			return null;
		}
	}
}
