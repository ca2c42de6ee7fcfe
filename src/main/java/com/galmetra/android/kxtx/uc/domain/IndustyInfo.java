package com.galmetra.android.kxtx.uc.domain;

/**
 * 行业信息
 */
public class IndustyInfo {
    private String industryName;

    public String getIndustryName() {
        return industryName;
    }
}
