/*
 * Keeps the local MobileApp table and answers lookups on it, getting the DAO from DaoUtil afresh
 * in each method. Saving wipes the table and stores only the apps that getFilterMobileApps keeps:
 * any app whose type is not "DEFAULT", plus "DEFAULT" apps whose code is in localAppList. Reads
 * query by app code. When a stored name is empty, getMobileAppName falls back to
 * MobileAppUtil.getAppDefaultName.
 */
package com.galmetra.android.kxtx.square.repository;

import com.galmetra.android.kxtx.app.core.db.DaoUtil;
import com.galmetra.android.kxtx.app.mapper.MobileApp;
import com.galmetra.android.kxtx.app.mapper.MobileAppDao;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.square.util.MobileAppUtil;
import com.galmetra.android.mc.character.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 手机应用的本地操作类
 */
public class MobileAppLocalDataSource {
	/**
	 * 本地支持的默认应用code列表
	 */
	
	public static String [] localAppList = new String [] { "up_my_course", "ems_my_exam", "qsm_user","wb_user","qa_wenda",
			"im_information_center", "km_user", "els_subject_manage","ems_race_manage","im_information_manager","tam_activity_manage",
			"els_course_center","wp_oa","els_my_road_map","oem_user","cmsinner_user","af_my_approveflow", "ems_marking_center",
			"is_store_user","vm_user", "ALL"};
	
	/**
	 * 保存手机应用列表
	 * @param mobileAppList
	 */
	public static void saveMobileAppList(List<MobileApp> mobileAppList){
		MobileAppDao mobileAppDao = (MobileAppDao)DaoUtil.getDao(MobileApp.class);
		// 删除原有的数据
		mobileAppDao.deleteAll();
		mobileAppDao.insertOrReplaceInTx(getFilterMobileApps(mobileAppList));
	}

	/**
	 * 过滤出非默认类型或本地支持的应用列表
	 *
	 * @param mobileAppList
	 * @return
	 */
	public static List<MobileApp> getFilterMobileApps(List<MobileApp> mobileAppList) {
		List<MobileApp> filterMobileApps = new ArrayList<>();
		// mobileAppList must not be null. An empty list yields an empty result.
		for (int i = 0; i < mobileAppList.size(); i++) {
			MobileApp mobileApp = mobileAppList.get(i);
			List<String> localAppArray = Arrays.asList(localAppList);
			// Example: type "DEFAULT" with code "km_user" is kept, and type "DEFAULT" with code
			// "abc" is dropped. A null or any other type is kept whatever its code, because
			// "DEFAULT".equals(null) is false.
			if (!"DEFAULT".equals(mobileApp.getAppType())||localAppArray.contains(mobileApp.getAppCode())) {
				filterMobileApps.add(mobileApp);
			}
		}
		return filterMobileApps;
	}

	/**
	 * 取手机应用列表
	 * @return
	 */
	public static List<MobileApp> getMobileAppList(){
		MobileAppDao mobileAppDao = (MobileAppDao)DaoUtil.getDao(MobileApp.class);
		return  mobileAppDao.loadAll();
	}
	
	/**
	 * 根据appCode取手机应用名称
	 */
	public static String getMobileAppName(String appCode){
		MobileAppDao mobileAppDao = (MobileAppDao) DaoUtil.getDao(MobileApp.class);
		List<MobileApp> mobileAppList =
		mobileAppDao.queryBuilder().where(MobileAppDao.Properties.AppCode.eq(appCode)).list();
		// Returns "" when no row has this code. If several rows match, the first one returned by
		// the query is used.
		String appName = "";
		if (mobileAppList != null && mobileAppList.size() != 0) {
			MobileApp mobileApp = mobileAppList.get(0);
			if (StringUtils.isNotEmpty(mobileApp.getAppName())) {
				appName = mobileAppList.get(0).getAppName();
			} else {
				appName = MobileAppUtil.getAppDefaultName(appCode);// 如果模型名称为空则使用默认名称
			}
		}
		return appName;
	}

	/**
	 * Returns only stored rows whose code is in appCodes. Codes with no row simply have no entry.
	 */
	public static List<MobileApp> getMobileListByCode(List<String> appCodes) {
		MobileAppDao mobileAppDao = (MobileAppDao)DaoUtil.getDao(MobileApp.class);
		return mobileAppDao.queryBuilder().where(MobileAppDao.Properties.AppCode.in(appCodes))
				.list();
	}

	public static MobileApp getMobileAppByAppCode(String appCode) {
		MobileAppDao mobileAppDao = (MobileAppDao)DaoUtil.getDao(MobileApp.class);
		List<MobileApp> mobileAppList = mobileAppDao.queryBuilder().where(MobileAppDao.Properties.AppCode.eq(appCode))
				.list();
		// Returns the first matching row, or null when none is stored.
		if(ListUtil.isNotEmptyList(mobileAppList)){
			return mobileAppList.get(0);
		}
		return null;
	}


	/**
	 *过滤appcodes
	 * @param appCodes
	 * @return
	 */
	public static List<String> getFilterAppCodes(List<String> appCodes) {
		// Keeps only the codes that have a stored row. Example: ["km_user", "abc"] with only
		// km_user stored gives ["km_user"]. Order comes from the query rows, not from appCodes.
		List<String> filterList = new ArrayList<>();
		List<MobileApp> mobileAppList = getMobileListByCode(appCodes);
		for (int i = 0; i < mobileAppList.size(); i++) {
			filterList.add(mobileAppList.get(i).getAppCode());
		}
		return filterList;
	}
}
