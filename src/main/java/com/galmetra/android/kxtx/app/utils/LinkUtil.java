/*
 * Appends a fixed set of app query parameters to a URL: app id, terminal, mobile type, the
 * caller's from value, corp code, session id and app version name. Any fragment is kept after the
 * parameters. Corp code and session id are read from MainApplication at call time, so they reflect
 * the current login.
 */
package com.galmetra.android.kxtx.app.utils;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.mc.util.AppInfoUtil;

/**
 * 连接处理类
 */
public class LinkUtil {


    public static String getFormatLink(String lmsUrl, String from) {
        StringBuilder customUrl = new StringBuilder();
        // lmsUrl must be non-null, since contains is called on it first. Parameters go before the
        // first '#' because anything after it is a fragment that the server never receives.
        if (lmsUrl.contains("#")) {
            // With limit 2 and a '#' present, the split always returns two parts, e.g. a#b#c gives
            // a and b#c, so any later '#' characters stay in the fragment.
            String[] urlArray = lmsUrl.split("#", 2);
            if (urlArray.length == 2) {
                customUrl.append(urlArray[0]);
                if (urlArray[0] != null && !urlArray[0].contains("?")) {
                    customUrl.append("?");
                } else {
                    customUrl.append("&");
                }
                customUrl.append("app_id=");
                customUrl.append("Harvest");
                customUrl.append("&");
                customUrl.append("terminal=app");
                customUrl.append("&");
                customUrl.append("mobileType=android");
                customUrl.append("&");
                customUrl.append("from=");
                customUrl.append(from);
                customUrl.append("&");
                customUrl.append("corp_code=");
                customUrl.append(MainApplication.getCorpCode());
                customUrl.append("&");
                customUrl.append("eln_session_id=");
                customUrl.append(MainApplication.getSessionId());
                customUrl.append("&");
                customUrl.append("cloud_version=");
                customUrl.append(AppInfoUtil.getVersionName(MainApplication.getInstance()));
                customUrl.append("#");
                customUrl.append(urlArray[1]);
            }
        } else {
            customUrl.append(lmsUrl);
            if (lmsUrl != null && !lmsUrl.contains("?")) {
                customUrl.append("?");
            } else {
                customUrl.append("&");
            }
            customUrl.append("app_id=");
            customUrl.append("Harvest");
            customUrl.append("&");
            customUrl.append("terminal=app");
            customUrl.append("&");
            customUrl.append("mobileType=android");
            customUrl.append("&");
            customUrl.append("from=");
            customUrl.append(from);
            customUrl.append("&");
            customUrl.append("corp_code=");
            customUrl.append(MainApplication.getCorpCode());
            customUrl.append("&");
            customUrl.append("eln_session_id=");
            customUrl.append(MainApplication.getSessionId());
            customUrl.append("&");
            customUrl.append("cloud_version=");
            customUrl.append(AppInfoUtil.getVersionName(MainApplication.getInstance()));
        }
        return customUrl.toString();
    }
}
