/*
 * String codes for what is studied: a course package or a course.
 */
package com.galmetra.android.kxtx.els.constants;

/**
 * @类描述： 学习类型
 */
public class ElsStudyType {
    /**
     * 课程包
     */
    public static final String COURSE_PACKAGE = "COURSE_PACKAGE";
    /**
     * Same string as ElsPackageType.COURSE.
     */
    public static final String COURSE = "COURSE";

}
