/*
 * Integer codes for video playback events, plus a UI refresh interval.
 */
package com.galmetra.android.kxtx.els.constants;

/**
 * @类描述： 播放常量相关的
 */
public class ElsPlayConstant {
    /**
     * 视频播放进度被改变
     */
    public final static int VIDEO_PROGRESS_CHANGED = 10;
    /**
     * 视频播放结束
     */
    public final static int VIDEO_PLAY_FINISHED = 11;
    /**
     * 隐藏视频播放
     */
    public final static int VIDEO_PLAY = 31;
    /**
     * 视频暂停
     */
    public final static int VIDEO_PAUSE = 33;
    /**
     * 开始播放
     */
    public final static int VIDEO_START = 35;


    /**
     * 1 * 1000 evaluates to 1000, which is one second when read as milliseconds.
     */
    public static final int UPDATE_UI_INTERVAL = 1 * 1000;

}
