/*
 * Read-only data holder for one to-do task with getters only; the counts are boxed Integer, so
 * they can be null and need a check before unboxing.
 */
package com.galmetra.android.kxtx.home.domain;

import java.util.List;

/**
 * 首页待办任务。type 为 COURSE/EXAM/MICRO_EXAM
 */
public class MsToDoTask {
	// 课程或考试的 id
	private String id;
	private String type;
	private String title;
	private String desc;
	// 封面地址
	private List<String> urlList;
	private Integer commentCount;
	private Integer learningCount;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public List<String> getUrlList() {
		return urlList;
	}

	public Integer getCommentCount() {
		return commentCount;
	}

	public Integer getLearningCount() {
		return learningCount;
	}
}
