/*
 * Application subclass that performs process-wide start-up and acts as a static store for state
 * shared across screens. onCreate pins the font scale, enables StrictMode and publishes the
 * instance. It then initialises InitCenter, the file downloader, the live-streaming SDK and Umeng
 * sharing, in that order. The user and the session id are cached in static fields and also
 * persisted to shared preferences, and their getters fall back to the stored values when the cache
 * is empty. The file-server URLs, settings lists and personal tip live only in memory, and the
 * per-field user getters return null when no user is known.
 */
package com.galmetra.android.kxtx;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloader;
import com.galmetra.android.kxtx.app.business.init.InitCenter;
import com.galmetra.android.kxtx.app.core.db.GreenDaoContext;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.app.utils.StrictModeUtil;
import com.galmetra.android.kxtx.column.domain.ColumnInfo;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.vhall.business.VhallSDK;

import java.util.List;

public class MainApplication extends Application {

    private static MainApplication mInstance;
    /**
     * globalTextSize : 全局字体大小，1 为标准字体
     */
    private static float globalTextSize = Float.valueOf("1");


    private static UserInfo userInfo;
    private static List<MsEnterpriseSetting> enterpriseSettingList;
    private static List<MsEnterpriseSetting> indusCorpList;
    private static String sessionId;
    private static String sysfileServerUrl;
    private static String normalfileServerUrl;
    public static String defaultPersonalTip;
    /**
     * 直播的时候用的用户ID
     */
    public static String user_vhall_id = "";

    /**
     * 用于在MainActivity中 存储外部跳转的scheme。
     */
    public static Uri h5SchemaUri = null;

    @Override
    public void onCreate() {
        super.onCreate();

        //修改字体不随系统设置改变
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Making scaledDensity equal to density renders sp like dp. For example, density 2.0 with
        // a 1.3 font scale would otherwise give scaledDensity 2.6.
        dm.scaledDensity = dm.density;

        //当应用启动时初始化StrictMode
        StrictModeUtil.startStrictModeThreadPolicy();
        StrictModeUtil.startStrictModeVmPolicy();

        // The instance is assigned before InitCenter and the SDKs run, so any getInstance call
        // made during their initialisation already sees this object.
        mInstance = this;
        InitCenter.initBeforeLogin(this);

        //文件下载初始化
        FileDownloader.init(new GreenDaoContext());

        //直播SDK初始化
        VhallSDK.init(this, getResources().getString(R.string.vhall_app_key), getResources().getString(R.string.vhall_app_secret_key));
        VhallSDK.setLogEnable(true);
		
        initUmengShare();



    }

    /**
     * Returns null until onCreate has made the assignment above.
     */
    public static synchronized MainApplication getInstance() {
        return mInstance;
    }


    public static UserInfo getUserInfo() {
        UserInfo userInfo = null;
        // The in-memory user wins. Otherwise the stored JSON is parsed on each call and is not
        // cached back, so every call while the field is null parses the preference again.
        if (MainApplication.userInfo != null) {
            userInfo = MainApplication.userInfo;
        } else {
        	String userinfoStr = TbcSharedpreferences.get("CURRENTUSER", "");
            if (StringUtils.isNotEmpty(userinfoStr)) {
                userInfo = new Gson().fromJson(userinfoStr, UserInfo.class);
            }
        }
        return userInfo;
    }

    public static void setUserInfo(UserInfo userInfo) {
        // The field and the stored JSON are updated together. Passing null clears the cache, and
        // Gson stores the string null, which parses back to null.
        MainApplication.userInfo = userInfo;
        String userinfoStr = new Gson().toJson(userInfo);
        TbcSharedpreferences.save("CURRENTUSER", userinfoStr);
    }

    public static String getSessionId() {
        // A null, empty or whitespace-only cached id falls back to the stored SESSIONID, which
        // defaults to an empty string.
        if (StringUtils.isNotBlank(sessionId)){
            return sessionId;
        }
        else{
        	return TbcSharedpreferences.get("SESSIONID", "");
        }
    }

    public static void setSessionId(String sessionId) {
        MainApplication.sessionId = sessionId;
        TbcSharedpreferences.save("SESSIONID", sessionId);
    }

    public static String getUserId_2() {
        // Each of these getters calls getUserInfo twice, so with no cached user the stored JSON is
        // parsed twice per call.
        return getUserInfo() != null ? getUserInfo().getUserId() : null;
    }

    public static String getUserName() {
        return getUserInfo() != null ? getUserInfo().getNickName() : null;
    }

    public static String getCorpCode() {
        return getUserInfo() != null ? getUserInfo().getCorpCode() : null;
    }

    public static String getFaceUrl() {
        return getUserInfo() != null ? getUserInfo().getFaceUrl() : null;
    }

    public static String getLoginName() {
        return getUserInfo() != null ? getUserInfo().getLoginName() : null;
    }

    /**
     * A column is built only when the user has a non-empty column id; its other three fields are
     * copied as they are and may be null.
     */
    public static ColumnInfo getUserColumn() {
        ColumnInfo column = null;
        UserInfo userInfo = getUserInfo();
        if (userInfo != null && StringUtils.isNotEmpty(userInfo.getColumnId())) {
            column = new ColumnInfo();
            column.setColumnId(userInfo.getColumnId());
            column.setColumnName(userInfo.getColumnName());
            column.setColumnCorpCode(userInfo.getColumnCorpCode());
            column.setFileUrl(userInfo.getFileUrl());
        }
        return column;
    }

    /**
     * These URLs, like the settings lists below, are not persisted and read as null until they are
     * set in the current process.
     */
    public static String getSysfileServerUrl() {
        return sysfileServerUrl;
    }

    public static void setSysfileServerUrl(String sysfileServerUrl) {
        MainApplication.sysfileServerUrl = sysfileServerUrl;
    }

    public static String getNormalfileServerUrl() {
        return normalfileServerUrl;
    }

    public static void setNormalfileServerUrl(String normalfileServerUrl) {
        MainApplication.normalfileServerUrl = normalfileServerUrl;
    }

    public static List<MsEnterpriseSetting> getIndusCorpList() {
        return indusCorpList;
    }

    public static void setIndusCorpList(List<MsEnterpriseSetting> indusCorpList) {
        MainApplication.indusCorpList = indusCorpList;
    }

    public static List<MsEnterpriseSetting> getEnterpriseSettingList() {
        return enterpriseSettingList;
    }

    public static void setEnterpriseSettingList(List<MsEnterpriseSetting> enterpriseSettingList) {
        MainApplication.enterpriseSettingList = enterpriseSettingList;
    }

    public static String getDefaultPersonalTip() {
        return defaultPersonalTip;
    }

    public static void setDefaultPersonalTip(String defaultPersonalTip) {
        MainApplication.defaultPersonalTip = defaultPersonalTip;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so installing MultiDex here lets onCreate's SDK
        // set-up load classes from secondary dex files.
        MultiDex.install(this);
    }

    /**
     * 初始化UM SDK
     */
    private void initUmengShare() {
        //初始化UM SDK
        UMShareAPI.get(this);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

    }
}
