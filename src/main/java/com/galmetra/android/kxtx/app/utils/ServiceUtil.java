/*
 * Starts or stops an Android Service by class, through an explicit Intent built from the given
 * context.
 */
package com.galmetra.android.kxtx.app.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Service 启动/停止工具类
 */
public class ServiceUtil {

    public static void startService(Context context, Class<?> serviceClass) {
        context.startService(new Intent(context, serviceClass));
    }

    public static void stopService(Context context, Class<?> serviceClass) {
        context.stopService(new Intent(context, serviceClass));
    }
}
