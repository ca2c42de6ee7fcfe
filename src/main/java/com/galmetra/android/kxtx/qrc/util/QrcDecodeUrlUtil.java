/*
 * Splits a scanned string into a scheme and a map of query parameters using plain String.split,
 * with no URL decoding. getUrlParams relies on the private getUrlParamStr to cut out the query
 * text, and both tolerate blank input by returning null.
 */
package com.galmetra.android.kxtx.qrc.util;

import com.galmetra.android.mc.character.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class QrcDecodeUrlUtil {
    
    public static String getUrlProtocol(String urlStr) {
        String[] urlArr = urlStr.split(":");
        if (urlArr != null && urlArr.length > 0) {
            return urlArr[0];
        }
        
        return null;
    }
    
    /**
     * Returns null when there is no query. Each "k=v" pair is stored, and a later duplicate key
     * overwrites an earlier one; "a=b=c" keeps only "b", a bare "flag" maps to "", and "=v" maps
     * "" to "v". The capacity ceil(n/0.7) lets n entries fit under HashMap's default 0.75 load
     * factor, for example 3 pairs gives 5.
     */
    public static Map<String, String> getUrlParams(String urlStr) {
        Map<String, String> valueMap = null;
        
        String paramStr = getUrlParamStr(urlStr);
        if (StringUtils.isNotBlank(paramStr)) {
            String[] keyValues = paramStr.split("[&]");
            if (keyValues != null && keyValues.length > 0) {
                int mapSize = (int) Math.ceil(keyValues.length / 0.7);
                valueMap = new HashMap<String, String>(mapSize);
                for (String keyValue : keyValues) {
                    String[] arr = keyValue.split("[=]");
                    if (arr != null && arr.length > 1) {
                        valueMap.put(arr[0], arr[1]);
                    } else if (arr != null && arr.length > 0 && StringUtils.isNotBlank(arr[0])) {
                        valueMap.put(arr[0], "");
                    }
                }
            }
        }
        
        return valueMap;
    }
    
    /**
     * 取出URL中的请求参数部分 如 "index.jsp?Action=del&id=123"，返回 "Action=del&id=123"
     * 
     * @param urlStr url地址
     * @return url请求参数部分
     */
    private static String getUrlParamStr(String urlStr) {
        String paramStr = null;
        if (StringUtils.isNotBlank(urlStr)) {
            // Only the segment between the first and second '?' is kept, and any '#' fragment
            // stays attached to the last value.
            String[] urlSplit = urlStr.trim().split("[?]");
            if (urlSplit != null && urlSplit.length > 1) {
                paramStr = urlSplit[1];
            }
        }

        return paramStr;
    }
}
