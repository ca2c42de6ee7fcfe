package com.galmetra.android.kxtx.app.business.constants;

/**
 * 错误码静态常量
 */
public class AppErrorCode {
	/**
	 * 用以区分由于session过期，导致操作失败的提示
	 */
	public static final String MS_SESSION_EXPIRED = "ms.session.expired";
}
