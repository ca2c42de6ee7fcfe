/*
 * String keys naming the two kinds of item a user can collect.
 */
package com.galmetra.android.kxtx.me.constants;

/**
 * 收藏类型管理
 */

public class MeCollectType {

    public static final String COURSE = "COURSE";//收藏课程类型

    public static final String GOODSID = "GOODSID";//收藏周边商品类型
}
