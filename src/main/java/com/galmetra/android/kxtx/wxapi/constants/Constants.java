package com.galmetra.android.kxtx.wxapi.constants;

/**
 * @description: 微信支付常量
 */
public class Constants {

	//微信分配的公众账号ID
	public static final String APP_ID = "YOUR_WX_APP_ID";
	
	//应用密钥
	public static final String APP_SECRET = "YOUR_WX_APP_SECRET";
	
	//微信支付商户号
	public static final String MCH_ID = "YOUR_WX_MCH_ID";
	
	//微信支付密钥
	public static final String API_KEY = "YOUR_WX_API_KEY";

}
