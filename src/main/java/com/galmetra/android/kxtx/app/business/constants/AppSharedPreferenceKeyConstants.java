/*
 * Keys for values stored through TbcSharedpreferences: environment, session, user, login flags, ad
 * data, text size, video reminders, launch parameter and newbie-guide flags. InitCenter reads
 * CURRENTENV as an AppEnv JSON string, ReleaseCenter removes SESSIONID on logout, and both centers
 * clear the five AD_ keys. The stored key is the string value, not the constant name, and several
 * differ; for example, FIRSTLOGIN is stored as "first_login".
 */
package com.galmetra.android.kxtx.app.business.constants;

public class AppSharedPreferenceKeyConstants {
	
	/**
	 * 当前环境
	 */
	public static final String CURRENTENV = "CURRENTENV";
	/**
	 * sessionId
	 */
	public static final String SESSIONID = "SESSIONID";
	/**
	 * 当前登录用户
	 */
	public static final String CURRENTUSER = "CURRENTUSER";
	/**
	 * 历史浏览
	 */
	public static final String HISTORYTABS = "HISTORYTABS";
	/**
	 * 是否是第一次登录
	 */
	public static final String FIRSTLOGIN = "first_login";
	/**
	 * 是否自动登录
	 */
	public static final String AUTOLOGIN = "auto_login";
	
	/**
	 * 个人中心指导
	 */
	public static final String PERSONALTIP = "personalTip";
	
	/**
	 * 检查版本日志记录
	 */
	public static final String VERSION_CHECK_LOG = "version_check_log";

	/**
	 * 广告类型
	 */
	public static final String AD_TYPE = "AD_TYPE";

	/**
	 * 广告资源id
	 */
	public static final String AD_RESOURCE_ID = "AD_RESOURCE_ID";

	/**
	 * 广告对应的链接
	 */
	public static final String AD_CONTENT_URL = "AD_CONTENT_URL";

	/**
	 * 广告标题
	 */
	public static final String AD_CONTENT_TITLE = "AD_CONTENT_TITLE";

	/**
	 * 广告图片的链接
	 */
	public static final String AD_IMG_URL = "AD_IMG_URL";
	/**
	 * 文字大小
	 */
	public static final String GLOBAL_TEXT_SIZE = "GLOBAL_TEXT_SIZE";
	/**
	 * 是否显示观看视频提醒的square_id列表，用以每次登陆或切换都进行提醒
	 */
	public static final String WATCH_VIDEO_REMINDER_KEY = "WATCH_VIDEO_REMINDER_KEY";
	/**
	 * 是否显示下载视频提醒的square_id列表，用以处理每次登陆或切换都进行提醒
	 * 与上面的watchVideoReminderKey无关
	 */
	public static final String DOWNLOAD_VIDEO_REMINDER_KEY = "DOWNLOAD_VIDEO_REMINDER_KEY";
	/**
	 * App接收启动参数
	 */
	public static final String SCHEMA_URI = "SCHEMA_URI";

	/**
	 * 微社区选择图片的新手指导
	 */
	public static final String HARVEST_SELECT_PIC_NEWBIE_GUIDE = "HARVEST_SELECT_PIC_INVITE_NEWBIE_GUIDE_0619";
	/**
	 * 微社区文字版的主题发布的新手指导
	 */
	public static final String HARVEST_GRAPHIC_MAKE_NEWBIE_GUIDE = "HARVEST_GRAPHIC_MAKE_NEWBIE_GUIDE_0619";
	/**
	 * 微社区语音版的主题发布的新手指导
	 */
	public static final String HARVEST_AUDIO_MAKE_NEWBIE_GUIDE = "HARVEST_AUDIO_MAKE_NEWBIE_GUIDE_0619";
	/**
	 * 微社区分享的新手指导
	 */
	public static final String HARVEST_MAKE_SHARE_NEWBIE_GUIDE = "HARVEST_MAKE_SHARE_NEWBIE_GUIDE_0619";

	//新手指导
	public static final String INDEX_NEWBIE_GUIDE = "INDEX_NEWBIE_GUIDE_0619";//首页
	/**
	 * The _0619 suffix is part of the stored key, so editing it leaves previously saved guide
	 * flags under the old key, where lookups with the new key will not find them.
	 */
	public static final String INVITE_NEWBIE_GUIDE = "INVITE_NEWBIE_GUIDE_0619";//邀请我回答
	public static final String ME_NEWBIE_GUIDE = "ME_NEWBIE_GUIDE_0619";//我
}
