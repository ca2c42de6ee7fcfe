/*
 * Runs app start-up and post-login setup. initBeforeLogin opens the shared-preference store,
 * applies any saved server environment to AppEnvConstants, starts Tencent MTA statistics and
 * clears cached ad entries. initAfterLogin starts the periodic sync service and the
 * session-keeping service. On logout, ReleaseCenter stops the session service and clears the same
 * ad keys.
 */
package com.galmetra.android.kxtx.app.business.init;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.app.business.constants.AppEnvConstants;
import com.galmetra.android.kxtx.app.business.constants.AppSharedPreferenceKeyConstants;
import com.galmetra.android.kxtx.app.business.domain.AppEnv;
import com.galmetra.android.kxtx.app.utils.ServiceUtil;
import com.galmetra.android.kxtx.els.service.ElsSyncServiceUtil;
import com.galmetra.android.kxtx.uc.service.MaintainSessionService;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.tencent.mta.track.StatisticsDataAPI;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatCrashReporter;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;

public class InitCenter {

	/**
	 * 做登陆前的初始化
	 */
	public static void initBeforeLogin(Context context) {
		// Must run first, because initEnvConfig and the removals below read and write through
		// TbcSharedpreferences.
		InitCenter.initSharedPreference(context);
		InitCenter.initEnvConfig();
		InitCenter.initMTAStatics(context);
		//清除广告的缓存
		TbcSharedpreferences.remove(AppSharedPreferenceKeyConstants.AD_IMG_URL);
		TbcSharedpreferences.remove(AppSharedPreferenceKeyConstants.AD_CONTENT_URL);
		TbcSharedpreferences.remove(AppSharedPreferenceKeyConstants.AD_CONTENT_TITLE);
		TbcSharedpreferences.remove(AppSharedPreferenceKeyConstants.AD_TYPE);
		TbcSharedpreferences.remove(AppSharedPreferenceKeyConstants.AD_RESOURCE_ID);
	}
	
	/**
	 * 做登陆后的初始化
	 */
	public static void initAfterLogin(Context context){
		//开启定时同步数据的服务
		ElsSyncServiceUtil.startService(context,new Intent());
		//维持session服务
		ServiceUtil.startService(context,MaintainSessionService.class);
	}

	private static void initSharedPreference(Context context) {
		TbcSharedpreferences.init(context);
	}
	
	/**
	 * 初始化环境变量
	 */
	private static void initEnvConfig(){
		// A missing key yields "", which skips the block and keeps the compiled-in v4 host.
		String appEnvStr = TbcSharedpreferences.get(AppSharedPreferenceKeyConstants.CURRENTENV, "");
		if(!StringUtils.isEmpty(appEnvStr)){
			// Malformed JSON makes Gson throw, and the exception escapes initBeforeLogin; the JSON
			// text "null" gives null and falls to the else branch.
			AppEnv appEnv = new Gson().fromJson(appEnvStr, AppEnv.class);
			if(appEnv != null){
				AppEnvConstants.host = appEnv.getHost();
				AppEnvConstants.baseUrl = "http://"+AppEnvConstants.host+"/";
			}else{
				AppEnvConstants.host = AppEnvConstants.v4_host;
				AppEnvConstants.baseUrl = "http://"+AppEnvConstants.host+"/";
			}
		}
	}

	

	/**
     * 初始化腾讯大数据
     */
	public static void initMTAStatics(Context context) {
		StatisticsDataAPI.instance(context);
		StatService.setContext(context);
		initMTAConfig();
		StatService.registerActivityLifecycleCallbacks(MainApplication.getInstance());
	}
	/**
     * 初始化腾讯大数据配置文件
     */
	public static void initMTAConfig(){
        StatConfig.setDebugEnable(false);
        // Automatic exception capture is on while debug logging is off.
        StatConfig.setAutoExceptionCaught(true);

        //配置wifi数据上报
		StatConfig.setStatSendStrategy(StatReportStrategy.ONLY_WIFI);

        //开启java异常捕捉
        StatCrashReporter.getStatCrashReporter(MainApplication.getInstance()).setJavaCrashHandlerStatus(true);
	}
}
