// Stand-in for the cn.magicwindow (mLink deep-link and statistics) SDK, which no registry serves:
// the SDK configuration. It keeps the application context that the SDK's classes read.
package cn.magicwindow;

import android.content.Context;

public class MWConfiguration {

    private static Context sContext;
    private boolean logEnable;

    public MWConfiguration(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public MWConfiguration setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
        return this;
    }

    public static Context getContext() {
        return sContext;
    }
}
