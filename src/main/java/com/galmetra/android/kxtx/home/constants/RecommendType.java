/*
 * Holds string codes for recommendation item types, each spelled the same as its field name.
 */
package com.galmetra.android.kxtx.home.constants;

public class RecommendType {

	public static final String MICRO_CONTENT = "MICRO_CONTENT";
	public static final String LIVE = "LIVE";
	public static final String COURSE = "COURSE";
	public static final String LINK = "LINK";
	public static final String VIP_COLUMN = "VIP_COLUMN";
}
