package com.galmetra.android.kxtx.home.domain;

/**
 * 首页轮播图：推广信息 PopularizeInfo 加上图片地址和标题
 */
public class BannerInfo extends PopularizeInfo {
	// 图片的服务地址，与 subFileName 拼成图片地址
	private String fileUrl;
	private String title;

	public String getFileUrl() {
		return fileUrl;
	}

	public String getTitle() {
		return title;
	}
}
