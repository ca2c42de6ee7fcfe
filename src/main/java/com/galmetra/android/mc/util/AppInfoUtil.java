/*
 * Reads this app's versionName from the package manager, returning an empty string both when it is
 * unset and when the package is not found.
 */
package com.galmetra.android.mc.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息工具。
 */
public class AppInfoUtil {

    /** 清单中的 versionName，取不到时返回 "" */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
