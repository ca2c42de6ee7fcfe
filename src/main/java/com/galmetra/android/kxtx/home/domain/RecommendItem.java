/*
 * One flat class covers every recommendation type: shared fields such as name, link, cover
 * addresses and counts sit beside column, harvestLive and material, each tied to one type value.
 * The nested object belonging to another type may therefore be null.
 */
package com.galmetra.android.kxtx.home.domain;

import com.galmetra.android.kxtx.column.domain.ColumnInfo;
import com.galmetra.android.kxtx.live.domain.MsHarvestLive;
import java.util.List;

/**
 * 首页推荐项。type 为 LINK/COURSE/LIVE/VIP_COLUMN/MICRO_CONTENT，按类型读对应字段
 */
public class RecommendItem {
	private String type;
	private String resourceId;
	private String name;
	private String linkUrl;
	// 封面地址
	private List<String> urlList;
	private Integer commentCount;
	private Integer learningCount;
	// VIP_COLUMN
	private ColumnInfo column;
	// LIVE
	private MsHarvestLive harvestLive;
	// MICRO_CONTENT
	private MsMaterial material;

	public String getType() {
		return type;
	}

	public String getResourceId() {
		return resourceId;
	}

	public String getName() {
		return name;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public List<String> getUrlList() {
		return urlList;
	}

	public Integer getCommentCount() {
		return commentCount;
	}

	public Integer getLearningCount() {
		return learningCount;
	}

	/**
	 * Filled for VIP_COLUMN items; for other types this may be null, so check getType first.
	 */
	public ColumnInfo getColumn() {
		return column;
	}

	public MsHarvestLive getHarvestLive() {
		return harvestLive;
	}

	public MsMaterial getMaterial() {
		return material;
	}
}
