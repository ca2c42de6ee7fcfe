/*
 * Read-only industry record of a code and a display name, either of which may be null.
 */
package com.galmetra.android.kxtx.uc.domain;

/**
 * 行业信息
 */
public class IndustyInfo {
    private String industryCode;
    private String industryName;

    public String getIndustryCode() {
        return industryCode;
    }

    public String getIndustryName() {
        return industryName;
    }
}
