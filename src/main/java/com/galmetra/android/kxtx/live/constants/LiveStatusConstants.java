/*
 * Holds the string codes for a live session's status, plus a lookup from each code to its Chinese
 * display label.
 */
package com.galmetra.android.kxtx.live.constants;

import java.util.HashMap;
import java.util.Map;

public class LiveStatusConstants {

	/** 未开始 */
	public static final String WAIT = "WAIT";
	/** 直播中 */
	public static final String LIVING = "LIVING";
	/** 已结束 */
	public static final String FINISH = "FINISH";
	/** 可回放*/
	public static final String RECORD = "RECORD";

	/**
	 * The keys are the four codes above. Looking up any other string, or null, returns null.
	 */
	public static final Map<String, String> STATUSMAP = new HashMap<String, String>() {
		{
			put(WAIT, "未开始");
			put(LIVING, "直播中");
			put(FINISH, "已结束");
			put(RECORD, "可回放");
		}
	};
}
