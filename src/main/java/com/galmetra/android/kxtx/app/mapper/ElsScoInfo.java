/*
 * Plain mutable bean for one item within a course, identified by scoId and linked to its course by
 * courseId. It carries a name, a chapter flag, an ordering value, video and lecture URLs, a
 * lecture string and a minimum study time. Every field is a boxed or reference type, so each may
 * be null.
 */
package com.galmetra.android.kxtx.app.mapper;

public class ElsScoInfo {

    private String scoId;
    private String courseId;
    private String scoName;
    private Boolean isChapter;
    /**
     * Held as a String, so any sorting on it compares text: "10" sorts before "9" unless the
     * values are padded to equal length.
     */
    private String showOrder;
    private String videoUrl;
    private String lectureUrl;
    private String lecture;
    /**
     * A Long here, while ElsCourseStudyRecord keeps minStudyTime as a Float. Copying between them
     * needs an explicit conversion; for example, longValue() truncates 1.5f to 1.
     */
    private Long minStudyTime;

    public ElsScoInfo() {
    }

    public ElsScoInfo(String scoId) {
        this.scoId = scoId;
    }

    /**
     * Takes nine arguments in field order. The key-only constructor above leaves all of them but
     * scoId null.
     */
    public ElsScoInfo(String scoId, String courseId, String scoName, Boolean isChapter, String showOrder, String videoUrl, String lectureUrl, String lecture, Long minStudyTime) {
        this.scoId = scoId;
        this.courseId = courseId;
        this.scoName = scoName;
        this.isChapter = isChapter;
        this.showOrder = showOrder;
        this.videoUrl = videoUrl;
        this.lectureUrl = lectureUrl;
        this.lecture = lecture;
        this.minStudyTime = minStudyTime;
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

    public String getScoName() {
        return scoName;
    }

    public void setScoName(String scoName) {
        this.scoName = scoName;
    }

    public Boolean getIsChapter() {
        return isChapter;
    }

    public void setIsChapter(Boolean isChapter) {
        this.isChapter = isChapter;
    }

    public String getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(String showOrder) {
        this.showOrder = showOrder;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getLectureUrl() {
        return lectureUrl;
    }

    public void setLectureUrl(String lectureUrl) {
        this.lectureUrl = lectureUrl;
    }

    public String getLecture() {
        return lecture;
    }

    public void setLecture(String lecture) {
        this.lecture = lecture;
    }

    public Long getMinStudyTime() {
        return minStudyTime;
    }

    public void setMinStudyTime(Long minStudyTime) {
        this.minStudyTime = minStudyTime;
    }

}
