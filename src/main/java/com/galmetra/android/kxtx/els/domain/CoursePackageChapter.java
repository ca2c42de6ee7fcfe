/*
 * Holds one chapter of a course package: its name, id, owning package id and list of
 * CoursePackageItem entries. It implements Parcelable so it can travel in a Parcel. writeToParcel
 * writes the three strings and then the typed item list, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.galmetra.android.kxtx.els.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @类描述：课程包关联的章节
 */
public class CoursePackageChapter implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     * createFromParcel delegates to the protected constructor, and newArray sizes arrays for
     * typed-list reads.
     */
    public static final Parcelable.Creator<CoursePackageChapter> CREATOR = new Parcelable.Creator<CoursePackageChapter>() {
        @Override
        public CoursePackageChapter createFromParcel(Parcel source) {
            return new CoursePackageChapter(source);
        }

        @Override
        public CoursePackageChapter[] newArray(int size) {
            return new CoursePackageChapter[size];
        }
    };
    /**
     * 章节名称
     */
    private String chapterName;
    /**
     * 章节ID
     */
    private String chapterId;
    /**
     * 课程包ID
     */
    private String coursePackageId;
    /**
     * 章节下的课程包内容列表
     */
    private List<CoursePackageItem> coursePackageItemList;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getCoursePackageId() {
        return coursePackageId;
    }

    public void setCoursePackageId(String coursePackageId) {
        this.coursePackageId = coursePackageId;
    }

    public List<CoursePackageItem> getCoursePackageItemList() {
        return coursePackageItemList;
    }

    public void setCoursePackageItemList(List<CoursePackageItem> coursePackageItemList) {
        this.coursePackageItemList = coursePackageItemList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel order is chapterId, chapterName, coursePackageId, then the item list, which
        // differs from the field declaration order. The Parcel constructor must read in exactly
        // this order or values land in the wrong fields.
        dest.writeString(this.chapterId);
        dest.writeString(this.chapterName);
        dest.writeString(this.coursePackageId);
        // writeTypedList stores a null list as a marker, so a null coursePackageItemList comes
        // back as null from createTypedArrayList.
        dest.writeTypedList(coursePackageItemList);
    }

    public CoursePackageChapter() {
    }

    protected CoursePackageChapter(Parcel in) {
        this.chapterId = in.readString();
        this.chapterName = in.readString();
        this.coursePackageId = in.readString();
        this.coursePackageItemList = in.createTypedArrayList(CoursePackageItem.CREATOR);
    }
}
