/*
 * Plain data holder for one column's detail as returned by ColumnService.loadColumnDetail:
 * identity, text, portrait URL, three counts and two per-user flags, each kept in a private field
 * and exposed through a getter and setter pair.
 */
package com.galmetra.android.kxtx.column.domain;

public class ColumnInfo {
    /**
     * 频道id
     */
    private String columnId;
    /**
     * 频道名称
     */
    private String columnName;
    /**
     * 频道描述
     */
    private String columnDesc;
    /**
     * 行业
     */
    private String industryId;
    /**
     * 头像图片地址
     */
    private String fileUrl;
    /**
     * 频道所属企业编码
     */
    private String columnCorpCode;
    /**
     * 成员数量
     */
    private long fansCount;
    /**
     * 作品数量
     */
    private long worksCount;
    /**
     * 笔记数量
     */
    private long notesCount;
    /**
     * 是否为频道管理员
     */
    private Boolean columnManager;
    /**
     * 是否已关注过
     */
    private Boolean hasAttention;

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnDesc() {
        return columnDesc;
    }

    public void setColumnDesc(String columnDesc) {
        this.columnDesc = columnDesc;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * Every ColumnService call takes columnCorpCode alongside columnId, so this pair is what
     * identifies the column in requests.
     */
    public String getColumnCorpCode() {
        return columnCorpCode;
    }

    public void setColumnCorpCode(String columnCorpCode) {
        this.columnCorpCode = columnCorpCode;
    }

    /**
     * The three counts are primitive long, so a count that is never set reads as 0 rather than
     * null and needs no null check.
     */
    public long getFansCount() {
        return fansCount;
    }

    public void setFansCount(long fansCount) {
        this.fansCount = fansCount;
    }

    public long getWorksCount() {
        return worksCount;
    }

    public void setWorksCount(long worksCount) {
        this.worksCount = worksCount;
    }

    public long getNotesCount() {
        return notesCount;
    }

    public void setNotesCount(long notesCount) {
        this.notesCount = notesCount;
    }

    /**
     * columnManager and hasAttention are boxed Boolean, so they stay null when never set; unboxing
     * a null into boolean throws NullPointerException, so callers must check for null first.
     */
    public Boolean getColumnManager() {
        return columnManager;
    }

    public void setColumnManager(Boolean columnManager) {
        this.columnManager = columnManager;
    }

    public Boolean getHasAttention() {
        return hasAttention;
    }

    public void setHasAttention(Boolean hasAttention) {
        this.hasAttention = hasAttention;
    }
}
