/*
 * Builds a new AppClientInfo on each call, with a fixed app id and OS flag plus the device id, OS
 * version, device details, client type and version name, all read through the application
 * instance.
 */
package com.galmetra.android.kxtx.uc.util;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.app.utils.DeviceInfoUtil;
import com.galmetra.android.kxtx.uc.domain.AppClientInfo;
import com.galmetra.android.mc.util.AppInfoUtil;

/**
 * 客户信息。
 *
 */
public class AppClientInfoUtil {

    /**
     * 获取客户信息。
     */
    public static AppClientInfo getAppClientInfo() {
        AppClientInfo clientInfo = new AppClientInfo();
        clientInfo.setAppId("Harvest");
        clientInfo.setDeviceId(DeviceInfoUtil.getDeviceId(MainApplication.getInstance()));
        clientInfo.setOsVersion(DeviceInfoUtil.getPhoneOsVersion());
        clientInfo.setDeviceInfo(DeviceInfoUtil.getDeviceInfo());
        clientInfo.setOsFlag("and");
        clientInfo.setTerminal(DeviceInfoUtil.getClientType(MainApplication.getInstance()));
        clientInfo.setClientVersion(AppInfoUtil.getVersionName(MainApplication.getInstance()));
        return clientInfo;
    }

}
