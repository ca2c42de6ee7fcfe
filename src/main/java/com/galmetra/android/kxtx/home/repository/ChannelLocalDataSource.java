/*
 * Stores and reads Channel rows through the DAO that DaoUtil returns for Channel. Rows with a null
 * user id are read as the other channels. Rows whose user id equals MainApplication.getUserId_2()
 * are read as the current user's channels.
 */
package com.galmetra.android.kxtx.home.repository;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.app.core.db.DaoUtil;
import com.galmetra.android.kxtx.app.mapper.Channel;
import com.galmetra.android.kxtx.app.mapper.ChannelDao;
import com.galmetra.android.kxtx.home.util.ListUtil;

import java.util.List;

/**
 * Channel local data source
 */
public class ChannelLocalDataSource {
	
	/**
	 * Inserts or replaces the rows in one transaction and leaves every other row in place. A list
	 * that ListUtil.isNotEmptyList rejects writes nothing.
	 */
	public static void saveOtherChannels(List<Channel> channels) {
		if (ListUtil.isNotEmptyList(channels)) {
			ChannelDao chanelDao = (ChannelDao) DaoUtil.getDao(Channel.class);
			chanelDao.insertOrReplaceInTx(channels);
		}
	}
	
	public static List<Channel> getOtherChannels() {
		ChannelDao chanelDao = (ChannelDao) DaoUtil.getDao(Channel.class);
		List<Channel> channels = chanelDao.queryBuilder()
				.where(ChannelDao.Properties.UserId.isNull()).list();
		return channels;
	}
	
	/**
	 * Empties the whole Channel table first, null-user rows included, so after a save only the
	 * given rows remain. A rejected list leaves the table untouched.
	 */
	public static void saveCurrentUserChannels(List<Channel> channels) {
		if (ListUtil.isNotEmptyList(channels)) {
			ChannelDao chanelDao = (ChannelDao) DaoUtil.getDao(Channel.class);
			chanelDao.deleteAll();
			chanelDao.insertOrReplaceInTx(channels);
		}
	}
	
	public static List<Channel> getCurrentUserChannels() {
		ChannelDao chanelDao = (ChannelDao) DaoUtil.getDao(Channel.class);
		List<Channel> channels = chanelDao.queryBuilder()
				.where(ChannelDao.Properties.UserId.eq(MainApplication.getUserId_2())).list();
		return channels;
	}

	public static void deleteAllChannels(){
		ChannelDao chanelDao = (ChannelDao) DaoUtil.getDao(Channel.class);
		chanelDao.deleteAll();
	}

}
