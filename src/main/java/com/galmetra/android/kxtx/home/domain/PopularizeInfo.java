/*
 * Data holder for one promotion entry: its image file references, the linked resource type, id,
 * title and URL, its ordering, the enabled and carousel flags, the owning corp code and the audit
 * fields. Every field is read and written through a plain getter and setter with no validation, so
 * nulls and defaults pass through unchanged.
 */
package com.galmetra.android.kxtx.home.domain;

public class PopularizeInfo {
	//主键
	private String popularizeId;
	//图片的storeFileId
	private String storeFileId;
	//图片的subFileName
	private String subFileName;
	//图片的subFileName2
	private String subFileName2;
	//图片的subFileName3
	private String subFileName3;
	//资源类型
	private String sourceType;
	//资源ID
	private String resourceId;
	//资源名称
	private String linkTitle;
	//是否有效
	private Boolean enabled;
	//排序号
	private Float showOrder;
	//广告页外链地址
	private String linkUrl;
	//企业编码
	private String corpCode;
	//创建用户
	private String createBy;
	//创建时间
	private long createTime;
	//最后修改用户
	private String lastModifyBy;
	//最后修改时间
	private long lastModifyTime;
	//是否自动轮播
	private Boolean autoCarousel;
	//图片
	private String imagePath;
	/**
	 * This field is protected, so subclasses can read it directly. It is an int, unlike the String
	 * imagePath, and it reads 0 when it was never set.
	 */
	protected int coverLocalPath;
	
	public String getPopularizeId() {
		return popularizeId;
	}
	public void setPopularizeId(String popularizeId) {
		this.popularizeId = popularizeId;
	}
	public String getStoreFileId() {
		return storeFileId;
	}
	public void setStoreFileId(String storeFileId) {
		this.storeFileId = storeFileId;
	}
	/**
	 * The three subFileName fields are independent strings, and nothing here ties them to
	 * storeFileId or to each other.
	 */
	public String getSubFileName() {
		return subFileName;
	}
	public void setSubFileName(String subFileName) {
		this.subFileName = subFileName;
	}
	public String getSubFileName2() {
		return subFileName2;
	}
	public void setSubFileName2(String subFileName2) {
		this.subFileName2 = subFileName2;
	}
	public String getSubFileName3() {
		return subFileName3;
	}
	public void setSubFileName3(String subFileName3) {
		this.subFileName3 = subFileName3;
	}
	public String getSourceType() {
		return sourceType;
	}
	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}
	public String getResourceId() {
		return resourceId;
	}
	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}
	public String getLinkTitle() {
		return linkTitle;
	}
	public void setLinkTitle(String linkTitle) {
		this.linkTitle = linkTitle;
	}
	/**
	 * Returns a Boolean, so null means the flag was never set. A plain if-test on the result
	 * unboxes it and throws a NullPointerException in that case.
	 */
	public Boolean getEnabled() {
		return enabled;
	}
	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}
	/**
	 * The Float order value may be null, so a comparator that sorts by it must handle null before
	 * comparing.
	 */
	public Float getShowOrder() {
		return showOrder;
	}
	public void setShowOrder(Float showOrder) {
		this.showOrder = showOrder;
	}
	public String getLinkUrl() {
		return linkUrl;
	}
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}
	public String getCorpCode() {
		return corpCode;
	}
	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}
	public String getCreateBy() {
		return createBy;
	}
	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}
	/**
	 * This is a primitive long, so an unset time reads as 0 rather than null.
	 */
	public long getCreateTime() {
		return createTime;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public String getLastModifyBy() {
		return lastModifyBy;
	}
	public void setLastModifyBy(String lastModifyBy) {
		this.lastModifyBy = lastModifyBy;
	}
	public long getLastModifyTime() {
		return lastModifyTime;
	}
	public void setLastModifyTime(long lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}
	/**
	 * Nullable like enabled, so treat null explicitly rather than unboxing it.
	 */
	public Boolean getAutoCarousel() {
		return autoCarousel;
	}
	public void setAutoCarousel(Boolean autoCarousel) {
		this.autoCarousel = autoCarousel;
	}
	public String getImagePath() {
		return imagePath;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	public int getCoverLocalPath() {
		return coverLocalPath;
	}
	public void setCoverLocalPath(int coverLocalPath) {
		this.coverLocalPath = coverLocalPath;
	}
}
