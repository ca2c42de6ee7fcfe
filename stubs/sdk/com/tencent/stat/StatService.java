// Stand-in for Tencent MTA (com.tencent.stat) statistics SDK, which no registry serves:
// keeps the context and application given; page statistics are not rebuilt (no network).
package com.tencent.stat;

import android.app.Application;
import android.content.Context;

public class StatService {

    private static Context sContext;
    private static Application sApplication;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static void registerActivityLifecycleCallbacks(Application application) {
        sApplication = application;
    }
}
