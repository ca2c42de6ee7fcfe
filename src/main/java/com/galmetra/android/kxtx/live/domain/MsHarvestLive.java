/*
 * Live series with its sessions that can pass through a Parcel. writeToParcel and the Parcel
 * constructor walk the fields in the same order: strings with writeString, the boxed Long, Double
 * and Boolean with writeValue so null survives, and the session list through
 * MsVHallActivity.CREATOR. purchase is the only field with a setter.
 */
package com.galmetra.android.kxtx.live.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Live series with its sessions (activityList). It is Parcelable so it travels in the Intent
 * extra "MsHarvestLive".
 */
public class MsHarvestLive implements Parcelable {

	private String liveId;
	private String name;
	private String manager;
	private String fileUrl;
	private String introduction;
	private Long beginTime;
	/**
	 * Null or 0 means free.
	 */
	private Double fee;
	private String status;
	/**
	 * Null until the server says; set to true after a wallet payment.
	 */
	private Boolean purchase;
	private List<MsVHallActivity> activityList;

	public String getLiveId() {
		return liveId;
	}

	public String getName() {
		return name;
	}

	public String getManager() {
		return manager;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public String getIntroduction() {
		return introduction;
	}

	public Long getBeginTime() {
		return beginTime;
	}

	public Double getFee() {
		return fee;
	}

	public String getStatus() {
		return status;
	}

	public Boolean getPurchase() {
		return purchase;
	}

	public void setPurchase(Boolean purchase) {
		this.purchase = purchase;
	}

	public List<MsVHallActivity> getActivityList() {
		return activityList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in the Parcel constructor.
		dest.writeString(this.liveId);
		dest.writeString(this.name);
		dest.writeString(this.manager);
		dest.writeString(this.fileUrl);
		dest.writeString(this.introduction);
		// writeValue, not writeLong, keeps a null beginTime as null; the same holds for fee and
		// purchase below.
		dest.writeValue(this.beginTime);
		dest.writeValue(this.fee);
		dest.writeString(this.status);
		dest.writeValue(this.purchase);
		// Needs MsVHallActivity to be Parcelable; on read the list is rebuilt element by element
		// with its CREATOR.
		dest.writeTypedList(this.activityList);
	}

	public MsHarvestLive() {
	}

	protected MsHarvestLive(Parcel in) {
		this.liveId = in.readString();
		this.name = in.readString();
		this.manager = in.readString();
		this.fileUrl = in.readString();
		this.introduction = in.readString();
		// Reads match the writeValue calls above, so a null written value comes back as null.
		this.beginTime = (Long) in.readValue(Long.class.getClassLoader());
		this.fee = (Double) in.readValue(Double.class.getClassLoader());
		this.status = in.readString();
		this.purchase = (Boolean) in.readValue(Boolean.class.getClassLoader());
		// A null list written by writeTypedList reads back as null, not as an empty list.
		this.activityList = in.createTypedArrayList(MsVHallActivity.CREATOR);
	}

	/**
	 * The Parcelable contract needs this static field name; createFromParcel is used when the
	 * object is read back from a Parcel such as an Intent extra.
	 */
	public static final Parcelable.Creator<MsHarvestLive> CREATOR = new Parcelable.Creator<MsHarvestLive>() {
		@Override
		public MsHarvestLive createFromParcel(Parcel source) {
			return new MsHarvestLive(source);
		}

		@Override
		public MsHarvestLive[] newArray(int size) {
			return new MsHarvestLive[size];
		}
	};
}
