/*
 * One shared post with its author, cover, column, circle, counters and the current user's relation
 * to it. Most fields are read-only. Only praiseCount, praise and hasAttention have setters, so a
 * like or follow can be recorded on the loaded object without fetching it again.
 */
package com.galmetra.android.kxtx.society.domain;

import com.galmetra.android.kxtx.harvest.domain.UserMake;

/**
 * 圈子中的一条分享（收获的创作分享到圈子或专栏）
 */
public class SocietyContent {
    /**
     * 分享ID
     */
    private String shareId;

    /**
     * 分享人
     */
    private String userId;
    private String nickName;
    private String faceUrl;

    /**
     * 封面
     */
    private String fileUrl;

    /**
     * 所属专栏
     */
    private String columnId;
    private String columnName;

    /**
     * 所属圈子（企业）
     */
    private String corpCode;

    /**
     * 分享内容
     */
    private String content;

    /**
     * 类型：IMAGE_TEXT / IMAGE_SOUND
     */
    private String type;

    /**
     * Boxed, so it may be null when the value is absent.
     */
    private Long createTime;

    /**
     * These counts are boxed and may be null. Unboxing one in arithmetic throws
     * NullPointerException, so check for null first.
     */
    private Long praiseCount;
    private Long commentCount;
    private Long payCount;

    /**
     * 当前用户是否已赞
     */
    private boolean praise;

    /**
     * 当前用户是否为专栏管理员
     */
    private Boolean columnManager;

    /**
     * 当前用户是否已关注该专栏
     */
    private Boolean hasAttention;

    /**
     * 分享的创作
     */
    private UserMake userMake;

    public String getShareId() {
        return shareId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getPraiseCount() {
        return praiseCount;
    }

    /**
     * Changes only the in-memory count; nothing in this class sends it anywhere.
     */
    public void setPraiseCount(Long praiseCount) {
        this.praiseCount = praiseCount;
    }

    public Long getCommentCount() {
        return commentCount;
    }

    public Long getPayCount() {
        return payCount;
    }

    /**
     * praise is a primitive, so it reads false when never set. columnManager and hasAttention, by
     * contrast, can be null.
     */
    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    /**
     * Returns a Boolean that may be null. Using it directly in a condition unboxes it and throws
     * on null, so compare it with Boolean.TRUE or check for null first.
     */
    public Boolean getColumnManager() {
        return columnManager;
    }

    public Boolean getHasAttention() {
        return hasAttention;
    }

    public void setHasAttention(Boolean hasAttention) {
        this.hasAttention = hasAttention;
    }

    public UserMake getUserMake() {
        return userMake;
    }
}
