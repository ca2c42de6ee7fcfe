/*
 * Integer item-type codes: 0 for a single cover, 1 for multiple covers.
 */
package com.galmetra.android.kxtx.els.constants;

public class ElsCourseItemType {
    public static final int ITEM_TYPE_SINGLE_COVER  = 0;
    public static final int ITEM_TYPE_MULTI_COVER   = 1;
}
