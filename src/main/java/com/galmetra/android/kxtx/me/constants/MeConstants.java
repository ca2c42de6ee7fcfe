/*
 * Shared string keys and integer request codes for the personal-centre screens. The string
 * constants label values passed between screens or notifications, and the integers tell apart the
 * results coming back from camera, album, crop and the various sub-pages. All are plain
 * compile-time constants, so any comparison must use these fields rather than copied literals.
 */
package com.galmetra.android.kxtx.me.constants;

public class MeConstants {

	/**
	 * Key whose value is one of the two RETURN_ strings below, telling whether a picture came from
	 * the camera or the album.
	 */
	public static final String RETURN_TYPE= "RETURN_TYPE";//返回类型

	public static final String RETURN_CAMERA= "CAMERA";//返回拍照

	public static final String RETURN_SYSTEM_ALBUM= "SYSTEM_ALBUM";//返回相册

    /**
     * Request code for the personal-info edit screen; unlike the others it carries no comment and
     * uses camel case.
     */
    public static final int meEditRequestCode = 100;

    public static final int OPEN_CAMERA = 200;//拍照

    public static final int OPEN_SYSTEM_ALBUM = 300;//相册

    /**
     * Third step of the photo flow, after a picture is taken (200) or picked from the album (300).
     */
    public static final int CROP_IMG = 500;//裁剪

    public static final int SETTING_BACK_CODE = 160;//设置页面回调

    public static final int WELFARE_BACK_CODE = 190;//我的福利回调

    public static final int SIGN_IN_BACK_CODE = 180;//签到页面回调

    public static final int USER_DETAIL_BACK_CODE = 150;//个人信息回调

    public static final int MY_COLLECTION_BACK_CODE = 200;//我的收藏回调

    public static final int BIND_CODE_BACK_CODE = 170;//绑定网点回调

    public static final int MODIFY_NAME_CODE = 600;//修改姓名回调

    public static final String FUNCTION_CODE = "function_code";//跳转更多页面code

    public static final String FUNCTION_WEB_TITLE = "function_title";//跳转更多页面title

    public static final String UPDATE_GLOBAL_TEXT_SIZE = "UPDATE_GLOBAL_TEXT_SIZE";//全局字体大小修改通知

    public static final String CAMERA_ALBUM_RETURN = "CAMERA_ALBUM_RETURN";//拍照相册返回路径

    public static final String HELP_URL = "help_url";//帮助url

    public static final String USER_C_TO_B = "USER_C_TO_B";//c端跳转b端

    public static final String USER_NAME = "USER_NAME";//用户姓名

    public static final String USER_INFO_TYPE = "USER_INFO_TYPE";//用户的那种信息

    public static final String USER_INFO_VALUE = "USER_INFO_VALUE";//用户信息的value

    public static final String PHOTO_PATH = "PHOTO_PATH";//照片路径

    public static final String MODIFY_PORTRAIT = "MODIFY_PORTRAIT";//修改用户头像

    public static final String USER_SIGNED = "USER_SIGNED";//是否签到

    public static final String USER_SIGN_COUNT = "USER_SIGN_COUNT";//连续签到天数
}
