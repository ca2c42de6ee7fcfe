/*
 * Read-only like notification holding the liker's name, avatar URL and time; createTime may be
 * null.
 */
package com.galmetra.android.kxtx.society.domain;

/**
 * 圈子消息：别人赞了我的分享
 */
public class SocietyPraiseInfo {
    /**
     * 点赞人
     */
    private String userName;
    private String faceUrl;

    private Long createTime;

    public String getUserName() {
        return userName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public Long getCreateTime() {
        return createTime;
    }
}
