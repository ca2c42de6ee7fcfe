/*
 * Read-only comment record. Its commentList holds replies of the same type, so replies can nest.
 * SocietyChildCommentAdapter shows a reply's userName and comment; the message list shows faceUrl,
 * userName, comment and createTime.
 */
package com.galmetra.android.kxtx.society.domain;

import java.util.List;

/**
 * 分享的评论，commentList 为其下的回复
 */
public class SocietyCommentInfo {
    private String commentId;

    /**
     * 评论人
     */
    private String userId;
    private String userName;
    private String faceUrl;

    /**
     * 评论内容
     */
    private String comment;

    /**
     * Epoch milliseconds. It may be null, and the message list shows a null time as empty text.
     */
    private Long createTime;

    /**
     * 回复列表
     */
    private List<SocietyCommentInfo> commentList;

    public String getCommentId() {
        return commentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getComment() {
        return comment;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public List<SocietyCommentInfo> getCommentList() {
        return commentList;
    }
}
