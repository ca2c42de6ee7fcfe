/*
 * Plain data holder for one customization entry, read through getters, where userId is the only
 * field that can be changed after parsing.
 */
package com.galmetra.android.kxtx.home.domain;

/**
 * 兴趣定制项。userId 不为空表示当前用户已选
 */
public class MsCustomize {
	private String resourceId;
	private String customizeName;
	private String userId;

	public String getResourceId() {
		return resourceId;
	}

	public String getCustomizeName() {
		return customizeName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
