package com.galmetra.android.kxtx.ck.constants;

/**
 * 描述：扫码入口常量
 */

public class ScanEnterFrom {

    /** 首页入口 */
    public static final String HOME = "HOME";

    /** 包班主页签到 */
    public static final String TAM_SIGN = "TAM_SIGN";

    /** 包班主页入口 */
    public static final String TAM_MAIN = "TAM_MAIN";

    /** 包班主页二维码墙 */
    public static final String TAM_WALL = "TAM_WALL";

    /** 话题墙 */
    public static final String TMS = "TMS";
}
