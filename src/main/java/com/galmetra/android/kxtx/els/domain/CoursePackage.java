/*
 * Read-only course package with its chapters, exposed through getters only.
 */
package com.galmetra.android.kxtx.els.domain;

import java.util.List;

/**
 * 课程包
 */
public class CoursePackage {
	private String packageId;
	private String name;
	// 简介（HTML）
	private String introduce;
	// 封面
	private String fileUrl;
	// 章节列表
	private List<CoursePackageChapter> coursePackageChapterList;

	public String getPackageId() {
		return packageId;
	}

	public String getName() {
		return name;
	}

	/**
	 * This is HTML, so render it as markup instead of plain text.
	 */
	public String getIntroduce() {
		return introduce;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	/**
	 * May be null if no chapters came with the package.
	 */
	public List<CoursePackageChapter> getCoursePackageChapterList() {
		return coursePackageChapterList;
	}
}
