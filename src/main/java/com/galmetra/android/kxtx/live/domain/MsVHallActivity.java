/*
 * Carries one live activity (room, timing, status, anchor, media URLs, recording flags) as a
 * mutable bean with getters and setters. It can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order, and CREATOR is the entry point Android uses to rebuild an instance.
 */
package com.galmetra.android.kxtx.live.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class MsVHallActivity implements Parcelable {

	private String activityId;
	private String roomId;
	private String activityName;
	/**
	 * The numeric fields are boxed Long, so they may be null when a value is absent.
	 */
	private Long startTime;
	private Long endTime;
	private String status;
	private String anchorName;
	private String introduction;
	private String viewType;
	private String password;
	private Long activityNum;
	private String liveType;
	private String fileUrl;
	private String posterUrl;
	private String templateId;
	private Long onLine;
	private String anchorFaceUrl;
	private String accessToken;
	private Long buffer;
	private String category;
	/**
	 * These two flags are primitives and default to false. enableRecord and hasRecord below are
	 * boxed Boolean and can stay null.
	 */
	private boolean autoRecord;
	private boolean isAllowExtension;
	private Boolean enableRecord;
	private Boolean hasRecord;

	public String getRoomId() {
		return roomId;
	}

	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public Long getEndTime() {
		return endTime;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAnchorName() {
		return anchorName;
	}

	public void setAnchorName(String anchorName) {
		this.anchorName = anchorName;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getViewType() {
		return viewType;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Long getActivityNum() {
		return activityNum;
	}

	public void setActivityNum(Long activityNum) {
		this.activityNum = activityNum;
	}

	public String getLiveType() {
		return liveType;
	}

	public void setLiveType(String liveType) {
		this.liveType = liveType;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public String getPosterUrl() {
		return posterUrl;
	}

	public void setPosterUrl(String posterUrl) {
		this.posterUrl = posterUrl;
	}

	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public Long getOnLine() {
		return onLine;
	}

	public void setOnLine(Long onLine) {
		this.onLine = onLine;
	}

	public String getAnchorFaceUrl() {
		return anchorFaceUrl;
	}

	public void setAnchorFaceUrl(String anchorFaceUrl) {
		this.anchorFaceUrl = anchorFaceUrl;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public Long getBuffer() {
		return buffer;
	}

	public void setBuffer(Long buffer) {
		this.buffer = buffer;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public boolean isAutoRecord() {
		return autoRecord;
	}

	public void setAutoRecord(boolean autoRecord) {
		this.autoRecord = autoRecord;
	}

	/**
	 * The getter and setter drop the "is" prefix the field carries, so the bean property is
	 * allowExtension.
	 */
	public boolean isAllowExtension() {
		return isAllowExtension;
	}

	public void setAllowExtension(boolean allowExtension) {
		isAllowExtension = allowExtension;
	}

	public Boolean getEnableRecord() {
		return enableRecord;
	}

	public void setEnableRecord(Boolean enableRecord) {
		this.enableRecord = enableRecord;
	}

	public Boolean getHasRecord() {
		return hasRecord;
	}

	public void setHasRecord(Boolean hasRecord) {
		this.hasRecord = hasRecord;
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.activityId);
		dest.writeString(this.roomId);
		dest.writeString(this.activityName);
		dest.writeValue(this.startTime);
		dest.writeValue(this.endTime);
		dest.writeString(this.status);
		dest.writeString(this.anchorName);
		dest.writeString(this.introduction);
		dest.writeString(this.viewType);
		dest.writeString(this.password);
		dest.writeValue(this.activityNum);
		dest.writeString(this.liveType);
		dest.writeString(this.fileUrl);
		dest.writeString(this.posterUrl);
		dest.writeString(this.templateId);
		dest.writeValue(this.onLine);
		dest.writeString(this.anchorFaceUrl);
		dest.writeString(this.accessToken);
		dest.writeValue(this.buffer);
		dest.writeString(this.category);
		// A primitive boolean is encoded as one byte: true becomes 1 and false becomes 0.
		dest.writeByte(this.autoRecord ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isAllowExtension ? (byte) 1 : (byte) 0);
		dest.writeValue(this.enableRecord);
		dest.writeValue(this.hasRecord);
	}

	/**
	 * Builds an empty instance that is then filled through the setters.
	 */
	public MsVHallActivity() {
	}

	/**
	 * Reads the fields back in the order writeToParcel wrote them. The Long and Boolean class
	 * loaders are passed so readValue can rebuild the boxed values.
	 */
	protected MsVHallActivity(Parcel in) {
		this.activityId = in.readString();
		this.roomId = in.readString();
		this.activityName = in.readString();
		this.startTime = (Long) in.readValue(Long.class.getClassLoader());
		this.endTime = (Long) in.readValue(Long.class.getClassLoader());
		this.status = in.readString();
		this.anchorName = in.readString();
		this.introduction = in.readString();
		this.viewType = in.readString();
		this.password = in.readString();
		this.activityNum = (Long) in.readValue(Long.class.getClassLoader());
		this.liveType = in.readString();
		this.fileUrl = in.readString();
		this.posterUrl = in.readString();
		this.templateId = in.readString();
		this.onLine = (Long) in.readValue(Long.class.getClassLoader());
		this.anchorFaceUrl = in.readString();
		this.accessToken = in.readString();
		this.buffer = (Long) in.readValue(Long.class.getClassLoader());
		this.category = in.readString();
		// Any nonzero byte reads as true, which matches the 1 written for true.
		this.autoRecord = in.readByte() != 0;
		this.isAllowExtension = in.readByte() != 0;
		this.enableRecord = (Boolean) in.readValue(Boolean.class.getClassLoader());
		this.hasRecord = (Boolean) in.readValue(Boolean.class.getClassLoader());
	}

	/**
	 * Android looks up this static CREATOR field by name to unmarshal the class. newArray only
	 * allocates an array whose slots are all null.
	 */
	public static final Parcelable.Creator<MsVHallActivity> CREATOR = new Parcelable.Creator<MsVHallActivity>() {
		@Override
		public MsVHallActivity createFromParcel(Parcel source) {
			return new MsVHallActivity(source);
		}

		@Override
		public MsVHallActivity[] newArray(int size) {
			return new MsVHallActivity[size];
		}
	};
}
