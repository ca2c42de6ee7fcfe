/*
 * Holds the error code text used when there is no network.
 */
package com.galmetra.android.kxtx.app.business.domain;

public class ErrorCode {

	public final static String NOT_HAVE_NET = "No address";
}
