/*
 * Holder that pairs a WxLoginUserInfo with a login result string. Both are read and written
 * through plain getters and setters, with no checks on either value.
 */
package com.galmetra.android.kxtx.wxapi.domain;

/**
 * @description 记录获取微信登录信息和调登录接口后，返回登录结果
 */
public class WxLoginUserInfoAndLoginResult {
	private WxLoginUserInfo mWxLoginUserInfo;
	private String loginReuslt;
	public WxLoginUserInfo getWxLoginUserInfo() {
		return mWxLoginUserInfo;
	}
	public void setWxLoginUserInfo(WxLoginUserInfo mWxLoginUserInfo) {
		this.mWxLoginUserInfo = mWxLoginUserInfo;
	}
	public String getLoginReuslt() {
		return loginReuslt;
	}
	public void setLoginReuslt(String loginReuslt) {
		this.loginReuslt = loginReuslt;
	}
	
	
}
