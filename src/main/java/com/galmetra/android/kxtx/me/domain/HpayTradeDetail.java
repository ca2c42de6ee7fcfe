/*
 * Read-only data holder for one income or expense record; amount and tradeTime are boxed, so
 * either may be null and needs a check before unboxing.
 */
package com.galmetra.android.kxtx.me.domain;

/**
 * 收支明细
 */
public class HpayTradeDetail {
    /**
     * 交易名称
     */
    private String tradeName;

    /**
     * 金额（元），支出为负
     */
    private Float amount;

    /**
     * 交易时间
     */
    private Long tradeTime;

    public String getTradeName() {
        return tradeName;
    }

    public Float getAmount() {
        return amount;
    }

    public Long getTradeTime() {
        return tradeTime;
    }
}
