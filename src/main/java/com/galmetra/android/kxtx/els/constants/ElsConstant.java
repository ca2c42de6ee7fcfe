/*
 * String keys for course-related values, kept in one place so the code that stores a value and the
 * code that reads it back use the same key.
 */
package com.galmetra.android.kxtx.els.constants;

public class ElsConstant {
    /**
     * Keys match by their string values, which mix camelCase and upper-case forms; all sixteen
     * values here differ, and a repeated value would make two constants name the same entry.
     */
    public final static String COURSE_ID = "courseId";
    public final static String COURSE_INFO = "courseInfo";
    public final static String COURSE_SUMMARY = "courseSummary";
    public final static String COURSE_CORPCODE = "courseCorpCode";
    public final static String COURSE_SCO_LIST = "COURSE_SCO_LIST";
    public final static String COURSE_NAME = "courseName";
    public final static String COURSE_SUB_CATEGORY_NAME = "COURSE_SUB_CATEGORY_NAME";
    public final static String COURSE_CATEGORY_NAME = "COURSE_CATEGORY_NAME";
    public final static String COURSE_CATEGORY_ID = "COURSE_CATEGORY_ID";
    public final static String COURSE_PACKAGE_CHAPTER_LIST = "COURSE_PACKAGE_CHAPTER_LIST";
    public final static String COURSE_PACKAGE_ID = "COURSE_PACKAGE_ID";
    public final static String IS_FROM_ENTERPRISE_COURSE = "isFromEnterpriseCourse";
    public final static String IS_FROM_SELECTED_COURSE = "isFromSelectedCourse";
    public final static String COURSE_PDF_ID = "COURSE_PDF_ID";
    public final static String COURSE_PDF_FILE_NAME = "COURSE_PDF_FILE_NAME";
    public final static String COURSE_PDF_URL = "COURSE_PDF_URL";
}
