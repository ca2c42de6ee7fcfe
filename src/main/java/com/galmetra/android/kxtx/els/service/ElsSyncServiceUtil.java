/*
 * Starts and stops ElsSyncService through explicit intents.
 */
package com.galmetra.android.kxtx.els.service;

import android.content.Context;
import android.content.Intent;

public class ElsSyncServiceUtil {

    /**
     * A null intent becomes an empty one. A passed intent is changed in place, and any component
     * it already named is replaced by ElsSyncService.
     */
    public static void startService(Context context,Intent intent) {
        if (intent==null){
            intent=new Intent();
        }
        intent.setClass(context, ElsSyncService.class);
        context.startService(intent);
    }

    public static void stopService(Context context) {
        Intent intent = new Intent(context,ElsSyncService.class);
        context.stopService(intent);
    }
}
