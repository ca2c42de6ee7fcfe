/*
 * App-wide names; jsObjectName has the same value as AppWebViewConstants.JSOBJECTNAME, so change
 * both together.
 */
package com.galmetra.android.kxtx.app.business.constants;

public class AppConstants {
	
	/**
	 * JS交互时动态添加的对象名称
	 */
	public static final String jsObjectName = "mobile_android";
	/**
	 * 注销应用广播
	 */
	public static final String BROADCAST_LOGOUT = "com.galmetra.android.harvest.broadcast_logout";
}
