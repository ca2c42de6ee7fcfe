/*
 * Plain data holder for one creation: an id, a type string, a status, a creation time and its
 * ordered list of pages. Only the page list can be replaced, and getUserMakeRels hands back the
 * stored list itself, so changes made to it show in this object.
 */
package com.galmetra.android.kxtx.harvest.domain;

import java.util.List;

/**
 * 收获的创作（图文 / 图文语音），其每一页为一个 UserMakeRel
 */
public class UserMake {
    /**
     * 创作ID
     */
    private String makeId;

    /**
     * 类型：IMAGE_TEXT / IMAGE_SOUND
     */
    private String type;

    /**
     * 状态
     */
    private String status;

    /**
     * 创建时间
     */
    private Long createTime;

    /**
     * 图文语音列表
     */
    private List<UserMakeRel> userMakeRels;

    public String getMakeId() {
        return makeId;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public List<UserMakeRel> getUserMakeRels() {
        return userMakeRels;
    }

    public void setUserMakeRels(List<UserMakeRel> userMakeRels) {
        this.userMakeRels = userMakeRels;
    }
}
