/*
 * Read-only exam data, exposed through getters only.
 */
package com.galmetra.android.kxtx.ems.domain;

/**
 * 考试信息。status 为 COMPLETED 时已完成
 */
public class ExamInfo {
	private String examId;
	private String title;
	// 封面的服务地址
	private String fileUrl;
	// 封面的文件名
	private String subFileName;
	/**
	 * A raw string, so test it with "COMPLETED".equals(status).
	 */
	private String status;
	// 毫秒
	private Long beginTime;
	private Long endTime;

	public String getExamId() {
		return examId;
	}

	public String getTitle() {
		return title;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public String getSubFileName() {
		return subFileName;
	}

	public String getStatus() {
		return status;
	}

	public Long getBeginTime() {
		return beginTime;
	}

	/**
	 * Milliseconds, like beginTime. Both are boxed and can be null.
	 */
	public Long getEndTime() {
		return endTime;
	}
}
