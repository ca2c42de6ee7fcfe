/*
 * Holds the Intent extra name used to pass a search keyword.
 */
package com.galmetra.android.kxtx.search.constants;

public class IntentExtraKey {
    public static final String KEYWORD = "keyWord";
}
