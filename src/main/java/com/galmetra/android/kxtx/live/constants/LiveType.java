/*
 * Holds string constants naming the three live formats: video only, teaching, and desktop sharing.
 */
package com.galmetra.android.kxtx.live.constants;

public class LiveType {
	/**
	 * 纯视频直播
	 */
	public static final String VIDEO = "VIDEO";
	/**
	 * 教课直播
	 */
	public static final String DOC_AUDIO = "DOC_AUDIO";

	/**
	 * 桌面共享直播
	 */
	public static final String DOC_VIDEO = "DOC_VIDEO";

}
