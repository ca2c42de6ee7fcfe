package com.galmetra.android.kxtx.app.mapper;

/**
 * 通讯录更新记录: the time of a user's last full contacts save, one row per userId.
 */
public class ContactsLog {

    private String userId;
    private Long lastModifyTime;

    public ContactsLog() {
    }

    /**
     * readEntity calls this positionally, so the parameter order must match the DAO column order.
     */
    public ContactsLog(String userId, Long lastModifyTime) {
        this.userId = userId;
        this.lastModifyTime = lastModifyTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(Long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }
}
