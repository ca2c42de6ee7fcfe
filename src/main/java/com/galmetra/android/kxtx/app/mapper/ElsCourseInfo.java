/*
 * Holds one course's title, content standard, cover and video addresses, minimum study time, score
 * and scoring step, with a getter and setter per field and no other logic. The eight-argument
 * constructor fills every field in ElsCourseInfoDao's column order, while the no-argument one
 * leaves all fields null for Gson or for filling by setters.
 */
package com.galmetra.android.kxtx.app.mapper;

/**
 * 课程信息, keyed by the course id. Also the Gson body of ElsService.getCourseById and of syncCourseV2.
 */
public class ElsCourseInfo {

    /**
     * Primary key of ELS_COURSE_INFO; it must be non-null before the entity is inserted, since the
     * ID column is NOT NULL.
     */
    private String id;
    private String courseTitle;
    /**
     * THREESCREEN, TWOSCREEN, ONESCREEN, ONLINEPACKAGE, OLINEURL, ONLINEDOC, SCORM12, SCORM14...
     */
    private String courseStandard;
    private String coverPath;
    private String videoUrl;
    /**
     * Boxed Double so an absent value stays null and is stored as SQL NULL rather than 0.0; the
     * same holds for score.
     */
    private Double minStudyTime;
    private Double score;
    /**
     * "COURSE_COURSE_STUDY" when the score is earned by studying the course.
     */
    private String stepToGetScore;

    public ElsCourseInfo() {
    }

    /**
     * Sets only the key; every other field stays null.
     */
    public ElsCourseInfo(String id) {
        this.id = id;
    }

    /**
     * readEntity calls this positionally, so the parameter order must match the DAO column order.
     */
    public ElsCourseInfo(String id, String courseTitle, String courseStandard, String coverPath, String videoUrl, Double minStudyTime, Double score, String stepToGetScore) {
        this.id = id;
        this.courseTitle = courseTitle;
        this.courseStandard = courseStandard;
        this.coverPath = coverPath;
        this.videoUrl = videoUrl;
        this.minStudyTime = minStudyTime;
        this.score = score;
        this.stepToGetScore = stepToGetScore;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseStandard() {
        return courseStandard;
    }

    public void setCourseStandard(String courseStandard) {
        this.courseStandard = courseStandard;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Double getMinStudyTime() {
        return minStudyTime;
    }

    public void setMinStudyTime(Double minStudyTime) {
        this.minStudyTime = minStudyTime;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public String getStepToGetScore() {
        return stepToGetScore;
    }

    public void setStepToGetScore(String stepToGetScore) {
        this.stepToGetScore = stepToGetScore;
    }
}
