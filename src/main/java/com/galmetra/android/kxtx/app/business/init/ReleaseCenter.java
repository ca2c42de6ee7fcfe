/*
 * Tears down per-user and app-wide resources. Logout releases the database session, deletes the
 * stored session id, stops the session-keeping service, clears the five cached ad keys that are
 * also cleared before login, and blanks MainApplication.user_vhall_id. Exit does all of that, then
 * stops the X5 loading service and all file downloads.
 */
package com.galmetra.android.kxtx.app.business.init;

import android.content.Context;
import android.content.Intent;

import com.liulishuo.filedownloader.FileDownloader;
import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.app.business.constants.AppSharedPreferenceKeyConstants;
import com.galmetra.android.kxtx.app.business.x5.FirstLoadingX5Service;
import com.galmetra.android.kxtx.app.core.db.DaoSessionUtil;
import com.galmetra.android.kxtx.app.utils.ServiceUtil;
import com.galmetra.android.kxtx.uc.service.MaintainSessionService;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

public class ReleaseCenter {

	/**
	 * 登出后需要释放的资源
	 */
	public static void releaseResourceWhenLogoutApp(Context context) {
		//释放DaoSession对象
		DaoSessionUtil.releaseDaoSession();
		//去掉SessionId
		removeSessionId();
		// 停止维持session的服务
		ServiceUtil.stopService(context,MaintainSessionService.class);
		// These are the same five ad keys InitCenter removes before login, so stale ad data is not
		// kept across users.
		TbcSharedpreferences.remove(AppSharedPreferenceKeyConstants.AD_IMG_URL);
		TbcSharedpreferences.remove(AppSharedPreferenceKeyConstants.AD_CONTENT_URL);
		TbcSharedpreferences.remove(AppSharedPreferenceKeyConstants.AD_CONTENT_TITLE);
		TbcSharedpreferences.remove(AppSharedPreferenceKeyConstants.AD_TYPE);
		TbcSharedpreferences.remove(AppSharedPreferenceKeyConstants.AD_RESOURCE_ID);
		MainApplication.user_vhall_id ="";

	}
	
	/**
	 * 退出应用后需要释放的资源<br>
	 */
	public static void releaseResourceWhenExitApp(Context context){
		// 登出需要释放的资源
		releaseResourceWhenLogoutApp(context);
		// 停止X5初始化服务
		stopX5Service(context);
		// 停止所有下载得服务
		stopDownloadService(context);
	}

	/**
	 * 停止X5初始化服务
	 */
	private static void stopX5Service(Context context){
		// Stopping with an explicit component intent does nothing if the service is not running.
		Intent x5Intent = new Intent(context,FirstLoadingX5Service.class);
		context.stopService(x5Intent);
	}

	/**
	 * 停止所有下载服务
	 */
	private static void stopDownloadService(Context context){
		// Downloads are paused before unbinding, while the library's service is still connected.
		FileDownloader.getImpl().pauseAll();
		// 退出应用，停止lib帮我们开启的service
		FileDownloader.getImpl().unBindService();
	}

	private static void removeSessionId() {
		TbcSharedpreferences.remove(AppSharedPreferenceKeyConstants.SESSIONID);
	}

}
