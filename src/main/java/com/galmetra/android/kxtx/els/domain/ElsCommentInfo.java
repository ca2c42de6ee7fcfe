/*
 * Read-only course comment, exposed through getters only.
 */
package com.galmetra.android.kxtx.els.domain;

/**
 * 课程评论（listDiscuss.do 的一条）；公告评论 PnCommentInfo 是同一结构
 */
public class ElsCommentInfo {
	private String discussId;
	// 评论人
	private String userId;
	private String userName;
	// 头像
	private String faceUrl;
	// 评论内容
	private String contentPreview;
	// 毫秒
	private Long createTime;

	public String getDiscussId() {
		return discussId;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getFaceUrl() {
		return faceUrl;
	}

	public String getContentPreview() {
		return contentPreview;
	}

	/**
	 * Boxed milliseconds, so it can be null. Check it before formatting the time.
	 */
	public Long getCreateTime() {
		return createTime;
	}
}
