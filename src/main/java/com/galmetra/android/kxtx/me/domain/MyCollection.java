/*
 * Data holder for one favorite: resourceId and resourceType can only be set, relCorpCode can be
 * set and read, and course can only be read.
 */
package com.galmetra.android.kxtx.me.domain;

import com.galmetra.android.kxtx.els.domain.CourseInfo;

/**
 * 我的收藏
 */
public class MyCollection {
    /**
     * 收藏的资源ID
     */
    private String resourceId;

    /**
     * 资源类型，如COURSE
     */
    private String resourceType;

    /**
     * 资源所属企业
     */
    private String relCorpCode;

    /**
     * 收藏的课程
     */
    private CourseInfo course;

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getRelCorpCode() {
        return relCorpCode;
    }

    public void setRelCorpCode(String relCorpCode) {
        this.relCorpCode = relCorpCode;
    }

    public CourseInfo getCourse() {
        return course;
    }
}
