/*
 * Setter-only result holder; with no getters, its values are read only by field-name
 * serialization, giving the keys success and errorMsg.
 */
package com.galmetra.android.kxtx.wxapi.domain;

/**
 * @description 查询支付状态的结果，以JSON返回给网页
 */
public class WxPayResult {
	private boolean success;
	private String errorMsg;

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
