/*
 * String constants for hot-list types, each equal to its field's name.
 */
package com.galmetra.android.kxtx.society.constants;

public class SocietyHotType {
    /**
     * 热门类型：点赞
     */
    public static final String PRAISE = "PRAISE";

    /**
     * 热门类型：评论
     */
    public static final String COMMENT = "COMMENT";

    /**
     * 热门类型：赞赏
     */
    public static final String PAY = "PAY";

    /**
     * Follows the same rule as the fields above: the value is the field's own name.
     */
    public static final String COLUMN= "COLUMN";



}
