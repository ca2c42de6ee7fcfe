/*
 * Static pass-through to ChannelLocalDataSource that returns the current user's channel list and
 * the other-channel list. No state is held here.
 */
package com.galmetra.android.kxtx.home.domain;

import com.galmetra.android.kxtx.app.mapper.Channel;
import com.galmetra.android.kxtx.home.repository.ChannelLocalDataSource;

import java.util.List;

public class ChannelManage {
	
	/**
	 * 默认的用户选择频道列表
	 */
	public static List<Channel> getDefaultUserChannels() {
		return ChannelLocalDataSource.getCurrentUserChannels();
	}
	
	/**
	 * 默认的其他频道列表
	 */
	public static List<Channel> getDefaultOtherChannels() {
		return ChannelLocalDataSource.getOtherChannels();
	}
}
