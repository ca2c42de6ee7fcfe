/*
 * String codes that separate operational discover activities from tam ones.
 */
package com.galmetra.android.kxtx.task.constants;

public class DiscoverActType {
    public static final String ACT_OPERATIONAL = "act_operational";
    public static final String ACT_TAM = "act_tam";
}
