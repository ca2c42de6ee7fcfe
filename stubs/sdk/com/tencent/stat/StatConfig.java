// Stand-in for Tencent MTA (com.tencent.stat) statistics SDK, which no registry serves:
// keeps the settings given; nothing is reported (no network).
package com.tencent.stat;

public class StatConfig {

    private static boolean debugEnable;
    private static boolean autoExceptionCaught;
    private static StatReportStrategy statSendStrategy;

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static void setAutoExceptionCaught(boolean caught) {
        autoExceptionCaught = caught;
    }

    public static void setStatSendStrategy(StatReportStrategy strategy) {
        statSendStrategy = strategy;
    }
}
