/*
 * Holds int constants that pick how a live room is shown: as a broadcast source, as live viewing,
 * or as playback.
 */
package com.galmetra.android.kxtx.live.constants;

public class WatchType {

	/**
	 * 非直播自己作为直播源视频显示
	 */
	public static final int BROADCAST = 0;

	/**
	 * 直播直播间
	 */
	public static final int WATCH_LIVE = 1;

	/**
	 * 点播直播间
	 */
	public static final int WATCH_PLAYBACK = 2;
}
