// Stand-in for Tencent MTA track (statistics) SDK, which no registry serves: the statistics
// service is not rebuilt (no network); instance(Context) keeps the one instance and its context.
package com.tencent.mta.track;

import android.content.Context;

public class StatisticsDataAPI {

    private static StatisticsDataAPI sInstance;
    private final Context context;

    private StatisticsDataAPI(Context context) {
        this.context = context;
    }

    public static synchronized StatisticsDataAPI instance(Context context) {
        if (sInstance == null) {
            sInstance = new StatisticsDataAPI(context.getApplicationContext());
        }
        return sInstance;
    }
}
