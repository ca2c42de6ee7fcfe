package com.galmetra.android.kxtx.app.mapper;

/**
 * 通讯录联系人, one row per userId.
 */
public class EimContacts {

    private String userId;
    private String faceUrl;

    public EimContacts() {
    }

    public EimContacts(String userId) {
        this.userId = userId;
    }

    /**
     * readEntity calls this positionally, so the parameter order must match the DAO column order.
     */
    public EimContacts(String userId, String faceUrl) {
        this.userId = userId;
        this.faceUrl = faceUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
