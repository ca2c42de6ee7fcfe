/*
 * One entry inside a course-package chapter, made Parcelable so it can travel in an Intent or
 * Bundle. writeToParcel writes the three strings, and the protected constructor reads them back in
 * the same order.
 */
package com.galmetra.android.kxtx.els.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @类描述：课程包章节下的一项内容。resourceType 为 COURSE 或 MICRO_CONTENT
 */
public class CoursePackageItem implements Parcelable {
    /**
     * Android requires this static CREATOR to rebuild the object from a parcel. It delegates to
     * the protected constructor.
     */
    public static final Parcelable.Creator<CoursePackageItem> CREATOR = new Parcelable.Creator<CoursePackageItem>() {
        @Override
        public CoursePackageItem createFromParcel(Parcel source) {
            return new CoursePackageItem(source);
        }

        @Override
        public CoursePackageItem[] newArray(int size) {
            return new CoursePackageItem[size];
        }
    };
    /**
     * 资源类型
     */
    private String resourceType;
    /**
     * 资源ID
     */
    private String resourceId;
    /**
     * 资源名称
     */
    private String resourceName;

    public String getResourceType() {
        return resourceType;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 读取顺序与这里一致
        dest.writeString(this.resourceType);
        dest.writeString(this.resourceId);
        dest.writeString(this.resourceName);
    }

    /**
     * Creates an empty item. All fields stay null until they are set elsewhere.
     */
    public CoursePackageItem() {
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them. If you add a field, add
     * it to both methods at the same position.
     */
    protected CoursePackageItem(Parcel in) {
        this.resourceType = in.readString();
        this.resourceId = in.readString();
        this.resourceName = in.readString();
    }
}
