/*
 * Holds the role code string constant for the society feature.
 */
package com.galmetra.android.kxtx.society.constants;

public class SocietyConstants {
    /**
     * 学习圈管理角色编号
     */
    public static final String COLUMN_ADMIN="COLUMN_ADMIN";

}
