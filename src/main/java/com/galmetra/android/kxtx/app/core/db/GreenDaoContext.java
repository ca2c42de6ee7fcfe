package com.galmetra.android.kxtx.app.core.db;

import android.content.ContextWrapper;

import com.galmetra.android.kxtx.MainApplication;

/**
 * 数据库使用的Context: the application context, so a DAO or FileDownloader never holds an activity.
 * Databases stay in the usual place (/data/data/<包名>/databases).
 */
public class GreenDaoContext extends ContextWrapper {

	public GreenDaoContext() {
		super(MainApplication.getInstance());
	}
}
