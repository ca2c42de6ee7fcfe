package com.galmetra.android.kxtx.ck.constants;

/**
 * 描述：事件ID
 */
public class EventId {

    /** 入口-启动 */
    public static final String ENTRANCE_START = "entrance_start";
    /** 入口-广告栏入口 */
    public static final String ENTRANCE_BANNER = "entrance_banner";
    /** 入口-PUSH触发 */
    public static final String ENTRANCE_PUSH = "entrance_push";
    /** 入口-扫一扫 */
    public static final String ENTRANCE_SCAN = "entrance_scan";
    /** 入口-摇一摇 */
    public static final String ENTRANCE_SHAKE = "entrance_shake";
    /** 模块-进入列表页 */
    public static final String MODULE_ENTER = "module_enter";
    /** 学习来源 */
    public static final String COURSE_FROM = "course_from";
    /** 课程播放 */
    public static final String COURSE_PLAY = "course_play";
    /** 搜索学习 */
    public static final String COURSE_SEARCH = "course_search";
    /** 我的卡券 */
    public static final String MY_CARDS = "my_cards";
}
