/*
 * String tags naming the screen or route a user came in from, such as home, search, a shake
 * gesture or a notification.
 */
package com.galmetra.android.kxtx.app.business.constants;

/**
 * Every value matches its constant name in upper case except PUSH, whose value is lowercase
 * "push", so compare against the constant rather than its name spelled out.
 */
public class AppEnterFromConstants {
	/**首页*/
	public static final String HOME = "HOME";
	/**首页中的企业文化*/
	public static final String HOME_ENTERPRISE = "HOME_ENTERPRISE";
	/**广告*/
	public static final String AD = "AD";
	/**发现*/
	public static final String DISCOVER = "DISCOVER";
	/** 我的 */
	public static final String ME = "ME";
	/** 我的考试 */
	public static final String ME_EXAM = "ME_EXAM";
	/**消息中心*/
	public static final String NEWS_CENTER = "NEWS_CENTER";
	/**搜索*/
	public static final String SEARCH = "SEARCH";
	/** 任务 */
	public static final String TASK = "TASK";
	/** 学习记录 */
	public static final String STUDY = "STUDY";
	/** 极课首页摇一摇进入*/
	public static final String HOME_SHAKE = "HOME_SHAKE";
	/** 发现页摇一摇进入*/
	public static final String SHAKE_SHAKE = "SHAKE_SHAKE";
	/** 广场进入 */
	public static final String SQUARE = "SQUARE";
	/** 通知消息进入 */
	public static final String PUSH = "push";
}
