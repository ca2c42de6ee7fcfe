/*
 * Plain data holder for one entry of the list that UcService.getUserFocusList returns. It has six
 * String fields, each with a plain getter and setter that do no checks or conversion. So every
 * field stays null until it is set, and a setter stores null or empty text unchanged.
 */
package com.galmetra.android.kxtx.uc.domain;

/**
 * 用户关注的学习卡片信息
 */
public class UserFocus {
    private String name;

    private String fileUrl;

    private String attentionType;

    private String corpCode;

    private String columnId;

    private String industryId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getAttentionType() {
        return attentionType;
    }

    public void setAttentionType(String attentionType) {
        this.attentionType = attentionType;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }
}
