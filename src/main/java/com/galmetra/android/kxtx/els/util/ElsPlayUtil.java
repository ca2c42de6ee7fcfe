/*
 * Formats a playback position in milliseconds as a clock string.
 */
package com.galmetra.android.kxtx.els.util;

import java.util.Locale;

/**
 * 播放器工具
 */
public class ElsPlayUtil {

    /**
     * 毫秒转为播放时间："mm:ss"，满一小时为 "H:mm:ss"；负数按 0 处理
     */
    public static String stringForTime(int timeMs) {
        // Whole seconds, with the remainder dropped.
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // For example, 3725000 ms is 3725 s, which gives "1:02:05". 65000 ms gives "01:05", and -5
        // gives "00:00".
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
