/*
 * Sets a solid status bar colour, turning off any translucent status bar flag, on Android 5.0 and
 * later.
 */
package com.galmetra.android.kxtx.app.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类
 */
public class StatusBarUtil {

    /**
     * 设置状态栏为不透明的纯色（Android 5.0 及以上）
     */
    public static void setColorNoTranslucent(Activity activity, int color) {
        // setStatusBarColor exists only from API 21, so on older versions nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Without this flag the window does not draw the system bar background, so the colour
            // set below would not show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
