package com.galmetra.android.kxtx.app.core.db;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.galmetra.android.kxtx.MainApplication;

import com.galmetra.android.kxtx.app.mapper.DaoMaster;
import com.galmetra.android.kxtx.app.mapper.DaoSession;

import de.greenrobot.dao.query.QueryBuilder;

public class DaoSessionUtil {

	private static DaoSession sDaoSession;

	private static SQLiteDatabase db;

	private static String sUserId;

	private DaoSessionUtil(){
	}

	/**
	 * Opens the database and session on the first call and reuses them until releaseDaoSession,
	 * or until another user is logged in (each user has a database of their own).
	 */
	public static DaoSession getDaoSession(){
		if (sDaoSession != null && !TextUtils.equals(sUserId, MainApplication.getUserId_2())) {
			releaseDaoSession();
		}
		if (sDaoSession == null) {
			sUserId = MainApplication.getUserId_2();
			UpgradeOpenHelper helper = new UpgradeOpenHelper(new GreenDaoContext(), "tbc.db", null);
			db = helper.getWritableDatabase();
			DaoMaster daoMaster = new DaoMaster(db);
			sDaoSession = daoMaster.newSession();
			/*
			 * LOG_SQL is for debug use
			 */
			QueryBuilder.LOG_SQL = true;
			QueryBuilder.LOG_VALUES = true;
		}
		return sDaoSession;
	}

	/**
	 * Both fields are nulled, so the next getDaoSession call reopens the database and creates a
	 * fresh session.
	 */
	public static void releaseDaoSession(){
		if(sDaoSession != null){
			sDaoSession.clear();
			sDaoSession = null;
		}
		if (db != null && db.isOpen()) {
			db.close();
			db = null;
		}
	}
}
