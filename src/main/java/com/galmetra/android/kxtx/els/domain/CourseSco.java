/*
 * Plain bean for one courseware item of a course: its ids, name, resource id, signed request URL,
 * stored folder name, item type, video and audio position numbers, and a selection flag. Unset
 * strings stay null, the two order fields default to 0 and isSelected starts false.
 */
package com.galmetra.android.kxtx.els.domain;

/**
 * @类描述： scorm链接
 */
public class CourseSco {
    /**
     * 课程内容的item固定好
     */
    private String courseItemId;
    /**
     * 所属课程id
     */
    private String courseId;
    /**
     * 课程名称
     */
    private String name;
    /**
     * 课程的资源id
     */
    private String resourceId;
    /**
     * csp的资源请求路径
     */
    private String signedUrl;
    /**
     * scorm的文件夹名称
     */
    private String storedFileName;
    /**
     * 课件类型
     */
    private String itemType;
    /**
     * 所属视频序号（多视频屏顺序）
     */
    private int videoOrder;
    /**
     * 所属音频序号
     */
    private int audioOrder;
    /**
     * 是否选中
     */
    private boolean isSelected = false;

    public String getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(String courseItemId) {
        this.courseItemId = courseItemId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * signedUrl is returned exactly as stored; nothing here renews or checks it.
     */
    public String getSignedUrl() {
        return signedUrl;
    }

    public void setSignedUrl(String signedUrl) {
        this.signedUrl = signedUrl;
    }

    public String getStoredFileName() {
        return storedFileName;
    }

    public void setStoredFileName(String storedFileName) {
        this.storedFileName = storedFileName;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public int getVideoOrder() {
        return videoOrder;
    }

    /**
     * videoOrder is a primitive int, so an order that was never set reads as 0, not null;
     * audioOrder behaves the same.
     */
    public void setVideoOrder(int videoOrder) {
        this.videoOrder = videoOrder;
    }

    public int getAudioOrder() {
        return audioOrder;
    }

    public void setAudioOrder(int audioOrder) {
        this.audioOrder = audioOrder;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The setter takes selected and the getter is isSelected(), the JavaBean form for a boolean
     * property named selected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
