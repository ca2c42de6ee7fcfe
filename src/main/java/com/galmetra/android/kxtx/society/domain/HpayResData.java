/*
 * Read-only holder for the pay parameters returned by the order call; the class declares getters
 * only. The server computed sign over these values, so changing any field on the client would make
 * it no longer match.
 */
package com.galmetra.android.kxtx.society.domain;

/**
 * 统一下单返回的微信APP支付参数（服务端已签名）
 */
public class HpayResData {
    /**
     * 商户号
     */
    private String partnerId;

    /**
     * 预支付交易会话ID
     */
    private String prepayId;

    /**
     * 随机字符串
     */
    private String nonceStr;

    /**
     * 时间戳
     */
    private String timeStamp;

    /**
     * 扩展字段（Sign=WXPay）
     */
    private String packageValue;

    /**
     * 签名
     */
    private String sign;

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
