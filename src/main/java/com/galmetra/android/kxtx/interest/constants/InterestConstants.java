package com.galmetra.android.kxtx.interest.constants;

/**
 * 兴趣爱好常量类
 */
public class InterestConstants {

    //定制兴趣爱好请求码
    public static final int CUSTOMIZEREQUEST = 1;

    //定制兴趣爱好成功返回码
    public static final int CUSTOMIZE_SUCCESS = 10;

    //定制兴趣爱好未修改返回码
    public static final int CUSTOMIZE_NO_CHANGE = 20;
}
