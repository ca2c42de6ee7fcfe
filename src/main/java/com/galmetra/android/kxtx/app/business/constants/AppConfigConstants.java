/*
 * Fixed app identity strings (code, module id, OS flag and terminal type) plus the key string used
 * for DES encryption.
 */
package com.galmetra.android.kxtx.app.business.constants;

public class AppConfigConstants {
	//APP 简称
	public static final String APPCODE = "Harvest";

	//APP 模块
	public static final String APPID = "Harvest";

	public static final String OSFLAG = "and";

	public static final String terminalType = "Android";

	public static final String desEncryptKey = "DES_KEY_PLACEHOLDER";
}
