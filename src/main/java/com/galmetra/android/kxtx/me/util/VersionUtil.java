/*
 * Converts dotted version strings into integers and compares them, so that a server version can be
 * tested against the local one.
 */
package com.galmetra.android.kxtx.me.util;

public class VersionUtil {

    /**
     * 将版本号的每一段按两位十进制拼接成整数
     */
    public static int getClientVersionInt(String version) {
        double result = 0;
        String[] versionArr = version.split("\\.");
        for (int i = 0; i < versionArr.length; i++) {
            int data = Integer.parseInt(versionArr[i]);
            // Each segment gets two decimal digits, so a segment above 99 spills into the next
            // position. For example, "1.2.3" gives 10000+200+3 = 10203. A non-numeric segment
            // throws NumberFormatException.
            int power = (versionArr.length - (i + 1)) * 2;
            result += data * Math.pow(10, power);
        }
        return (int) result;
    }

    /**
     * 将版本号按四段补齐后转换成整数
     */
    public static int getAppClientVersionInt(String version) {
        int versionInt = getClientVersionInt(version);
        String[] versionArr = version.split("\\.");
        double result = versionInt * Math.pow(10, (4 - versionArr.length) * 2);
        return (int) result;
    }

    /**
     * 比较两个版本号，true为可以更新
     */
    public static boolean checkHasUpdate(String localVeriosn, String serviceVersion) {
        int localVersionInt = getAppClientVersionInt(localVeriosn);
        int serviceVersionInt = getAppClientVersionInt(serviceVersion);
        // Strictly less, so equal versions report no update.
        return localVersionInt < serviceVersionInt;
    }

}
