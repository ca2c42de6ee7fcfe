// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves:
// keeps the WeChat app id and secret given; WXCallbackActivity creates its IWXAPI with that app id.
package com.umeng.socialize;

public class PlatformConfig {

    private static String weixinAppId;
    private static String weixinAppSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    public static String getWeixinAppId() {
        return weixinAppId;
    }
}
