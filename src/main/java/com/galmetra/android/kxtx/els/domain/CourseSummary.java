/*
 * Parcelable snapshot of a course's id, name, learner and comment counts, price and introduction,
 * exposed through getters only. writeToParcel writes courseId, name, the three boxed numbers
 * through writeValue, then introduction, and the Parcel constructor reads them back in the same
 * order. The public constructor sets everything except courseId.
 */
package com.galmetra.android.kxtx.els.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseSummary implements Parcelable {

    private String courseId;
    private String name;
    private Integer learningCount;
    private Integer commentCount;
    private Double price;
    private String introduction;

    /**
     * courseId is not assigned here, so an instance built this way returns null from getCourseId
     * and also writes null for it when parcelled.
     */
    public CourseSummary(String name, Integer learningCount, Integer commentCount, Double price, String introduction) {
        this.name = name;
        this.learningCount = learningCount;
        this.commentCount = commentCount;
        this.price = price;
        this.introduction = introduction;
    }

    protected CourseSummary(Parcel in) {
        courseId = in.readString();
        name = in.readString();
        // readValue with the Integer class loader restores a null written by writeValue as null
        // rather than 0.
        learningCount = (Integer) in.readValue(Integer.class.getClassLoader());
        commentCount = (Integer) in.readValue(Integer.class.getClassLoader());
        price = (Double) in.readValue(Double.class.getClassLoader());
        introduction = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseId);
        dest.writeString(name);
        // learningCount, commentCount and price are written as values, so any of them may be null.
        dest.writeValue(learningCount);
        dest.writeValue(commentCount);
        dest.writeValue(price);
        dest.writeString(introduction);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static CREATOR that Android uses to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<CourseSummary> CREATOR = new Creator<CourseSummary>() {
        @Override
        public CourseSummary createFromParcel(Parcel in) {
            return new CourseSummary(in);
        }

        @Override
        public CourseSummary[] newArray(int size) {
            return new CourseSummary[size];
        }
    };

    public String getCourseId() {
        return courseId;
    }

    public String getName() {
        return name;
    }

    public Integer getLearningCount() {
        return learningCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public Double getPrice() {
        return price;
    }

    public String getIntroduction() {
        return introduction;
    }
}
