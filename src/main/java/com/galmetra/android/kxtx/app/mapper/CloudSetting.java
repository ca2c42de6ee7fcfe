/*
 * Holds one row of settings as a mutable bean that CloudSettingDao binds to and reads from the
 * CLOUD_SETTING table, keyed by settingId.
 */
package com.galmetra.android.kxtx.app.mapper;

import com.galmetra.android.kxtx.home.domain.PopularizeInfo;

import java.util.List;

/**
 * 云平台配置参数实体
 */

public class CloudSetting {

    /**
     * Primary key of the row; the table declares it NOT NULL, so it must be set before an insert.
     */
    private String settingId;
    /**
     * Flags use Boolean rather than boolean, so an unset value stays null and is stored as a NULL
     * column instead of 0.
     */
    private Boolean autoCarousel;
    private Boolean enabledConcurrency;
    private Boolean enabledDown;
    private Boolean enableChat;
    private Boolean enabledProjection;
    private String helpUrl;
    private String lastModifyTime;
    private Boolean sign;
    private Boolean enableCreditLevel;
    private String uuid;

    /**
     * Has no column in CloudSettingDao, so it is neither bound on write nor filled on read; a
     * loaded entity carries null here until it is set.
     */
    private List<PopularizeInfo> popularizeList;

    /**
     * Leaves every field null.
     */
    public CloudSetting() {
    }

    public CloudSetting(String settingId) {
        this.settingId = settingId;
    }

    /**
     * Argument order matches the DAO's column ordinals 0 to 10, which readEntity relies on when it
     * passes cursor values by position; popularizeList is left null.
     */
    public CloudSetting(String settingId, Boolean autoCarousel, Boolean enabledConcurrency, Boolean enabledDown, Boolean enableChat, Boolean enabledProjection, String helpUrl, String lastModifyTime, Boolean sign, Boolean enableCreditLevel, String uuid) {
    	 this.settingId = settingId;
         this.autoCarousel = autoCarousel;
         this.enabledConcurrency = enabledConcurrency;
         this.enabledDown = enabledDown;
         this.enableChat = enableChat;
         this.enabledProjection = enabledProjection;
         this.helpUrl = helpUrl;
         this.lastModifyTime = lastModifyTime;
         this.sign = sign;
         this.enableCreditLevel = enableCreditLevel;
         this.uuid = uuid;
    }

	public String getSettingId() {
        return settingId;
    }

    public void setSettingId(String settingId) {
        this.settingId = settingId;
    }

    /**
     * Each Boolean getter can return null, so unboxing the result directly in a condition throws
     * NullPointerException when the column was NULL.
     */
    public Boolean getAutoCarousel() {
        return autoCarousel;
    }

    public void setAutoCarousel(Boolean autoCarousel) {
        this.autoCarousel = autoCarousel;
    }

    public Boolean getEnabledConcurrency() {
        return enabledConcurrency;
    }

    public void setEnabledConcurrency(Boolean enabledConcurrency) {
        this.enabledConcurrency = enabledConcurrency;
    }

    public Boolean getEnabledDown() {
        return enabledDown;
    }

    public void setEnabledDown(Boolean enabledDown) {
        this.enabledDown = enabledDown;
    }

    public Boolean getEnableChat() {
        return enableChat;
    }

    public void setEnableChat(Boolean enableChat) {
        this.enableChat = enableChat;
    }

    public Boolean getEnabledProjection() {
        return enabledProjection;
    }

    public void setEnabledProjection(Boolean enabledProjection) {
        this.enabledProjection = enabledProjection;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    /**
     * Kept as plain text; the DAO stores it in a TEXT column without parsing it.
     */
    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public Boolean getSign() {
        return sign;
    }

    public void setSign(Boolean sign) {
        this.sign = sign;
    }

    public Boolean getEnableCreditLevel() {
        return enableCreditLevel;
    }

    public void setEnableCreditLevel(Boolean enableCreditLevel) {
        this.enableCreditLevel = enableCreditLevel;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<PopularizeInfo> getPopularizeList() {
        return popularizeList;
    }

    public void setPopularizeList(List<PopularizeInfo> popularizeList) {
        this.popularizeList = popularizeList;
    }
}
