/*
 * Data bean for one course subject, the element type of the list that ElsService.listLatestSubject
 * emits. It holds the subject's id, name, description, counts, discussion flag, category,
 * advertising text and cover images. Each image comes as a plain field plus a matching Url field
 * for the small, middle, least, big and original sizes. All fields use boxed or reference types,
 * so anything left unset reads as null.
 */
package com.galmetra.android.kxtx.els.domain;

public class CourseSubjectInfo {
    private String subjectId;
    private String subjectName;
    private String description;
    /**
     * courseCount is a Long while viewCount is a Double; unboxing either one while it is null
     * throws NullPointerException.
     */
    private Long courseCount;
    private Double viewCount;
    /**
     * openDiscuss is a boxed Boolean, so a null value must be checked before it is used as a
     * condition.
     */
    private Boolean openDiscuss;
    private String categoryId;
    private String advertiseWord;
    /**
     * Each image size has two fields, the plain one here and its Url counterpart below; the class
     * keeps them independent and never derives one from the other.
     */
    private String coverImgSmall;
    private String coverImgMiddle;
    private String coverImgLeast;
    private String originalImg;
    private String coverImgSmallUrl;
    private String coverImgBig;
    private String coverImgMiddleUrl;
    private String coverImgLeastUrl;
    private String originalImgUrl;
    private String coverImgBigUrl;



    /**
     * The accessors only get and set their field, with no checks, and their order does not follow
     * the field order.
     */
    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public Double getViewCount() {
        return viewCount;
    }

    public void setViewCount(Double viewCount) {
        this.viewCount = viewCount;
    }

    public String getCoverImgSmall() {
        return coverImgSmall;
    }

    public void setCoverImgSmall(String coverImgSmall) {
        this.coverImgSmall = coverImgSmall;
    }

    public String getCoverImgLeast() {
        return coverImgLeast;
    }

    public void setCoverImgLeast(String coverImgLeast) {
        this.coverImgLeast = coverImgLeast;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public String getCoverImgBigUrl() {
        return coverImgBigUrl;
    }

    public void setCoverImgBigUrl(String coverImgBigUrl) {
        this.coverImgBigUrl = coverImgBigUrl;
    }

    public String getCoverImgMiddleUrl() {
        return coverImgMiddleUrl;
    }

    public void setCoverImgMiddleUrl(String coverImgMiddleUrl) {
        this.coverImgMiddleUrl = coverImgMiddleUrl;
    }

    public String getCoverImgSmallUrl() {
        return coverImgSmallUrl;
    }

    public void setCoverImgSmallUrl(String coverImgSmallUrl) {
        this.coverImgSmallUrl = coverImgSmallUrl;
    }

    public String getCoverImgLeastUrl() {
        return coverImgLeastUrl;
    }

    public void setCoverImgLeastUrl(String coverImgLeastUrl) {
        this.coverImgLeastUrl = coverImgLeastUrl;
    }

    public String getOriginalImgUrl() {
        return originalImgUrl;
    }

    public void setOriginalImgUrl(String originalImgUrl) {
        this.originalImgUrl = originalImgUrl;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getAdvertiseWord() {
        return advertiseWord;
    }

    public void setAdvertiseWord(String advertiseWord) {
        this.advertiseWord = advertiseWord;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Named getOpenDiscuss rather than isOpenDiscuss because the return type is the boxed Boolean.
     */
    public Boolean getOpenDiscuss() {
        return openDiscuss;
    }

    public void setOpenDiscuss(Boolean openDiscuss) {
        this.openDiscuss = openDiscuss;
    }

    public Long getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(Long courseCount) {
        this.courseCount = courseCount;
    }

    public String getCoverImgBig() {
        return coverImgBig;
    }

    public void setCoverImgBig(String coverImgBig) {
        this.coverImgBig = coverImgBig;
    }

    public String getCoverImgMiddle() {
        return coverImgMiddle;
    }

    public void setCoverImgMiddle(String coverImgMiddle) {
        this.coverImgMiddle = coverImgMiddle;
    }
}
