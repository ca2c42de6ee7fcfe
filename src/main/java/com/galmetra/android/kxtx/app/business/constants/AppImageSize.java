/*
 * Size-variant names for requesting images, from tiny up to large; ORIGINALURL stands for the
 * unscaled original.
 */
package com.galmetra.android.kxtx.app.business.constants;

public class AppImageSize {
    //原始
	public static final String ORIGINALURL = "";
    //微视图
    public static final String TINYURL = "tiny";
    //文档列表
    public static final String SMALLURL = "small";
    //文档
    public static final String NORMALURL = "normal";
    //文档大图显示
    public static final String LARGEURL = "large";

}
