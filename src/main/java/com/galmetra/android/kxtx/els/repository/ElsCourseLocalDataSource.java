/*
 * Static helpers that read and write downloaded course rows and their SCO rows in the local
 * database. Each method fetches the DAO for its entity through DaoUtil.getDao and casts it to the
 * generated DAO type. No state is held between calls, so the methods can be called in any order.
 */
package com.galmetra.android.kxtx.els.repository;

import com.galmetra.android.kxtx.app.core.db.DaoUtil;
import com.galmetra.android.kxtx.app.mapper.ElsCourseInfo;
import com.galmetra.android.kxtx.app.mapper.ElsCourseInfoDao;
import com.galmetra.android.kxtx.app.mapper.ElsScoInfo;
import com.galmetra.android.kxtx.app.mapper.ElsScoInfoDao;

import java.util.List;

public class ElsCourseLocalDataSource{

    /**
     * Writes the whole list as one batch; a row whose key is already stored is replaced rather
     * than duplicated.
     */
    public static void saveElsCourseInfoList(List<ElsCourseInfo> elsCourseInfoList){
        ElsCourseInfoDao elsCourseInfoDao = (ElsCourseInfoDao) DaoUtil.getDao(ElsCourseInfo.class);
        elsCourseInfoDao.insertOrReplaceInTx(elsCourseInfoList);
    }

    public static void saveElsCourseInfo(ElsCourseInfo elsCourseInfo) {
        ElsCourseInfoDao elsCourseInfoDao = (ElsCourseInfoDao) DaoUtil.getDao(ElsCourseInfo.class);
        elsCourseInfoDao.insertOrReplace(elsCourseInfo);
    }

    public static List<ElsCourseInfo> getAllDownloadCourse() {
        ElsCourseInfoDao elsCourseInfoDao = (ElsCourseInfoDao) DaoUtil.getDao(ElsCourseInfo.class);
        return elsCourseInfoDao.loadAll();
    }

    /**
     * Looks the course up by primary key, so courseId must be the course's key value.
     */
    public static ElsCourseInfo getElsCourseInfoById(String courseId) {
        ElsCourseInfoDao elsCourseInfoDao = (ElsCourseInfoDao) DaoUtil.getDao(ElsCourseInfo.class);
        return elsCourseInfoDao.load(courseId);
    }

    public static ElsScoInfo getElsScoInfoById(String scoId) {
        ElsScoInfoDao elsScoInfoDao = (ElsScoInfoDao) DaoUtil.getDao(ElsScoInfo.class);
        return elsScoInfoDao.load(scoId);
    }

    /**
     * Filters SCO rows on their CourseId column; unlike the key lookups, this returns every
     * matching row, which may be an empty list.
     */
    public static List<ElsScoInfo> getScoListByCourseId(String courseId) {
        ElsScoInfoDao elsScoInfoDao = (ElsScoInfoDao) DaoUtil.getDao(ElsScoInfo.class);
        return elsScoInfoDao.queryBuilder().where(ElsScoInfoDao.Properties.CourseId.eq(courseId)).list();
    }

    public static void saveScoList(List<ElsScoInfo> scoList) {
        ElsScoInfoDao elsScoInfoDao = (ElsScoInfoDao) DaoUtil.getDao(ElsScoInfo.class);
        elsScoInfoDao.insertOrReplaceInTx(scoList);
    }
}
