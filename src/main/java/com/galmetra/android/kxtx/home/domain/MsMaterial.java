/*
 * Read-only data holder for one material: id, title, cover address, content type and link address,
 * all exposed through getters with no setters.
 */
package com.galmetra.android.kxtx.home.domain;

/**
 * 素材。contentType 为 LINK 或 IMAGE_TEXT
 */
public class MsMaterial {
	private String materialId;
	private String title;
	// 封面
	private String fileUrl;
	private String contentType;
	private String linkUrl;

	public String getMaterialId() {
		return materialId;
	}

	public String getTitle() {
		return title;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public String getContentType() {
		return contentType;
	}

	public String getLinkUrl() {
		return linkUrl;
	}
}
