/*
 * String codes for the two states, collected and not collected.
 */
package com.galmetra.android.kxtx.els.constants;

public class ElsCollectState {
    public static final String COLLECTED = "COLLECTED";
    public static final String NOTCOLLECT = "NOTCOLLECT";
}
