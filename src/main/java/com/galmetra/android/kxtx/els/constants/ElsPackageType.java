/*
 * String codes for the two package kinds: course and micro content.
 */
package com.galmetra.android.kxtx.els.constants;

public class ElsPackageType {
    public static final String COURSE = "COURSE";
    public static final String MICRO_CONTENT = "MICRO_CONTENT";
}
