/*
 * String keys that mark a discover activity as topped or untopped.
 */
package com.galmetra.android.kxtx.task.constants;

public class DiscoverConstants {
    public static final String TOPPED_ACT = "TOPPED_ACT";
    public static final String UNTOPPED_ACT = "UNTOPPED_ACT";
}
