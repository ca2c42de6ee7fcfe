// Stand-in for Tencent MTA (com.tencent.stat) statistics SDK, which no registry serves:
// crash report switch; keeps the status given, installs no handler and reports nothing.
package com.tencent.stat;

import android.content.Context;

public class StatCrashReporter {

    private static StatCrashReporter sReporter;
    private boolean javaCrashHandlerStatus;

    public static synchronized StatCrashReporter getStatCrashReporter(Context context) {
        if (sReporter == null) {
            sReporter = new StatCrashReporter();
        }
        return sReporter;
    }

    public void setJavaCrashHandlerStatus(boolean status) {
        javaCrashHandlerStatus = status;
    }
}
