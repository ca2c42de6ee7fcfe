/*
 * Holds two string keys, one for a tab broadcast and one for a tab code.
 */
package com.galmetra.android.kxtx.index.constants;

public class IndexConstants {
	public static final String TAB_BROADCAST = "tabBroadcastReceiver";
	public static final String TAB_CODE = "tabCode";
}
