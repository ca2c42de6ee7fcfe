/*
 * Narrows a list of history search terms to those that contain a keyword. When the keyword is null
 * or empty, the input list is returned as is.
 */
package com.galmetra.android.kxtx.search.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理搜索关键词的类
 */
public class SearchUtil {

    /**
     * 过滤数据
     *
     * @param searchHot 过滤关键字
     * @param sourceData 要过滤的数据
     * @return 过滤后的数据
     */
    public static List<String> filterHistoryData(String searchHot, List<String> sourceData) {
        List<String> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(searchHot)) {
            // Returns the caller's own list object rather than a copy, so later edits to the
            // result also change sourceData.
            filterDateList = sourceData;
        } else {
            filterDateList.clear();
            for (String value : sourceData) {
                // Matching is a case-sensitive substring test: the keyword "ab" keeps "abc" but
                // not "ABC".
                if (value.contains(searchHot)) {
                    filterDateList.add(value);
                }
            }
        }
        return filterDateList;
    }
}
