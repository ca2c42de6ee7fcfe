package com.galmetra.android.kxtx.square.constants;

/**
 * 应用编码
 *
 */
public class AppCode {

    /**
     * 0 动态相关 ALL 全部 app_me 我的动态 app_setting 动态设置
     */

      public final static String APP_SQUARE = "ALL";   //副标题 全部
    /**
     * APP_SQUARE above is the uppercase "ALL", the same value as MobileAppType.APP_TYPE_SQUARE,
     * while the other codes are lowercase. Java string matching is case-sensitive, so the exact
     * spelling matters.
     */
    public final static String APP_ME = "app_me";   //副标题 我的动态
    public final static String APP_SETTING = "app_setting";   //三级导航 动态设置


    /**
     * ems考试 ems_my_exam 考试 ems_marking_center 阅卷中心 ems_race_manage 竞赛管理
     */
    public static final  String EMS_MY_EXAM = "ems_my_exam";   //考试
    public static final  String EMS_MARKING_CENTER = "ems_marking_center";   //阅卷中心
    public static final  String EMS_RACE_MANAGE = "ems_race_manage";   //竞赛管理

    /**
     * TAM_ACTIVITY_MANAGE sits with the exam codes but carries the tam prefix.
     */
    public static final  String TAM_ACTIVITY_MANAGE = "tam_activity_manage";   //活动管理


    /**
     * im 融合通信 im_information_center 信息中心 im_information_manager 信息管理 必须是信息员
     */
    public final static String IM_INFORMATION_CENTER="im_information_center"; //信息中心
    public final static String IM_INFORMATION_MANAGER="im_information_manager"; //信息管理

    /**
     * EXCHANGE_RECORD uses the imall prefix, not im, despite where it sits.
     */
    public static final String EXCHANGE_RECORD="imall_exchange_record";//兑换记录
    /**
     * 协同办公 wp_oa
     */
    public final static String WP_OA="wp_oa";

    /**
     * 营销管理
     * oem_user
     */
    public static final String  OEM_USER="oem_user";


    public  static final  String DOWNLOAD_MANAGER="download_manager"; //下载管理


    /**
     * The codes ending in _user are role codes; CMSINNER_USER is the information recommender.
     */
    public static final String CMSINNER_USER = "cmsinner_user"; //信息推荐人
    public static final String QSM_USER = "qsm_user";
    public static final String KM_USER = "km_user";
    public static final String IS_STORE_USER = "is_store_user";
    public static final String VM_USER = "vm_user";
    public static final String WB_USER = "wb_user";


    /**
     * 个人中心 uc_personal_manage 管理平台 my_publish 我的发布 my_collection 我的收藏 my_comment 我的评论
     */
    public static final String MY_PUBLISH = "my_publish";
    public static final String MY_COLLECTION = "my_collection";
    public static final String MY_COMMENT = "my_comment";
    public static final String UC_PERSONAL_MANAGE = "uc_personal_manage";
    /**
     * The codes from COIN_RULE through WELFARE carry no module prefix, unlike the rest of this
     * group.
     */
    public static final String COIN_RULE = "coin_rule";
    public static final String COIN_DETAIL = "coin_detail";
    public static final String SIGN_CENTER = "sign_center";
    public static final String MY_COS = "my_cos";
    public static final String MY_LEVEL = "my_level";
    public static final String QA_WENDA = "qa_wenda";
    public static final String MY_CARD = "my_card";
    public static final String WELFARE = "welfare";

    /**
     * wf 审批流 af_my_approveflow 审批流管理
     */
    public static final String AF_MY_APPROVEFLOW="af_my_approveflow";

    /**
     * els 学习地图 els_study_subject 培训专题 els_course_center 课程中心
     * els_my_road_map 我的学习路线图 els_subject_manage 专题管理
     */
    public static final  String ELS_STUDY_SUBJECT = "els_study_subject";   //培训专题
    public static final  String ELS_COURSE_CENTER = "els_course_center";   //课程中心
    public static final  String ELS_MY_ROAD_MAP = "els_my_road_map";   //我的学习路线图

    public static final  String ELS_SUBJECT_MANAGE = "els_subject_manage";   //专题管理

    /**
     * up 课程宝盒 up_my_course 我的课程
     */

    public static final  String UP_MY_COURSE = "up_my_course";   //我的课程

}
