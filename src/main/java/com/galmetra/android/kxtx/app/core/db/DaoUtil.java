/*
 * Gets a DAO from the shared session after clearing the session, then casts it unchecked to the
 * caller's expected type.
 */
package com.galmetra.android.kxtx.app.core.db;

import com.galmetra.android.kxtx.app.mapper.DaoSession;

public class DaoUtil {

	@SuppressWarnings("unchecked")
	public static <T>T getDao(Class<?> entityClass){
		DaoSession daoSession = DaoSessionUtil.getDaoSession();
		daoSession.clear();
		return (T) daoSession.getDao(entityClass);
	}
}
