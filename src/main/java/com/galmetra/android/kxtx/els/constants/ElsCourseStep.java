package com.galmetra.android.kxtx.els.constants;

/**
 * @类描述：当前课程进行到的步骤
 */
public class ElsCourseStep {
    // 考核
    public static final String BEHAVIOR_EVALUATE = "BEHAVIOR_EVALUATE";
    // 检核评估
    public static final String BEHAVIOR_CHECK = "BEHAVIOR_CHECK";
    // 知识转化
    public static final String BEHAVIOR_CONVERT = "BEHAVIOR_CONVERT";
    // 课程考试
    public static final String COURSE_EXAM = "COURSE_EXAM";
    // 课程评估
    public static final String COURSE_EVALUATE = "COURSE_EVALUATE";
    // 课后测试
    public static final String COURSE_PRETEST = "COURSE_PRETEST";
    //课程学习
    public static final String COURSE_COURSE_STUDY = "COURSE_COURSE_STUDY";
    //学习价值
    public static final String STUDY_VALUE = "STUDY_VALUE";
    //学习报告
    public static final String STUDY_REPORT = "STUDY_REPORT";
}
