/*
 * Mutable holder for one study-progress row, read and written by ElsScoStudyRecordDao. Every field
 * is a wrapper type, so a NULL column can be carried as null.
 */
package com.galmetra.android.kxtx.app.mapper;

/** 
 * 存储课件学习进度记录。
 */
public class ElsScoStudyRecord {

    /**
     * Primary key in ElsScoStudyRecordDao, so the table holds at most one row per scoId whatever
     * the userId.
     */
    private String scoId;
    private String courseId;
    private String userId;
    /**
     * Stored by the DAO as an INTEGER column and read back with getInt.
     */
    private Integer currentPosition;
    /** 是否学习完成 */
    private Boolean studyComplete;
    /** 本次学习时间 */
    private Long lastStudyTime;
    /**
     * Stored as INTEGER and read with getInt, so it keeps the 32-bit range of Integer.
     */
    private Integer totalTime;

    /**
     * Leaves every field null; the DAO fills it through the setters.
     */
    public ElsScoStudyRecord() {
    }

    public ElsScoStudyRecord(String scoId) {
        this.scoId = scoId;
    }

    /**
     * Parameter order is the DAO's column order, and readEntity relies on it when it passes cursor
     * values positionally.
     */
    public ElsScoStudyRecord(String scoId, String courseId, String userId, Integer currentPosition, Boolean studyComplete, Long lastStudyTime, Integer totalTime) {
        this.scoId = scoId;
        this.courseId = courseId;
        this.userId = userId;
        this.currentPosition = currentPosition;
        this.studyComplete = studyComplete;
        this.lastStudyTime = lastStudyTime;
        this.totalTime = totalTime;
    }

    public String getScoId() {
        return scoId;
    }

    public void setScoId(String scoId) {
        this.scoId = scoId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(Integer currentPosition) {
        this.currentPosition = currentPosition;
    }

    public Boolean getStudyComplete() {
        return studyComplete;
    }

    public void setStudyComplete(Boolean studyComplete) {
        this.studyComplete = studyComplete;
    }

    public Long getLastStudyTime() {
        return lastStudyTime;
    }

    public void setLastStudyTime(Long lastStudyTime) {
        this.lastStudyTime = lastStudyTime;
    }

    public Integer getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Integer totalTime) {
        this.totalTime = totalTime;
    }

}
