/*
 * String tokens naming the four outcomes of a pull-to-refresh or pull-to-load-more action; each
 * value equals its constant name.
 */
package com.galmetra.android.kxtx.app.business.comp.pulltoRefresh;

public class PullResult {
	public static final String PULL_TO_REFRESH_SUCCESS = "PULL_TO_REFRESH_SUCCESS";
	public static final String PULL_TO_REFRESH_FAILED = "PULL_TO_REFRESH_FAILED";
	public static final String PULL_TO_LOAD_MORE_SUCCESS = "PULL_TO_LOAD_MORE_SUCCESS";
	public static final String PULL_TO_LOAD_MORE_FAILED = "PULL_TO_LOAD_MORE_FAILED";
}
