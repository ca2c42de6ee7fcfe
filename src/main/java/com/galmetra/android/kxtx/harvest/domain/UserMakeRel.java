/*
 * Plain data holder for one entry tied to a make by makeId. An entry is an image with either text
 * content or a sound file, plus stored-file ids and a display order. The three-argument
 * constructor uses the make type to pick which text field gets its second argument; every other
 * field is set only through setters.
 */
package com.galmetra.android.kxtx.harvest.domain;

import com.galmetra.android.kxtx.harvest.constants.HarvestMakeType;

public class UserMakeRel {
    /**
     * 图文语音ID
     */
    private String relId;

    /**
     * 收获的创作ID
     */

    private String makeId;

    /**
     * 内容
     */

    private String content;

    /**
     * 排序
     */

    private Long showOrder;

    /**
     * 图片存储文件ID
     */

    private String storeFileId;

    /**
     * 图片路径
     */
    private String fileUrl;

    /**
     * 图文语音 声音
     */
    private String soundStoreFileId;

    /**
     * 图文语音 声音路径
     */
    private String soundFileUrl;
    /*
        图文语音 文件名称
     */
    private String soundFileName;

    /**
     * 声音时长，单位秒
     */
    private int soundDuration;

    /**
     * Leaves every reference field null and soundDuration at 0.
     */
    public UserMakeRel() {

    }

    /**
     * With IMAGE_TEXT the second argument becomes content, and with IMAGE_SOUND it becomes
     * soundFileName; fileUrl is set in both cases. Any other type, null included, sets nothing,
     * because equals is called on the constant. Example: ("/a.jpg", "hi", IMAGE_SOUND) leaves
     * content null and sets soundFileName to "hi".
     */
    public UserMakeRel(String fileUrl, String contentOrFileName, String type) {
        if (HarvestMakeType.IMAGE_TEXT.equals(type)) {
            this.fileUrl = fileUrl;
            this.content = contentOrFileName;
        } else if (HarvestMakeType.IMAGE_SOUND.equals(type)) {
            this.fileUrl = fileUrl;
            this.soundFileName = contentOrFileName;
        }
    }

    public String getRelId() {
        return relId;
    }

    public void setRelId(String relId) {
        this.relId = relId;
    }

    public String getMakeId() {
        return makeId;
    }

    public void setMakeId(String makeId) {
        this.makeId = makeId;
    }

    public String getStoreFileId() {
        return storeFileId;
    }

    public void setStoreFileId(String storeFileId) {
        this.storeFileId = storeFileId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Boxed Long, so this returns null until setShowOrder has been called.
     */
    public Long getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(Long showOrder) {
        this.showOrder = showOrder;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getSoundStoreFileId() {
        return soundStoreFileId;
    }

    public void setSoundStoreFileId(String soundStoreFileId) {
        this.soundStoreFileId = soundStoreFileId;
    }

    public String getSoundFileUrl() {
        return soundFileUrl;
    }

    public void setSoundFileUrl(String soundFileUrl) {
        this.soundFileUrl = soundFileUrl;
    }

    public String getSoundFileName() {
        return soundFileName;
    }

    public void setSoundFileName(String soundFileName) {
        this.soundFileName = soundFileName;
    }

    /**
     * Seconds, per the field comment; 0 if never set.
     */
    public int getSoundDuration() {
        return soundDuration;
    }

    public void setSoundDuration(int soundDuration) {
        this.soundDuration = soundDuration;
    }
}
