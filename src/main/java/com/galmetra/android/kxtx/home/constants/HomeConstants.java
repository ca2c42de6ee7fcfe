/*
 * Holds shared constants for the home screen: two item counts, five string keys and one request
 * code.
 */
package com.galmetra.android.kxtx.home.constants;

public class HomeConstants {
     public static final int TODAYTASK_COUNT = 4;
     public static final int LATEST_COURSES_COUNT = 6;
     public static final String HAS_COURSE_TASK = "has_course_task";
     public static final String HAS_EXAM_TASK = "has_exam_task";
     public static final String HAS_NOTICE_TASK = "has_notice_task";
     public static final String ENTERPRISE_CODE = "enterprise_code";
     public static final String ENTERPRISE_NAME = "enterprise_name";
     /**
      * Whoever starts a request with this code and whoever later matches its result must both use
      * this same int.
      */
     public final static int TODO_TASK_REQUEST_CODE = 210;
}
