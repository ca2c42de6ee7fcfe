/*
 * Read-only data holder for one notice; its cover is kept in two parts, fileUrl and subFileName,
 * and viewCount is a nullable Integer.
 */
package com.galmetra.android.kxtx.home.domain;

/**
 * 公告
 */
public class NoticeInfo {
	private String noticeId;
	private String title;
	// 封面的服务地址
	private String fileUrl;
	// 封面的文件名
	private String subFileName;
	// 浏览数
	private Integer viewCount;

	public String getNoticeId() {
		return noticeId;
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

	public Integer getViewCount() {
		return viewCount;
	}
}
