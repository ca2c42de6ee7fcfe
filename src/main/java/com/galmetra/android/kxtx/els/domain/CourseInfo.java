/*
 * Course data shared by list and detail screens, read through getters only. Counts are boxed and
 * may be null, while price and the three flags are primitives and default to 0 and false.
 */
package com.galmetra.android.kxtx.els.domain;

import java.util.List;

/**
 * 课程信息（列表与详情共用）
 */
public class CourseInfo {
	private String courseId;
	private String name;
	// 简介
	private String introduction;
	// 封面地址，第一个为封面
	private List<String> urlList;
	/**
	 * Boxed, so a missing value is null. Check it before unboxing.
	 */
	private Integer learningCount;
	private Integer commentCount;
	// 价格，0 为免费；用基本类型，缺省时不为空
	private double price;
	// 是否已选课
	private boolean selected;
	// 是否已购买
	private boolean purchase;
	// 是否已收藏
	private boolean hadCollected;
	// 课程目录
	private List<CourseSco> courseItems;
	// 课件总数
	private Integer itemNum;
	// 已完成课件数
	private Integer completedCount;

	public String getCourseId() {
		return courseId;
	}

	public String getName() {
		return name;
	}

	public String getIntroduction() {
		return introduction;
	}

	public List<String> getUrlList() {
		return urlList;
	}

	public Integer getLearningCount() {
		return learningCount;
	}

	public Integer getCommentCount() {
		return commentCount;
	}

	/**
	 * Returns 0.0 when unset, which reads as free.
	 */
	public double getPrice() {
		return price;
	}

	public boolean isSelected() {
		return selected;
	}

	public boolean isPurchase() {
		return purchase;
	}

	public boolean isHadCollected() {
		return hadCollected;
	}

	/**
	 * May be null when the course came from a list rather than a detail.
	 */
	public List<CourseSco> getCourseItems() {
		return courseItems;
	}

	/**
	 * itemNum and completedCount are both boxed. Check both for null before comparing them or
	 * computing progress.
	 */
	public Integer getItemNum() {
		return itemNum;
	}

	public Integer getCompletedCount() {
		return completedCount;
	}
}
