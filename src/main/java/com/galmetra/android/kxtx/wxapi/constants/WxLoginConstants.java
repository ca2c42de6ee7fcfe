package com.galmetra.android.kxtx.wxapi.constants;

/**
 * @description 记录微信登录共用常量
 */
public class WxLoginConstants {
	//微信第三方登录状态码
	public static final String THIRDLOGINSTATE = "third_login_state";
	
	//关联微信登录状态码
	public static final String RELATEDWXSTATE = "related_wx_state";
}
