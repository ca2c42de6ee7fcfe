/*
 * Holds resource-type codes for enterprise banner items as plain strings. In two cases the value
 * differs from the field name: EXAM holds "MICRO_EXAM" and LINK_TYPE_SURVEY holds "SURVEY".
 */
package com.galmetra.android.kxtx.home.constants;

public class EnterpriseBannerResourceType {

    /**
     * 课程类别
     */
    public static final String COURSE = "COURSE";

    /**
     * 微模块类别
     */
    public static final String  MICRO_CONTENT = "MICRO_CONTENT";

    /**
     * 外链地址类型
     */
    public static final String LINK = "LINK";

    /**
     * 微测验类别
     */
    public static final String EXAM = "MICRO_EXAM";

    /**
     * 问卷调查类型
     */
    public static final String LINK_TYPE_SURVEY = "SURVEY";


}
