package com.galmetra.android.kxtx.uc.constants;

/**
 * <p>Title:用户中心常量</p>
 */

public class UcConstants {

    /**手机号码*/
    public static final String PHONE_NUMBER = "PHONE_NUMBER";
    /**来自于注册*/
    public static final String FROM_REGISTER = "FROM_REGISTER";
    /**登录名*/
    public static final String LOGIN_NAME = "loginName";
    /** 密码 */
    public static final String LOGIN_PASSWORD = "passWord";
    /** 自动登录 */
    public static final String AUTO_LOGIN = "auto_login";
    /** 新行业*/
    public static final String NEW_INDUSTRY = "new_industry";

    /**
     * 软件公告更新时间
     */
    public static final String NOTICE_RELEASE_TIME = "notice_release_time";


    /**
     * 是否广告进入登录页面
     */
    public static final String FROM_AD = "FROM_AD";

    /**行业id*/
    public static final String INDUSTRY_ID = "INDUSTRY_ID";

    /**
     * 切换环境的密钥Key
     */
    public static final String envConfigKey = "911119";

    /**
     * 切换环境的requestcode
     */
    public static final int switchEnv_requestcode = 1234;

}
