/*
 * Getter-only holder; its private fields can be filled only by reflection, such as a JSON mapper
 * using the field names.
 */
package com.galmetra.android.kxtx.wxapi.domain;

/**
 * @description 微信登录通过code换取的access_token
 */
public class WxLoginAccessToken {
	private String access_token;
	private String openid;

	public String getAccess_token() {
		return access_token;
	}

	public String getOpenid() {
		return openid;
	}
}
