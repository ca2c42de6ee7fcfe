/*
 * Getter-only holder; its private fields can be filled only by reflection, such as a JSON mapper.
 */
package com.galmetra.android.kxtx.wxapi.domain;

/**
 * @description 网页发起微信支付的参数
 */
public class WxPayPayJSParam {
	private String prepayid;
	private String outTradeNoStr;

	public String getPrepayid() {
		return prepayid;
	}

	public String getOutTradeNoStr() {
		return outTradeNoStr;
	}
}
