/*
 * Holds one user's study state for a course as a plain mutable bean, which ElsCourseStudyRecordDao
 * fills from, and writes to, the ELS_COURSE_STUDY_RECORD table. Each scalar field maps to one
 * column and may be null, because the Dao turns SQL NULL into null and back. The nested
 * scoStudyRecordList lives only in memory, since ElsCourseStudyRecordDao neither stores nor loads
 * it.
 */
package com.galmetra.android.kxtx.app.mapper;

import java.util.List;

public class ElsCourseStudyRecord {

    /**
     * Primary key and entity key for the Dao. It must be set before insert, because the COURSE_ID
     * column is TEXT PRIMARY KEY NOT NULL and a null here leaves that parameter NULL.
     */
    private String courseId;
    private String userId;
    private String courseName;
    /**
     * Kept as Float but stored in a REAL column. The Dao widens it to double on write and narrows
     * it back with getFloat on read.
     */
    private Float studyRate;
    private Double score;
    private Long lastStudyTime;
    /**
     * A Float here, while ElsScoInfo keeps its minStudyTime as a Long. The column for this one is
     * REAL.
     */
    private Float minStudyTime;
    private Long studyTime;
    private Long lastModifyTime;
    private String courseStudyType;
    private String obtainedWay;
    private Long planStartTime;
    private Long planEndTime;
    private String currentStep;
    /**
     * Boxed so that three states survive a round trip: null stays NULL, and true and false become
     * 1 and 0 in an INTEGER column.
     */
    private Boolean hasPurview;
    /**
     * Not a constructor argument and not a column, so a record built by the Dao's readEntity has
     * this list null until a caller sets it.
     */
    private List<ElsScoStudyRecord> scoStudyRecordList;

    public ElsCourseStudyRecord() {
    }

    /**
     * Key-only constructor, which leaves every other field null, including the list.
     */
    public ElsCourseStudyRecord(String courseId) {
        this.courseId = courseId;
    }

    /**
     * The parameter order matches columns 0 to 14 in ElsCourseStudyRecordDao.readEntity, which
     * passes one cursor value per argument. Swapping two same-typed parameters, such as the String
     * ones, would silently swap their stored values.
     */
    public ElsCourseStudyRecord(String courseId, String userId, String courseName, Float studyRate, Double score, Long lastStudyTime, Float minStudyTime, Long studyTime, Long lastModifyTime, String courseStudyType, String obtainedWay, Long planStartTime, Long planEndTime, String currentStep, Boolean hasPurview) {
        this.courseId = courseId;
        this.userId = userId;
        this.courseName = courseName;
        this.studyRate = studyRate;
        this.score = score;
        this.lastStudyTime = lastStudyTime;
        this.minStudyTime = minStudyTime;
        this.studyTime = studyTime;
        this.lastModifyTime = lastModifyTime;
        this.courseStudyType = courseStudyType;
        this.obtainedWay = obtainedWay;
        this.planStartTime = planStartTime;
        this.planEndTime = planEndTime;
        this.currentStep = currentStep;
        this.hasPurview = hasPurview;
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

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public Float getStudyRate() {
        return studyRate;
    }

    public void setStudyRate(Float studyRate) {
        this.studyRate = studyRate;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Long getLastStudyTime() {
        return lastStudyTime;
    }

    public void setLastStudyTime(Long lastStudyTime) {
        this.lastStudyTime = lastStudyTime;
    }

    public Float getMinStudyTime() {
        return minStudyTime;
    }

    public void setMinStudyTime(Float minStudyTime) {
        this.minStudyTime = minStudyTime;
    }

    public Long getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(Long studyTime) {
        this.studyTime = studyTime;
    }

    public Long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(Long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public String getCourseStudyType() {
        return courseStudyType;
    }

    public void setCourseStudyType(String courseStudyType) {
        this.courseStudyType = courseStudyType;
    }

    public String getObtainedWay() {
        return obtainedWay;
    }

    public void setObtainedWay(String obtainedWay) {
        this.obtainedWay = obtainedWay;
    }

    public Long getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(Long planStartTime) {
        this.planStartTime = planStartTime;
    }

    public Long getPlanEndTime() {
        return planEndTime;
    }

    public void setPlanEndTime(Long planEndTime) {
        this.planEndTime = planEndTime;
    }

    public String getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(String currentStep) {
        this.currentStep = currentStep;
    }

    public Boolean getHasPurview() {
        return hasPurview;
    }

    public void setHasPurview(Boolean hasPurview) {
        this.hasPurview = hasPurview;
    }

    public List<ElsScoStudyRecord> getScoStudyRecordList() {
        return scoStudyRecordList;
    }

    public void setScoStudyRecordList(List<ElsScoStudyRecord> scoStudyRecordList) {
        this.scoStudyRecordList = scoStudyRecordList;
    }

}
