/*
 * Plain holder for a web-page share. UmengShareUtil.share reads all four fields, and it adds a
 * thumbnail only when thumbImageUrl is non-empty.
 */
package com.galmetra.android.kxtx.column.domain;

/**
 * 分享一个网页链接的参数（标题、描述、缩略图、链接）
 */
public class ShareParam {
	private String title;
	private String descr;
	// 缩略图地址，可为空
	private String thumbImageUrl;
	/**
	 * The link the shared card opens. It is passed straight to the UMWeb constructor.
	 */
	private String webpageUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescr() {
		return descr;
	}

	public void setDescr(String descr) {
		this.descr = descr;
	}

	public String getThumbImageUrl() {
		return thumbImageUrl;
	}

	public void setThumbImageUrl(String thumbImageUrl) {
		this.thumbImageUrl = thumbImageUrl;
	}

	public String getWebpageUrl() {
		return webpageUrl;
	}

	public void setWebpageUrl(String webpageUrl) {
		this.webpageUrl = webpageUrl;
	}
}
