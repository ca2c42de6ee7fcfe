/*
 * Display names and hosts of the selectable server environments, paired by prefix, plus the
 * mutable host and base URL the app currently points at.
 */
package com.galmetra.android.kxtx.app.business.constants;

public class AppEnvConstants {

	public final static String v4 = "公网";
	public final static String zhijing = "示例";
	public final static String cloud1 = "云1";
	public final static String cloud2 = "云2";
	public final static String yufa = "预发";
	public final static String test3 = "test3";

	public final static String v4_host = "v4.example";
	public final static String zhijing_host = "203.0.113.40";
	public final static String cloud1_host = "cloud1.example";
	public final static String cloud2_host = "cloud2.example";
	public final static String yufa_host = "yufa.example";
	public final static String test3_host = "test3.example";
	
	//公网
	public static String host = v4_host;

	public static String baseUrl = "http://"+host+"/";

	public static String appSecret = "";

}
