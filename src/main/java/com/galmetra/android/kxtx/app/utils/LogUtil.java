/*
 * Wraps android.util.Log so every debug, warn and error call is skipped while the public showLog
 * flag is false, and overloads without a tag use the package name. That name is read when the
 * class initializes, so MainApplication.getInstance() must be available before LogUtil is first
 * used.
 */
package com.galmetra.android.kxtx.app.utils;

import android.util.Log;

import com.galmetra.android.kxtx.MainApplication;

/**
 * 
 * 日志工具类
 */
public class LogUtil {
	private static String commonTarget = MainApplication.getInstance().getPackageName();
	public static  boolean showLog = true;
	
	public static void debug(String target,String msg){
		if (showLog) {
			Log.d(target, msg);
		}
	}
	
	
	public static void debug(String msg){
		if (showLog) {
			Log.d(commonTarget, msg);
		}
	}
	
	
	public static void warn(String target,String msg){
		if (showLog) {
			Log.w(target, msg);
		}
	}
	
	
	public static void warn(String msg){
		if (showLog) {
			Log.w(commonTarget, msg);
		}
	}
	
	
	public static void error(String target,String msg,Throwable t){
		if (showLog) {
			Log.e(target, msg,t);
		}
	}
	
	
	public static void error(String target,Throwable t){
		if (showLog) {
			Log.e(target, "",t);
		}
	}
	
	public static void error(Throwable t){
		if (showLog) {
			Log.e(commonTarget, "",t);
		}
	}
	
}
