/*
 * Reads device facts: OS version and model strings, and an identifier taken from the IMEI, the
 * Wi-Fi MAC or ANDROID_ID, in that order. It also gives a phone-or-pad label based on SIM
 * presence, the status bar height, and total RAM parsed from /proc/meminfo. Each method is a
 * standalone static call with no shared state.
 */
package com.galmetra.android.kxtx.app.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.galmetra.android.mc.net.SimUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 功能描述：手机属性信息<br>
 */
public class DeviceInfoUtil {

    //获取手机操作系统版本
    public static String getPhoneOsVersion() {
        return "Android " + android.os.Build.VERSION.RELEASE;
    }

    //获取手机设备信息
    public static String getDeviceInfo() {
        return Build.BRAND + " " + android.os.Build.MODEL;
    }

    /**
     * 唯一标识值
     * 如果ReadPhoneState权限没有配置，获取不到手机IMEI
     * wifi没有打开，获取不到手机mac地址
     * 通过Settings.Secure.ANDROID_ID获取，存在一定风险，唯一性并不是百分百保证的
     */
    public static String getDeviceId(Context context) {

        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String device_id = null;
        try {
            // getDeviceId throws SecurityException when the phone-state permission is missing.
            // Catching it leaves device_id null, so the MAC and ANDROID_ID fallbacks run.
            device_id = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        String mac = wifi.getConnectionInfo().getMacAddress();

        // TextUtils.isEmpty treats both null and "" as absent; from Android 6 on every device gives
        // the same placeholder MAC, which is absent too.
        if (!TextUtils.isEmpty(device_id)) {
            return device_id;
        } else if (!TextUtils.isEmpty(mac) && !"02:00:00:00:00:00".equals(mac)) {
            return mac;
        } else {
            // This is the last fallback, and its value is returned as is, without the emptiness
            // check applied to the others.
            device_id = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            return device_id;
        }
    }

    /**
     * 功能描述：获取客户端类型<br>
     */
    public static String getClientType(Context context){
        String clientType;
        // SIM presence is the only test, so any device with a SIM is labeled a phone regardless of
        // its screen size.
        if (SimUtils.hasSim(context)) {
            clientType = "ANDROID_PHONE";
        } else {
            clientType = "ANDROID_PAD";
        }
        return clientType;
    }

    /**
     * 功能描述：获取状态栏高度<br>
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the framework dimen by name. If it is not found, getIdentifier returns 0 and
        // getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    public static double getTotalMemorySize(Context context) {
        String dir = "/proc/meminfo";

        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        double totalMemarySize = 0;
        File file = new File(dir);
        try {
            fis = new FileInputStream(file);
            isr = new InputStreamReader(fis);
            br = new BufferedReader(isr);
            // Only the first line is read, expected as "MemTotal: 3882436 kB". The text between
            // ':' and the first 'k' is "3882436", and dividing by 1048576 gives about 3.70, a size
            // in gigabytes. Any read or parse error is caught, and 0 is returned.
            String memarysizeStr = br.readLine();
            int startIndex = memarysizeStr.indexOf(':');
            int endIndex = memarysizeStr.indexOf('k');
            memarysizeStr = memarysizeStr.substring(startIndex + 1,
                    endIndex).trim();
            //读出来的是kb
            totalMemarySize = Double.parseDouble(memarysizeStr) / (1024 * 1024);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing br also closes isr and fis beneath it. The later close calls on already
                // closed streams have no further effect.
                if (br != null) {
                    br.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return totalMemarySize;
    }
}
