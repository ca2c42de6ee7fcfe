/*
 * Read-only tip notification. amount is a String that SocietyMsgTipCashFragment inserts verbatim
 * into the row text, so no number formatting is applied.
 */
package com.galmetra.android.kxtx.society.domain;

/**
 * 圈子消息：别人打赏了我的分享
 */
public class SocietyTipInfo {
    /**
     * 打赏人
     */
    private String userName;
    private String faceUrl;

    /**
     * 打赏数额
     */
    private String amount;

    private Long createTime;

    public String getUserName() {
        return userName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getAmount() {
        return amount;
    }

    public Long getCreateTime() {
        return createTime;
    }
}
