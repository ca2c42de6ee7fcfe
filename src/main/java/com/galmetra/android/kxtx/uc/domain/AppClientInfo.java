/*
 * Write-only description of the client device and app. All seven fields are Strings, each with a
 * setter and no getter, so callers fill the object field by field and nothing in this class reads
 * the values back.
 */
package com.galmetra.android.kxtx.uc.domain;

/**
 * 客户端信息
 */
public class AppClientInfo {
    private String appId;
    private String deviceId;
    private String osVersion;
    private String deviceInfo;
    /**
     * 操作系统标识，and
     */
    private String osFlag;
    private String terminal;
    private String clientVersion;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setOsFlag(String osFlag) {
        this.osFlag = osFlag;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }
}
