/*
 * Holds resource-type codes for ExtendBar items as string constants. The LINK, COURSE and SURVEY
 * values are the same as those in EnterpriseBannerResourceType, but the exam code here is "EXAM"
 * rather than "MICRO_EXAM".
 */
package com.galmetra.android.kxtx.home.constants;

/**
 * Because the exam code differs, a value read for one of these two sets cannot always be checked
 * against the other set's constants.
 */
public class ExtendBarResourceType {

    /**
     * 外链地址
     */
    public static final String LINK_TYPE_LINK = "LINK";

    /**
     * 课程类型
     */
    public static final String LINK_TYPE_COURSE = "COURSE";

    /**
     * 考试类型
     */
    public static final String LINK_TYPE_EXAM = "EXAM";

    /**
     * 问卷调查类型
     */
    public static final String LINK_TYPE_SURVEY = "SURVEY";

    /**
     * 首页类型
     */
    public static final String LINK_TYPE_ALL = "ALL";


    /**
     * 微模块类型
     */
    public static final String MICRO_COURSE = "MICRO_COURSE";

    /**
     * 微网站类型
     */
    public static final String MICRO_WEBSITE = "MICRO_WEBSITE";

    /**
     * 知识库类型
     */
    public static final String LINK_TYPE_SUBJECT = "SUBJECT";

    /**
     * 资料
     */
    public static final String LINK_TYPE_MATERIAL = "MATERIAL";
}
