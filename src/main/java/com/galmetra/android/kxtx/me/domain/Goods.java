/*
 * Read-only data holder for one recharge item; price is a nullable Float, which the recharge list
 * adapter shows as an empty label.
 */
package com.galmetra.android.kxtx.me.domain;

/**
 * 充值商品
 */
public class Goods {
    /**
     * 商品ID，统一下单时作为resourceId
     */
    private String goodsId;

    /**
     * 商品名称
     */
    private String goodsName;

    /**
     * 价格（元）
     */
    private Float price;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public Float getPrice() {
        return price;
    }
}
