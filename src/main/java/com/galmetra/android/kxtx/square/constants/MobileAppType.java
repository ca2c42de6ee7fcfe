/*
 * String codes for how a mobile app is issued, such as light app, tab, material or default.
 * APP_TYPE_SQUARE holds the same "ALL" value as AppCode.APP_SQUARE.
 */
package com.galmetra.android.kxtx.square.constants;

/**
 * 手工下发移动应用类型
 */
public class MobileAppType {
    public final static String APP_TYPE_SQUARE="ALL";   //全部
    public final static String APP_TYPE_LIGHT="LIGHT_APP";   //轻应用
    public final static String APP_TYPE_TAB="TAB";   //导航
    public final static String APP_TYPE_MATERIAL="MATERIAL";   //素材
    public final static String APP_TYPE_DEFAULT="DEFAULT";  // DEFAULT 系统默认，自动关联系统对应App
    public final static String APP_TYPE_OTHER="OTHER";//其他
}
