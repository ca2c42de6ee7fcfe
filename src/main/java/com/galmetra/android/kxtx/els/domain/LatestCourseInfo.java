package com.galmetra.android.kxtx.els.domain;

/**
 * 最新课程（listLatestCourse 的返回项，字段暂未使用）
 */
public class LatestCourseInfo {
}
