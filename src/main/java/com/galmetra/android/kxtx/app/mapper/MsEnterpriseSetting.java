/*
 * Mutable holder for one enterprise's settings. The thirteen-argument constructor fills the basic
 * fields from basicSettingId to corpType. columnId, the three hasToDo flags and corpAdminList are
 * set only through their setters and stay null until then. Every field is a wrapper or reference
 * type, so any value may be null.
 */
package com.galmetra.android.kxtx.app.mapper;

import java.util.List;

public class MsEnterpriseSetting {

    /**
     * The only value set by the one-argument constructor.
     */
    private String basicSettingId;
    private String personalityText;
    private String enterpriseName;
    private String corpCode;
    private String storeFileId;
    private String subFileName;
    private String fileUrl;
    /**
     * A Long, so callers must check for null before unboxing it into a number.
     */
    private Long toDoTaskNumber;
    private String timeRemind;
    private String coverFileUrl;
    /**
     * Kept apart from unReadMsgCount; neither value is derived from the other here.
     */
    private Long newMsgCount;
    private Long unReadMsgCount;
    private String corpType;

    /**
     * Not set by any constructor; it is null until setColumnId is called.
     */
    private String columnId;
    /**
     * Boolean wrappers that stay null, not false, until they are set, so an unboxing test such as
     * if (getHasToDoExam()) throws on a fresh object.
     */
    private Boolean hasToDoExam;
    private Boolean hasToDoNotice;
    private Boolean hasToDoCourse;
    /**
     * Holds the caller's list by reference: setCorpAdminList stores it and getCorpAdminList
     * returns that same instance, so changes made through either side are shared.
     */
    private List<String> corpAdminList;

    /**
     * Leaves every field null.
     */
    public MsEnterpriseSetting() {
        super();
    }

    public MsEnterpriseSetting(String basicSettingId) {
        super();
        this.basicSettingId = basicSettingId;
    }

    /**
     * Parameters follow field order from basicSettingId to corpType; the fields declared after
     * corpType are not set here.
     */
    public MsEnterpriseSetting(String basicSettingId, String personalityText, String enterpriseName,
            String corpCode, String storeFileId, String subFileName, String fileUrl,
            Long toDoTaskNumber, String timeRemind, String coverFileUrl,Long newMsgCount,
            Long unReadMsgCount, String corpType) {
        super();
        this.basicSettingId = basicSettingId;
        this.personalityText = personalityText;
        this.enterpriseName = enterpriseName;
        this.corpCode = corpCode;
        this.storeFileId = storeFileId;
        this.subFileName = subFileName;
        this.fileUrl = fileUrl;
        this.toDoTaskNumber = toDoTaskNumber;
        this.timeRemind = timeRemind;
        this.coverFileUrl = coverFileUrl;
        this.newMsgCount = newMsgCount;
        this.unReadMsgCount = unReadMsgCount;
        this.corpType = corpType;
    }

    public String getBasicSettingId() {
        return basicSettingId;
    }
    public void setBasicSettingId(String basicSettingId) {
        this.basicSettingId = basicSettingId;
    }
    public String getPersonalityText() {
        return personalityText;
    }
    public void setPersonalityText(String personalityText) {
        this.personalityText = personalityText;
    }
    public String getEnterpriseName() {
        return enterpriseName;
    }
    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }
    public String getCorpCode() {
        return corpCode;
    }
    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }
    public String getStoreFileId() {
        return storeFileId;
    }
    public void setStoreFileId(String storeFileId) {
        this.storeFileId = storeFileId;
    }
    public String getSubFileName() {
        return subFileName;
    }
    public void setSubFileName(String subFileName) {
        this.subFileName = subFileName;
    }
    public String getFileUrl() {
        return fileUrl;
    }
    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public Long getToDoTaskNumber() {
        return toDoTaskNumber;
    }

    public void setToDoTaskNumber(Long toDoTaskNumber) {
        this.toDoTaskNumber = toDoTaskNumber;
    }

    public String getTimeRemind() {
        return timeRemind;
    }
    public void setTimeRemind(String timeRemind) {
        this.timeRemind = timeRemind;
    }
    public String getCoverFileUrl() {
        return coverFileUrl;
    }
    public void setCoverFileUrl(String coverFileUrl) {
        this.coverFileUrl = coverFileUrl;
    }
    public Long getNewMsgCount() {
        return newMsgCount;
    }
    public void setNewMsgCount(Long newMsgCount) {
        this.newMsgCount = newMsgCount;
    }
    public Long getUnReadMsgCount() {
        return unReadMsgCount;
    }
    public void setUnReadMsgCount(Long unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }
    public String getCorpType() {
        return corpType;
    }

    public void setCorpType(String corpType) {
        this.corpType = corpType;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public Boolean getHasToDoExam() {
        return hasToDoExam;
    }

    public void setHasToDoExam(Boolean hasToDoExam) {
        this.hasToDoExam = hasToDoExam;
    }

    public Boolean getHasToDoNotice() {
        return hasToDoNotice;
    }

    public void setHasToDoNotice(Boolean hasToDoNotice) {
        this.hasToDoNotice = hasToDoNotice;
    }

    public Boolean getHasToDoCourse() {
        return hasToDoCourse;
    }

    public void setHasToDoCourse(Boolean hasToDoCourse) {
        this.hasToDoCourse = hasToDoCourse;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<String> getCorpAdminList() {
        return corpAdminList;
    }

    /**
     * Stores the list without copying it.
     */
    public void setCorpAdminList(List<String> corpAdminList) {
        this.corpAdminList = corpAdminList;
    }
}
