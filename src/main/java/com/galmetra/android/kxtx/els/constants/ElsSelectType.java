package com.galmetra.android.kxtx.els.constants;

/**
 * @类描述： 添加课程获取方式
 */
public class ElsSelectType {
    /**
     * 学员购买
     */
    public static final String PURCHASE = "PURCHASE";
    /**
     * 企业分配
     */
    public static final String SELECT = "SELECT";
}
