/*
 * Holds the channel category codes as string constants. Each value is spelled exactly like its
 * field name, so any code string compared against these must match case and underscores exactly.
 */
package com.galmetra.android.kxtx.home.constants;

public class ChannelType {
	/*
	 栏目类型
	 【DEFAULT_CATEGORY】默认推荐
	【LINK_CATEGORY】外链地址栏目
	【COURSE_CATEGORY】课程类别栏目
	【GROUP_CATEGORY】豆官网集团栏目
	【SPECIAL_CATEGORY】业务二线使用集团栏目(即在云课堂中展示业务二线集团栏目)
	【TEMPLATE_CATEGORY】模板地址栏目
	 */
	
	public static final String DEFAULT_CATEGORY = "DEFAULT_CATEGORY";
	public static final String LINK_CATEGORY = "LINK_CATEGORY";
	public static final String COURSE_CATEGORY = "COURSE_CATEGORY";
	public static final String GROUP_CATEGORY = "GROUP_CATEGORY";
	public static final String SPECIAL_CATEGORY = "SPECIAL_CATEGORY";
	public static final String TEMPLATE_CATEGORY = "TEMPLATE_CATEGORY";
	
}
