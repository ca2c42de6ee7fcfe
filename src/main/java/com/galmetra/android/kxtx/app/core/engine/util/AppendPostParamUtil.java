/*
 * Turns a request whose data travels in the URL query into a JSON POST. getFullRequest keeps the
 * decoded path and rebuilds the query from a sign parameter plus the session id, when
 * MainApplication holds one. It moves every query parameter into a JSON body and returns the new
 * request paired with that body string. The private helpers hash a path segment with the app
 * secret and split a raw URL string into a parameter map.
 */
package com.galmetra.android.kxtx.app.core.engine.util;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.app.business.constants.AppEnvConstants;
import com.galmetra.android.kxtx.app.utils.MD5GeneratorUtil;
import com.galmetra.android.mc.character.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST请求参数添加
 */
public class AppendPostParamUtil {

    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    public static Pair<Request, String> getFullRequest(Request currentRequest) {
        HttpUrl oldHttpUrl = currentRequest.url();
        String url1 = oldHttpUrl.toString();
        try {
            url1 = URLDecoder.decode(url1, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Only the part before the first '?' is kept; the parameters are taken from oldHttpUrl
        // below, not from this string.
        String[] preUrlArr = url1.split("[?]");
        String preUrl = preUrlArr[0];

        // 请求签名
        String sign_ = "";
        StringBuilder urlBuffer = new StringBuilder();
        urlBuffer.append(preUrl).append("?").append("sign=").append(sign_);
        if (StringUtils.isNotBlank(MainApplication.getSessionId())) {
            urlBuffer.append("&").append("eln_session_id=").append(MainApplication.getSessionId());
        }

        Set<String> keySet = oldHttpUrl.queryParameterNames();
        Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
        StringBuilder bodyStringBuffer = new StringBuilder();
        bodyStringBuffer.append("{");
        // Keys are JSON-quoted by Gson, but the first value of each key is appended raw, so values
        // must already be JSON literals. For example a=1&b="x" becomes {"a":1,"b":"x"}, while an
        // unquoted word gives invalid JSON; later values of a repeated key are dropped.
        for (String key : keySet) {
            List<String> values = oldHttpUrl.queryParameterValues(key);
            bodyStringBuffer.append(gson.toJson(key));
            bodyStringBuffer.append(":");
            bodyStringBuffer.append(values != null ? values.get(0) : null);
            bodyStringBuffer.append(",");
        }

        // Drops the trailing comma; with no query parameters the body is just {}.
        if (keySet.size() > 0) bodyStringBuffer.deleteCharAt(bodyStringBuffer.length() - 1);
        bodyStringBuffer.append("}");

        String body = bodyStringBuffer.toString();

        Request requestPost = new Request.Builder().url(urlBuffer.toString())
                .post(RequestBody.create(MEDIA_TYPE, body))
                .build();

        return new Pair<>(requestPost, body);
    }

    /**
     * 生成签名
     */
    private static String getSign(String longUrl) {
        // 分割longurl，如 /ms/uc/uc/doLogin.json 获取：uc/uc/doLogin
        String[] splitUrlArr = longUrl.split("/ms/");
        String splitUrlTmp = null;
        if (splitUrlArr.length >= 2) {
            splitUrlTmp = splitUrlArr[1];
        }
        // If longUrl lacks /ms/, splitUrlTmp is still null here and this call throws
        // NullPointerException.
        String[] splitUrlTmpArr = splitUrlTmp.split("\\.");
        String splitUrl = null;
        if (splitUrlTmpArr.length >= 2) {
            splitUrl = splitUrlTmpArr[0];
        }
        String shortUrl = "/" + splitUrl;
        // The MD5 input is the secret, '|', the slash-prefixed path, '|', and the secret again;
        // the hex digest is upper-cased, and a null digest is passed through as null.
        shortUrl = AppEnvConstants.appSecret + "|" + shortUrl + "|" + AppEnvConstants.appSecret;
        String md5 = MD5GeneratorUtil.getHexMD5(shortUrl);
        return md5 == null ? null : md5.toUpperCase();
    }

    /**
     * url パラメータ値 取得
     */
    private static Map<String, String> getUrlParams(String urlStr) {
        Map<String, String> resultMap = null;
        String urlParamStr = getUrlParamStr(urlStr);
        if (StringUtils.isNotBlank(urlParamStr)) {
            // 参数分割
            String[] urlParamArr = urlParamStr.split("[&]");
            if (urlParamArr.length > 0) {
                // Capacity keeps n entries under a 0.7 fill ratio; for example 3 parameters give
                // ceil(4.29) = 5.
                resultMap = new HashMap<>((int) Math.ceil((urlParamArr.length / 0.7)));
                for (String keyValueStr : urlParamArr) {
                    // For a=b=c only b is kept, a bare key maps to an empty string, blank pieces
                    // from && are skipped, and a repeated key keeps its last value.
                    String[] keyValueArr = keyValueStr.split("[=]");
                    if (keyValueArr.length > 1) {
                        resultMap.put(keyValueArr[0], keyValueArr[1]);
                    } else {
                        if (StringUtils.isNotBlank(keyValueArr[0])) {
                            resultMap.put(keyValueArr[0], "");
                        }
                    }
                }
            }
        }
        // Returns null rather than an empty map when the URL has no query text.
        return resultMap;
    }

    /**
     * url パラメータ値 取得
     */
    private static String getUrlParamStr(String url) {
        String paramString = null;
        if (StringUtils.isNotBlank(url)) {
            // Returns the text between the first and second '?'; for "path?" the split yields one
            // element, so the result is null.
            String[] urlSplitArr = url.trim().split("[?]");
            if (urlSplitArr.length > 1) {
                paramString = urlSplitArr[1];
            }
        }
        return paramString;
    }
}
