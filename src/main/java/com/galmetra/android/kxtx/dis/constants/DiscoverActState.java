package com.galmetra.android.kxtx.dis.constants;

/**
 * <p>发现：活动状态</p>
 *
 */
public class DiscoverActState {

    // 即将开始
    public static final String COMING = "COMING";

    // 进行中
    public static final String ONGOING = "ONGOING";

    // 已结束
    public static final String FINISH = "FINISH";
}
