package com.galmetra.android.kxtx.app.utils;

import android.os.StrictMode;

/**
 * StrictMode 工具类
 * <p>
 * Runs from MainApplication.onCreate before the application instance is set, so it only uses
 * penaltyLog and must not go through LogUtil.
 */
public class StrictModeUtil {

    /**
     * 线程策略：检测主线程的磁盘读写和网络访问
     */
    public static void startStrictModeThreadPolicy() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build());
    }

    /**
     * 虚拟机策略：检测泄漏的 SQLite 对象和未关闭的资源
     */
    public static void startStrictModeVmPolicy() {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .penaltyLog()
                .build());
    }
}
