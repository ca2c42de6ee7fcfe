/*
 * Starts a study-record sync from the intent extras and then stops the service.
 */
package com.galmetra.android.kxtx.els.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galmetra.android.kxtx.els.util.ElsSyncUtil;

/**
 * 学习记录同步服务：带 singleSync=true 和 courseId 时只同步这门课程，否则同步全部本地记录。
 * 同步请求发出后服务自行停止，结果由ElsSyncUtil写入本地。
 */
public class ElsSyncService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent or a missing flag falls through to the full sync.
		if (intent != null && intent.getBooleanExtra("singleSync", false)) {
			ElsSyncUtil.syncSingleCourseStudyRecord(intent.getStringExtra("courseId"));
		} else {
			ElsSyncUtil.syncAllCourseStudyRecord();
		}
		// stopSelf(startId) stops the service only if no later start request has arrived.
		stopSelf(startId);
		// The service is not recreated after the process is killed.
		return START_NOT_STICKY;
	}
}
