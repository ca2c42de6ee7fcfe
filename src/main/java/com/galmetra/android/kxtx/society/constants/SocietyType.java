/*
 * String constants for corporation types, each equal to its field name;
 * SocietyMainCircleListAdapter compares getCorpType with the first two to pick a placeholder icon.
 */
package com.galmetra.android.kxtx.society.constants;

public class SocietyType {
    /**
     * 公用企业        DEFAULT_PUBLIC_CORP
     */
    public static final String DEFAULT_PUBLIC_CORP = "DEFAULT_PUBLIC_CORP";
    /**
     * 行业公用企业：          INDUSTRY_PUBLIC_CORP
     */
    public static final String INDUSTRY_PUBLIC_CORP = "INDUSTRY_PUBLIC_CORP"; //公用

    /**
     * 普通的私有企业         ：  INDUSTRY_COMMON_CORP
     */
    public static final String INDUSTRY_COMMON_CORP = "INDUSTRY_COMMON_CORP"; //机构

}
