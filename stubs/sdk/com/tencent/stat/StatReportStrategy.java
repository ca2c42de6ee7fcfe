// Stand-in for Tencent MTA (com.tencent.stat) statistics SDK, which no registry serves:
// when reports are sent (only the strategy the app sets).
package com.tencent.stat;

public enum StatReportStrategy {
    ONLY_WIFI
}
