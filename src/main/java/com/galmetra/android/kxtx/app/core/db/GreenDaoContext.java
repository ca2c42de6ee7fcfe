package com.galmetra.android.kxtx.app.core.db;

import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.galmetra.android.kxtx.MainApplication;

import java.io.File;

/**
 * 数据库使用的Context: the application context, so a DAO or FileDownloader never holds an activity.
 * Databases stay in the usual place (/data/data/<包名>/databases), one set per logged-in user
 * (<userId>_<name>): the local records carry no user, and DaoSessionUtil reopens after a logout.
 */
public class GreenDaoContext extends ContextWrapper {

	public GreenDaoContext() {
		super(MainApplication.getInstance());
	}

	@Override
	public File getDatabasePath(String name) {
		return super.getDatabasePath(userDatabaseName(name));
	}

	// SQLiteOpenHelper opens by name through here before Android 8.1
	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory,
			DatabaseErrorHandler errorHandler) {
		return super.openOrCreateDatabase(userDatabaseName(name), mode, factory, errorHandler);
	}

	private static String userDatabaseName(String name) {
		String userId = MainApplication.getUserId_2();
		return userId == null ? name : userId + "_" + name;
	}
}
