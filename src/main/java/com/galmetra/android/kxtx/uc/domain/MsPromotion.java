/*
 * Read-only splash promotion holding its image, link, title, resource type and resource ID. The
 * class declares getters only, and any field may be null when absent.
 */
package com.galmetra.android.kxtx.uc.domain;

/**
 * 推广信息（开机广告）
 */
public class MsPromotion {
    /**
     * 图片
     */
    private String fileUrl;

    /**
     * 链接
     */
    private String linkUrl;

    private String title;

    /**
     * 资源类型：COURSE、LINK、MICRO_EXAM、MICRO_CONTENT
     */
    private String sourceType;

    private String resourceId;

    public String getFileUrl() {
        return fileUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getResourceId() {
        return resourceId;
    }
}
