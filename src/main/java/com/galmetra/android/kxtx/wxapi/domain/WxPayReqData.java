/*
 * Getter-only holder for unified-order fields from the web page. The names keep the underscore
 * style, so a field-name mapper matches keys such as out_trade_no directly.
 */
package com.galmetra.android.kxtx.wxapi.domain;

/**
 * @description 网页传来的统一下单参数
 */
public class WxPayReqData {
	private String out_trade_no;
	private String attach;
	private String body;
	private String detail;
	private String notify_url;
	private String spbill_create_ip;
	//总金额，单位分
	private int total_fee;

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public String getAttach() {
		return attach;
	}

	public String getBody() {
		return body;
	}

	public String getDetail() {
		return detail;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public String getSpbill_create_ip() {
		return spbill_create_ip;
	}

	/**
	 * An int in the smallest currency unit, so 12.50 arrives as 1250.
	 */
	public int getTotal_fee() {
		return total_fee;
	}
}
