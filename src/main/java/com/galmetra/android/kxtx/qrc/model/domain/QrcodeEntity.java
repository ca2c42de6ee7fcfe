/*
 * Holds the fields of a scanned QR code and lets them pass between Android components as a
 * Parcelable. writeToParcel writes the five strings in a fixed order, and the private Parcel
 * constructor reads them back in that same order. Adding or reordering a field therefore means
 * changing both methods together.
 */
package com.galmetra.android.kxtx.qrc.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 二维码信息实体
 */
public class QrcodeEntity implements Parcelable {

    protected String protocol;
    protected String objectId;
    protected String relationId;
    protected String explanationText;
    protected String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.protocol);
        dest.writeString(this.objectId);
        dest.writeString(this.relationId);
        dest.writeString(this.explanationText);
        dest.writeString(this.url);
    }

    public QrcodeEntity() {
    }

    private QrcodeEntity(Parcel in) {
        this.protocol = in.readString();
        this.objectId = in.readString();
        this.relationId = in.readString();
        this.explanationText = in.readString();
        this.url = in.readString();
    }

    /**
     * CREATOR is the static field Android looks for to rebuild instances from a parcel and to
     * allocate typed arrays of them.
     */
    public static final Parcelable.Creator<QrcodeEntity> CREATOR = new Parcelable.Creator<QrcodeEntity>() {
        @Override
        public QrcodeEntity createFromParcel(Parcel source) {
            return new QrcodeEntity(source);
        }

        @Override
        public QrcodeEntity[] newArray(int size) {
            return new QrcodeEntity[size];
        }
    };
}
