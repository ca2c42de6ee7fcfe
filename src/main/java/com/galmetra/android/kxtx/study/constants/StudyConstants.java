/*
 * Fixed item counts used when fetching latest courses and subject and micro-course
 * recommendations.
 */
package com.galmetra.android.kxtx.study.constants;

public class StudyConstants {

	/**
	 * 获取最新学习的课程列表的数量
	 */
	public static final int LATEST_COURSES_COUNT = 6;

	/**
	 * 获取专题新课推荐的数量
	 */
	public static final int LATEST_SUBJECT_COUNT = 4;

	/**
	 * 获取微课新课推荐数量
	 */
	public static final int LATEST_MICRO_COURSES_COUNT = 4;

}
