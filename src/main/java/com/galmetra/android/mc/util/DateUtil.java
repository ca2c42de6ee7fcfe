/*
 * Formats dates with SimpleDateFormat in the default locale and describes, in Chinese, how long
 * ago a moment was.
 */
package com.galmetra.android.mc.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。
 */
public class DateUtil {

    /**
     * Millisecond units for formatDateSpace: a minute is 60000, an hour 3600000, a day 86400000.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** 按 pattern 格式化，例如 "yyyy-MM-dd" */
    public static String formatDate(Date date, String pattern) {
        // A new formatter per call keeps concurrent callers apart, since SimpleDateFormat holds
        // state while formatting.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** 按 pattern 格式化毫秒时间戳 */
    public static String formatDate(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }

    /**
     * 距现在的时间描述：1 分钟内 "刚刚"，1 小时内 "n分钟前"，1 天内 "n小时前"，
     * 30 天内 "n天前"，更早（或在将来）为 yyyy-MM-dd。
     */
    public static String formatDateSpace(Date date) {
        long space = System.currentTimeMillis() - date.getTime();
        if (space < 0 || space >= 30 * DAY) {
            return formatDate(date, "yyyy-MM-dd");
        } else if (space < MINUTE) {
            return "刚刚";
        } else if (space < HOUR) {
            // Integer division rounds down: a gap of 150000 ms is 2 whole minutes, giving "2分钟前".
            return space / MINUTE + "分钟前";
        } else if (space < DAY) {
            return space / HOUR + "小时前";
        } else {
            return space / DAY + "天前";
        }
    }

    /** 今天，yyyy-MM-dd */
    public static String getCurrentDate() {
        return formatDate(new Date(), "yyyy-MM-dd");
    }

    /** 当前毫秒时间戳的文本 */
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
