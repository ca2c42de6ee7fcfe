/*
 * Holds the relative paths for micro-activity pages. Two of them are server paths that end in a
 * session id key, and the rest are route fragments for the answer, result and management pages of
 * each activity kind. This class only declares the strings; it never builds a full link from them.
 */
package com.galmetra.android.kxtx.tam.constants;

/**
 * 
 * 微活动链接
 */
public class MicroActivityLink {

	/**
	 * Both body paths end with the eln_session_id key and an equals sign, so a caller must append
	 * the session id value directly after them.
	 */
	public static final String COURSEBODY="/mobile/html/mobile/tmCourse.index.do?eln_session_id=";//移动课程使用
	public static final String BODY = "/mobile/html/mobile/trainActivity.index.do?eln_session_id=";

	//问卷、考试、评估 结果页面
	public static final String EXAM_RESULT = "/tiny_material_result/tiny_exam";
	public static final String QUESTIONNAIRE_RESULT = "/tiny_material_result/tiny_survey";
	public static final String EVALUATION_RESULT = "/tiny_material_result/tiny_evaluate";

	//问卷链接
	public static final String QUESTIONNAIRE="/tiny_survey";

	//考试链接
	public static final String EXAM = "/tiny_exam";

	//评估链接
	public static final String  EVALUATION="/tiny_evaluate";

	//问卷、考试、评估 管理页面
	public static final String EXAM_MANAGE = "/tiny_material_list/tiny_exam";
	public static final String QUESTIONNAIRE_MANAGE = "/tiny_material_list/tiny_survey";
	public static final String EVALUATION_MANAGE = "/tiny_material_list/tiny_evaluate";

	//快速投票 结果、管理页面
	public static final String QUICK_VOTE_RESULT = "/tiny_material_result/quick_vote";
	public static final String QUICK_VOTE_MANAGE = "/quick_vote_list";
	public static final String QUICK_VOTE = "/quick_vote";

	//公告
	public static final String PUBLIC_NOTICE = "/notice";

	//微网站 结果、管理链接
	public static final String MICRO_WEBSITE_RESULT = "/website/micro_website";
	public static final String MICRO_WEBSITE_MANAGE = "";

	//移动课程 结果、管理链接
	public static final String MICRO_COURSE = "/tiny_course";
	/**
	 * This is the same path as MICRO_COURSE, so taking a course and viewing its result share one
	 * route.
	 */
	public static final String MICRO_COURSE_RESULT = "/tiny_course";
	public static final String MICRO_COURSE_MANAGE = "";

	//兴趣小组设置
	public static final String MICRO_SITE_SET = "/website/micro_site_set";

	//活动详情
	public static final String ACTIVITY_DETAIL = "/activity_detail";

	//微网站
	public static final String MICRO_WEBSITE = "/website/micro_website";
}
