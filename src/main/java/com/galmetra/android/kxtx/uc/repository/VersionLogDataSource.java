/*
 * Limits version checks to once a day, using a timestamp saved in shared preferences.
 */
package com.galmetra.android.kxtx.uc.repository;

import com.galmetra.android.mc.storage.TbcSharedpreferences;

public class VersionLogDataSource {

    public static void saveLog() {
        TbcSharedpreferences.save("version_check_log", System.currentTimeMillis());
    }

    /**
     * 是否已经到下次检查的时间
     * 一天检查一次
     *
     * @return  true:到了下次检查的时间
     *          false:没有到下次检查的时间
     */
    public static boolean isOverCheckTime() {
        // 系统版本检查时间
        long uploadLastTime = -1;
        long timeLog = TbcSharedpreferences.get("version_check_log", uploadLastTime);
        long now = System.currentTimeMillis();
        // The -1 default means no check was ever logged, so the result is true. Otherwise it is
        // true once more than 86,400,000 ms have passed: saved at 0 and now 86,400,001 gives true.
        return timeLog == uploadLastTime || now - timeLog > 1000 * 60 * 60 * 24;
    }
}
