/*
 * Holds the shared key name enter_from as a string constant.
 */
package com.galmetra.android.kxtx.ck.constants;

public class CkConstants {

    public static final String ENTER_FROM = "enter_from";
}
