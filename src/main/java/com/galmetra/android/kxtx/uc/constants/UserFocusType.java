/*
 * Holds the two string codes that mark what kind of item is followed.
 */
package com.galmetra.android.kxtx.uc.constants;

public class UserFocusType {
    public final static String FOCUS_COLUMN = "VIP_COLUMN";    //  已关注专栏
    public final static String FOCUS_ENTERPRISE = "REL_CORP";//已关注的学习地图
}
