/*
 * Carries one mobile app entry between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor move eleven fields in one fixed order, and CREATOR is how Android rebuilds
 * the object. materialInfo is held only in memory: it is not written to the parcel, so a copy
 * rebuilt from a Parcel has it null.
 */
package com.galmetra.android.kxtx.app.mapper;

import android.os.Parcel;
import android.os.Parcelable;

import com.galmetra.android.kxtx.tam.domain.MaterialInfo;

public class MobileApp implements Parcelable {

    private String appId;
    private String appCode;
    private String appName;
    private String appIcon;
    private String apkId;
    private String apkDownloadUrl;
    private String appType;
    private String corpCode;
    /**
     * A Boolean rather than a boolean, so it can be null; it is parcelled with writeValue to keep
     * that null.
     */
    private Boolean singleSignOn;
    private String materialId;
    private String sourceType;
    /**
     * Not part of the parcel; set it again on the receiving side if it is needed there.
     */
    private MaterialInfo materialInfo;

    /**
     * Leaves every field null.
     */
    public MobileApp() {
    }

    public MobileApp(String appId) {
        this.appId = appId;
    }

    /**
     * Sets all fields except materialInfo.
     */
    public MobileApp(String appId, String appCode, String appName, String appIcon,
            String apkId, String apkDownloadUrl, String appType, String corpCode,
            Boolean singleSignOn, String materialId, String sourceType) {
        this.appId = appId;
        this.appCode = appCode;
        this.appName = appName;
        this.appIcon = appIcon;
        this.apkId = apkId;
        this.apkDownloadUrl = apkDownloadUrl;
        this.appType = appType;
        this.corpCode = corpCode;
        this.singleSignOn = singleSignOn;
        this.materialId = materialId;
        this.sourceType = sourceType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getApkId() {
        return apkId;
    }

    public void setApkId(String apkId) {
        this.apkId = apkId;
    }

    public String getApkDownloadUrl() {
        return apkDownloadUrl;
    }

    public void setApkDownloadUrl(String apkDownloadUrl) {
        this.apkDownloadUrl = apkDownloadUrl;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public Boolean getSingleSignOn() {
        return singleSignOn;
    }

    public void setSingleSignOn(Boolean singleSignOn) {
        this.singleSignOn = singleSignOn;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public MaterialInfo getMaterialInfo() {
        return materialInfo;
    }

    public void setMaterialInfo(MaterialInfo materialInfo) {
        this.materialInfo = materialInfo;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must exactly match the read order in MobileApp(Parcel); swapping
        // two lines would silently put values into the wrong fields on the receiving side.
        dest.writeString(this.appId);
        dest.writeString(this.appCode);
        dest.writeString(this.appName);
        dest.writeString(this.appIcon);
        dest.writeString(this.apkId);
        dest.writeString(this.apkDownloadUrl);
        dest.writeString(this.appType);
        dest.writeString(this.corpCode);
        // writeValue records a type tag with the value, so null, true and false all survive, which
        // writeString could not do for a Boolean.
        dest.writeValue(this.singleSignOn);
        dest.writeString(this.materialId);
        dest.writeString(this.sourceType);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; readString returns null where a null
     * string was written.
     */
    protected MobileApp(Parcel in) {
        this.appId = in.readString();
        this.appCode = in.readString();
        this.appName = in.readString();
        this.appIcon = in.readString();
        this.apkId = in.readString();
        this.apkDownloadUrl = in.readString();
        this.appType = in.readString();
        this.corpCode = in.readString();
        // Uses Boolean's class loader to resolve the tagged value written by writeValue.
        this.singleSignOn = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.materialId = in.readString();
        this.sourceType = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild MobileApp objects from a Parcel.
     */
    public static final Creator<MobileApp> CREATOR = new Creator<MobileApp>() {
        @Override
        public MobileApp createFromParcel(Parcel source) {
            return new MobileApp(source);
        }

        @Override
        public MobileApp[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable requires.
            return new MobileApp[size];
        }
    };
}
