package com.galmetra.android.kxtx.app.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galmetra.android.kxtx.app.mapper.DaoMaster;

/**
 * 数据库升级: on a new schema version every registered table is dropped and created again, so
 * the local data (a cache of the server's) is refetched.
 */
public class UpgradeOpenHelper extends DaoMaster.OpenHelper {

	public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (Class<?> daoClass : RegistereDomainDao.getRegistereDomainDaoList()) {
			try {
				// createTable/dropTable are static on every greenDAO DAO.
				daoClass.getMethod("dropTable", SQLiteDatabase.class, boolean.class).invoke(null, db, true);
				daoClass.getMethod("createTable", SQLiteDatabase.class, boolean.class).invoke(null, db, false);
			} catch (Exception e) {
				throw new RuntimeException("upgrade failed: " + daoClass.getSimpleName(), e);
			}
		}
	}
}
