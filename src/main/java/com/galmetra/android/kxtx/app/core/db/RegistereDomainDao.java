/*
 * Supplies the fixed list of greenDAO DAO classes registered for the local database. Callers in
 * this package read the list, and its order is the order of the array literal.
 */
package com.galmetra.android.kxtx.app.core.db;

import com.galmetra.android.kxtx.app.mapper.ChannelDao;
import com.galmetra.android.kxtx.app.mapper.CloudSettingDao;
import com.galmetra.android.kxtx.app.mapper.ContactsLogDao;
import com.galmetra.android.kxtx.app.mapper.DmScoDao;
import com.galmetra.android.kxtx.app.mapper.EimContactsDao;
import com.galmetra.android.kxtx.app.mapper.ElsCourseInfoDao;
import com.galmetra.android.kxtx.app.mapper.ElsCourseStudyRecordDao;
import com.galmetra.android.kxtx.app.mapper.ElsPdfStudyRecordDao;
import com.galmetra.android.kxtx.app.mapper.ElsScoInfoDao;
import com.galmetra.android.kxtx.app.mapper.ElsScoStudyRecordDao;
import com.galmetra.android.kxtx.app.mapper.MobileAppDao;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSettingDao;
import com.galmetra.android.kxtx.app.mapper.UserInfoDao;

import de.greenrobot.dao.AbstractDao;

/**
 * 本地数据库注册类
 */
class RegistereDomainDao {
	/**
	 * Each call builds a new array from the literal, so a caller that changes the returned array
	 * does not affect later calls.
	 */
	public static Class<? extends AbstractDao<?,?>>[] getRegistereDomainDaoList() {
		// Thirteen DAO classes; add new ones here. The raw Class[] is not checked against the
		// declared AbstractDao bound, so each entry must itself extend AbstractDao.
		Class[] domainDaoArray = { EimContactsDao.class, MobileAppDao.class, UserInfoDao.class, CloudSettingDao.class,
				ElsCourseInfoDao.class, ElsScoInfoDao.class, DmScoDao.class,
				ElsScoStudyRecordDao.class, ElsCourseStudyRecordDao.class, MsEnterpriseSettingDao.class,
				ElsPdfStudyRecordDao.class, ChannelDao.class, ContactsLogDao.class};
		return domainDaoArray;
	}
}
