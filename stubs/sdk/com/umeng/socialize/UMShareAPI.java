// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: the share
// service is not rebuilt; get(Context) keeps the one instance and the application context.
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {

    private static UMShareAPI sInstance;
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return sInstance;
    }
}
