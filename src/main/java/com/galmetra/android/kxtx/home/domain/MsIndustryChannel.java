/*
 * Groups one industry's id and name with its Channel objects, and getChannelList returns that list
 * by reference so callers edit it in place.
 */
package com.galmetra.android.kxtx.home.domain;

import com.galmetra.android.kxtx.app.mapper.Channel;
import java.util.List;

/**
 * 一个行业下的频道
 */
public class MsIndustryChannel {
	private String industryId;
	// 行业名称
	private String name;
	// 可增删
	private List<Channel> channelList;

	public String getIndustryId() {
		return industryId;
	}

	public String getName() {
		return name;
	}

	public List<Channel> getChannelList() {
		return channelList;
	}
}
