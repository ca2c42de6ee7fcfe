/*
 * String codes for the kinds of courseware item.
 */
package com.galmetra.android.kxtx.els.constants;

public class ElsScoType {
    public static final String VIDEO = "VIDEO";
    /**
     * MATERIAL's value is MICRO_CONTENT, the same string as ElsPackageType.MICRO_CONTENT.
     */
    public static final String MATERIAL = "MICRO_CONTENT";
    public static final String PDF = "PDF";
    public static final String AUDIO = "AUDIO";
}
