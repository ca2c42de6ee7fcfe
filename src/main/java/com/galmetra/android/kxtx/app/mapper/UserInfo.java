/*
 * Carries the logged-in user's account and profile data: identity and login fields, organization
 * and column fields, coin and study-day counts, remote image URLs next to local image paths, and
 * the last login time. Every field is a reference type, so each can be null, and the class only
 * stores and returns values. The eighteen-argument constructor sets every field in the order the
 * database reader supplies them, and the no-argument one leaves everything null for Gson or
 * setters.
 */
package com.galmetra.android.kxtx.app.mapper;

/**
 * 当前登录用户。Stored by UserInfoDao with userId as the key, and also kept as Gson JSON in the
 * SP "CURRENTUSER"; the field names are the server's JSON names (ms/login/getCurrentUserVO.do).
 */
public class UserInfo {

    /**
     * Storage key for UserInfoDao, so it needs a value before the object is stored; changing it
     * changes which key the object is saved under.
     */
    private String userId;
    private String loginName;
    /**
     * DES text, never the plain password.
     */
    private String password;
    private String nickName;
    private String corpCode;
    private String faceUrl;
    private String mobile;
    private String organizeName;
    private String columnId;
    private String columnName;
    private String columnCorpCode;
    private String fileUrl;
    /**
     * Boxed Integer, as is studyDayCount: an absent count stays null rather than reading as 0, so
     * code that unboxes it must check for null first.
     */
    private Integer coinAmount;
    private Integer studyDayCount;
    private String customBgUrl;
    /**
     * Each local path is its own field; setting customBgUrl or faceUrl does not change
     * localCustomBgPath or localHeadImgPath.
     */
    private String localCustomBgPath;
    private String localHeadImgPath;
    /**
     * Milliseconds; LoginLocalDataSource.getLastLoginUser orders by it.
     */
    private Long lastLoginTime;

    /**
     * Used by Gson, which then fills fields by their JSON names; every field starts null.
     */
    public UserInfo() {
    }

    /**
     * Sets only the key, leaving the other seventeen fields null.
     */
    public UserInfo(String userId) {
        this.userId = userId;
    }

    /**
     * readEntity calls this positionally, so the parameter order must match the DAO column order.
     */
    public UserInfo(String userId, String loginName, String password, String nickName, String corpCode, String faceUrl, String mobile, String organizeName, String columnId, String columnName, String columnCorpCode, String fileUrl, Integer coinAmount, Integer studyDayCount, String customBgUrl, String localCustomBgPath, String localHeadImgPath, Long lastLoginTime) {
        this.userId = userId;
        this.loginName = loginName;
        this.password = password;
        this.nickName = nickName;
        this.corpCode = corpCode;
        this.faceUrl = faceUrl;
        this.mobile = mobile;
        this.organizeName = organizeName;
        this.columnId = columnId;
        this.columnName = columnName;
        this.columnCorpCode = columnCorpCode;
        this.fileUrl = fileUrl;
        this.coinAmount = coinAmount;
        this.studyDayCount = studyDayCount;
        this.customBgUrl = customBgUrl;
        this.localCustomBgPath = localCustomBgPath;
        this.localHeadImgPath = localHeadImgPath;
        this.lastLoginTime = lastLoginTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Stores the value as given; no encoding happens here, so the caller supplies the DES text.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrganizeName() {
        return organizeName;
    }

    public void setOrganizeName(String organizeName) {
        this.organizeName = organizeName;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnCorpCode() {
        return columnCorpCode;
    }

    public void setColumnCorpCode(String columnCorpCode) {
        this.columnCorpCode = columnCorpCode;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public Integer getCoinAmount() {
        return coinAmount;
    }

    public void setCoinAmount(Integer coinAmount) {
        this.coinAmount = coinAmount;
    }

    public Integer getStudyDayCount() {
        return studyDayCount;
    }

    public void setStudyDayCount(Integer studyDayCount) {
        this.studyDayCount = studyDayCount;
    }

    public String getCustomBgUrl() {
        return customBgUrl;
    }

    public void setCustomBgUrl(String customBgUrl) {
        this.customBgUrl = customBgUrl;
    }

    public String getLocalCustomBgPath() {
        return localCustomBgPath;
    }

    public void setLocalCustomBgPath(String localCustomBgPath) {
        this.localCustomBgPath = localCustomBgPath;
    }

    public String getLocalHeadImgPath() {
        return localHeadImgPath;
    }

    public void setLocalHeadImgPath(String localHeadImgPath) {
        this.localHeadImgPath = localHeadImgPath;
    }

    /**
     * Returns null when unset, so comparing it as a long needs a null check first.
     */
    public Long getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(Long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }
}
