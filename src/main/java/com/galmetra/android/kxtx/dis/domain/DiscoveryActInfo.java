/*
 * Read-only view of one discovery activity. The class exposes getters only, and its boxed fields
 * can be null, so callers must check them before unboxing.
 */
package com.galmetra.android.kxtx.dis.domain;

/**
 * 发现页活动。status 为 COMING/ONGOING/FINISH，materialType 为 LINK/MICRO_CONTENT 等
 */
public class DiscoveryActInfo {
	private String resourceId;
	private String title;
	// 封面
	private String fileUrl;
	private String materialType;
	private String linkUrl;
	// 为空时按不可用处理
	private Boolean enabled;
	// 毫秒
	private Long beginTime;
	/**
	 * Milliseconds, like beginTime. Because it is a boxed Long it may be null.
	 */
	private Long endTime;
	private String status;

	public String getResourceId() {
		return resourceId;
	}

	public String getTitle() {
		return title;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public String getMaterialType() {
		return materialType;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	/**
	 * Because null means unavailable, compare with Boolean.TRUE rather than unboxing, which would
	 * throw on null.
	 */
	public Boolean getEnabled() {
		return enabled;
	}

	public Long getBeginTime() {
		return beginTime;
	}

	public Long getEndTime() {
		return endTime;
	}

	/**
	 * Holds one of COMING, ONGOING or FINISH as a raw string, so compare it with equals.
	 */
	public String getStatus() {
		return status;
	}
}
