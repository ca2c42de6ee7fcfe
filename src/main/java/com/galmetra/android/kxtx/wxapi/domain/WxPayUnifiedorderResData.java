/*
 * Setter-only holder for the unified-order response handed back to the web page. With no getters,
 * its content leaves only through field-name serialization. The JSON keys are therefore the field
 * names as written, such as mch_id and prepay_id, and renaming a field changes what the page
 * receives.
 */
package com.galmetra.android.kxtx.wxapi.domain;

/**
 * @description 统一下单的返回结果，以JSON返回给网页
 */
public class WxPayUnifiedorderResData {
	private String appid;
	private String mch_id;
	private String nonce_str;
	private String prepay_id;
	private String result_code;
	private String return_code;
	private String return_msg;
	private String sign;
	private String trade_type;

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setMch_id(String mch_id) {
		this.mch_id = mch_id;
	}

	public void setNonce_str(String nonce_str) {
		this.nonce_str = nonce_str;
	}

	public void setPrepay_id(String prepay_id) {
		this.prepay_id = prepay_id;
	}

	public void setResult_code(String result_code) {
		this.result_code = result_code;
	}

	public void setReturn_code(String return_code) {
		this.return_code = return_code;
	}

	public void setReturn_msg(String return_msg) {
		this.return_msg = return_msg;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setTrade_type(String trade_type) {
		this.trade_type = trade_type;
	}
}
