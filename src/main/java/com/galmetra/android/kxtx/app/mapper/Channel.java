package com.galmetra.android.kxtx.app.mapper;

/**
 * 首页频道。Also the server's channel DTO (getMyChannelList, getChildCategory, MsIndustryChannel).
 * type is DEFAULT_CATEGORY, SPECIAL_CATEGORY, COURSE_CATEGORY, GROUP_CATEGORY or a web channel
 * (linkUrl). A null userId marks the "other" channels, a userId the user's own ones.
 */
public class Channel {

    /**
     * Local row id given by SQLite on insert; the server does not send it.
     */
    private Long id;
    private String channelName;
    private String type;
    private String resourceId;
    private String industryId;
    private String linkUrl;
    private String userId;

    public Channel() {
    }

    public Channel(Long id) {
        this.id = id;
    }

    /**
     * readEntity calls this positionally, so the parameter order must match the DAO column order.
     */
    public Channel(Long id, String channelName, String type, String resourceId, String industryId, String linkUrl, String userId) {
        this.id = id;
        this.channelName = channelName;
        this.type = type;
        this.resourceId = resourceId;
        this.industryId = industryId;
        this.linkUrl = linkUrl;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
