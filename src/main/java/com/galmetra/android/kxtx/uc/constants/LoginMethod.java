package com.galmetra.android.kxtx.uc.constants;

/**
 * <p>Title:登录方式</p>
 */

public class LoginMethod {
	/**key*/
	public static final String LOGIN_METHOD = "login_method";
	/**首次登录*/
	public static final String LOGIN_METHOD_FIRSTLOGIN = "login_method_firstLogin";
	/**离线*/
	public static final String LOGIN_METHOD_OFFLINE = "login_method_offline";
}
