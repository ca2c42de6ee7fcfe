/*
 * String codes identifying each entry of the personal-centre function list. Values are lowercase
 * snake_case, and a code is matched by its string value, not by the Java field name.
 */
package com.galmetra.android.kxtx.me.constants;

/**
 * 功能code管理类
 */

public class MeFunctionCode {

    public static final String MY_COLUMN = "my_column";//我的栏目
    public static final String MY_STUDY = "my_study";//我的学习
    public static final String MY_HARVEST = "my_harvest";//我的收获
    public static final String SIGN_IN = "sign_in";//我的签到
    /**
     * Field name and value differ here: the value is my_department. The same holds for
     * CUSTOMIZE_HOME_PAGE, whose value is my_customize.
     */
    public static final String MY_ORGANIZE = "my_department";//我的部门
    public static final String APP_SETTING = "app_setting";//设置
    public static final String MY_IMALL = "my_imall";//我的商城
    public static final String MY_WALLET = "my_wallet";//我的钱包
    public static final String EMS_MY_EXAM = "ems_my_exam";//我的考试
    public static final String DOWNLOAD_MANAGER = "download_manager";//下载管理
    public static final String MY_COLLECTION = "my_collection";//我的收藏
    public static final String UP_MY_COURSE = "up_my_course";// 我的面授课程
    public static final String WELFARE = "welfare";// 我的福利
    public static final String NAME_CARD = "name_card";// 我的名片
    public static final String MY_CARD = "my_card";// 我的卡劵
    public static final String INVITE_CODE = "invite_code";// 我的邀请码
    public static final String INDUSTRY_CODE = "industry_code";// 我的行业号
    public static final String CUSTOMIZE_HOME_PAGE = "my_customize";// 自定义首页
}
