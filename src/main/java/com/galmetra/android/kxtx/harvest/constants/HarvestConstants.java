/*
 * Holds string keys and two integer selection modes for the harvest package. Every key's string
 * value is its constant name in lower case, so MAKE_ID is "make_id". Code that sets a key and code
 * that reads it therefore match whenever both use these constants.
 */
package com.galmetra.android.kxtx.harvest.constants;

/**
 * Every field is static final. SINGLE_SELECT_MODE (1) and MULIT_SELECT_MODE (2) are the two ints,
 * and every other field is a String.
 */
public class HarvestConstants {

    //待保存的图文的图片列表
    public static final String PICURE_LIST = "picure_list";

    //收获的创作
    public static final String MAKE_ID = "make_id";

    //单选的值
    public static final int SINGLE_SELECT_MODE = 1;

    //多选的值
    public static final int MULIT_SELECT_MODE = 2;

    //选择图片为哪个模块用到了
    public static final String SELECT_PIC_MODE = "select_pic_mode";

    //待保存的图文时 要显示的多张图片
    public static final String GRAPHIC_LIST = "graphic_list";

    //果子封面图片本地路径
    public static final String FRUIT_COVER_PATH = "fruit_cover_path";

    /**
     * 表示为新增图文
     */
    public static final String IS_NEW_MAKE = "is_new_make";

    //果子类型
    public static final String FRUIT_TYPE = "fruit_type";

    //昵称
    public static final String NICK_NAME = "nick_name";


    // 未读消息 有人评论
    public static final String HAS_COMMENT_MSG = "has_comment_msg";

    // 未读消息 有人点赞
    public static final String HAS_PRAISE_MSG = "has_praise_msg";

    // 未读消息 有人打赏
    public static final String HAS_TIP_CASH_MSG = "has_tip_cash_msg";


    //用户id
    public static final String USER_ID = "user_id";

    //分享id
    public static final String SHARE_ID = "share_id";

    //热度类型
    public static final String HOT_TYPE = "hot_type";

    //用户头像
    public static final String FACE_URL = "face_url";
}
