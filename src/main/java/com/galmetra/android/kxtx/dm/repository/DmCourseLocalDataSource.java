/*
 * Static helpers over the DM_SCO table, each fetching the DmScoDao from DaoUtil on every call.
 * Whole records are saved, loaded and deleted with the SCO id as the key. Status, total bytes and
 * bytes so far are patched by download id through raw UPDATE statements, so a progress write
 * touches one column without loading the record.
 */
package com.galmetra.android.kxtx.dm.repository;

import com.galmetra.android.kxtx.app.core.db.DaoUtil;
import com.galmetra.android.kxtx.app.mapper.DmSco;
import com.galmetra.android.kxtx.app.mapper.DmScoDao;

import java.util.List;

public class DmCourseLocalDataSource {

	/**
	 * 保存dmSco
	 *
	 * @param dmSco
	 */
	public static void saveDmSco(DmSco dmSco) {
		// insertOrReplace overwrites an existing row with the same key, so saving an SCO again
		// replaces it instead of failing.
		DmScoDao dao = (DmScoDao) DaoUtil.getDao(DmSco.class);
		dao.insertOrReplace(dmSco);
	}

	/**
	 * 更新下载状态
	 *
	 * @param status
	 */
	public static void updateDmScoStatus(Byte status, int downloadId) {
		DmScoDao dao = (DmScoDao) DaoUtil.getDao(DmSco.class);

		String sql = "UPDATE DM_SCO SET STATUS=? WHERE DOWNLOAD_ID=?";
		// Unboxing status means a null Byte throws NullPointerException before any SQL runs. A
		// download id that matches no row changes nothing.
		Integer[] params = {(int) status, downloadId};
		dao.getDatabase().execSQL(sql, params);
	}

	/**
	 * 更新总字节数
	 *
	 * @param totalBytes
	 */
	public static void updateDmScoTotalBytes(int totalBytes, int downloadId) {
		DmScoDao dao = (DmScoDao) DaoUtil.getDao(DmSco.class);
		String sql = "UPDATE DM_SCO SET TOTAL=? WHERE DOWNLOAD_ID=?";
		Integer[] params = {totalBytes, downloadId};
		dao.getDatabase().execSQL(sql, params);
	}

	/**
	 * 更新当前下载字节数
	 *
	 * @param soFarBytes
	 */
	public static void updateDmScoSoFarBytes(int soFarBytes, int downloadId) {
		DmScoDao dao = (DmScoDao) DaoUtil.getDao(DmSco.class);
		String sql = "UPDATE DM_SCO SET SO_FAR=? WHERE DOWNLOAD_ID=?";
		Integer[] params = {soFarBytes, downloadId};
		dao.getDatabase().execSQL(sql, params);
	}

	/**
	 * 删除指定的dmSco
	 *
	 * @param scoId
	 */
	public static void deleteDmSco(String scoId) {
		DmScoDao dao = (DmScoDao) DaoUtil.getDao(DmSco.class);
		dao.deleteByKey(scoId);
	}

	/**
	 * 读取指定的dmSco
	 *
	 * @param scoId
	 * @return
	 */
	public static DmSco getDmSco(String scoId) {
		DmScoDao dao = (DmScoDao) DaoUtil.getDao(DmSco.class);
		// load returns null when no row has this key.
		return dao.load(scoId);
	}

	/**
	 * 获取未完成的下载任务
	 *
	 * @param courseId
	 */

	public static List< DmSco > getUnCompletedTaskList(String courseId) {
		DmScoDao dao = (DmScoDao) DaoUtil.getDao(DmSco.class);
		// Keeps the rows of the course whose status is not -3. getCompletedDmScoSumByCourseId
		// counts exactly the rows with status -3, so the two queries never overlap.
		List<DmSco> results = dao.queryBuilder()
				.where(DmScoDao.Properties.CourseId.eq(courseId), DmScoDao.Properties.Status
						.notEq((byte) -3))
				.list();
		return results;
	}

	/**
	 * 根据课程id查询已经下载完成的单次点数量
	 *
	 * @param courseId
	 */

	public static long getCompletedDmScoSumByCourseId(String courseId) {
		DmScoDao dao = (DmScoDao) DaoUtil.getDao(DmSco.class);
		long count = dao.queryBuilder()
				.where(DmScoDao.Properties.CourseId.eq(courseId),
						DmScoDao.Properties.Status.eq((byte) -3))
				.count();
		return count;
	}

}
