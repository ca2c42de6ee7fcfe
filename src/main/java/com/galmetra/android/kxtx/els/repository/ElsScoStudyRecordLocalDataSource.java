/*
 * Static helpers for per-SCO study records, looked up by SCO id or listed by course id. Each call
 * obtains the DAO from DaoUtil.getDao, and saves replace any existing row with the same key.
 */
package com.galmetra.android.kxtx.els.repository;

import com.galmetra.android.kxtx.app.core.db.DaoUtil;
import com.galmetra.android.kxtx.app.mapper.ElsScoStudyRecord;
import com.galmetra.android.kxtx.app.mapper.ElsScoStudyRecordDao;

import java.util.List;

public class ElsScoStudyRecordLocalDataSource {

    public static ElsScoStudyRecord getElsScoStudyRecordById(String scoId) {
        ElsScoStudyRecordDao elsScoStudyRecordDao = (ElsScoStudyRecordDao) DaoUtil.getDao(ElsScoStudyRecord.class);
        return elsScoStudyRecordDao.load(scoId);
    }

    public static void saveElsScoStudyRecord(ElsScoStudyRecord elsScoStudyRecord) {
        ElsScoStudyRecordDao elsScoStudyRecordDao = (ElsScoStudyRecordDao) DaoUtil.getDao(ElsScoStudyRecord.class);
        elsScoStudyRecordDao.insertOrReplace(elsScoStudyRecord);
    }

    /**
     * A null list is skipped silently, so a missing result can be passed in without checking it
     * first.
     */
    public static void saveElsScoStudyRecordList(List<ElsScoStudyRecord> elsScoStudyRecordList) {
        ElsScoStudyRecordDao elsScoStudyRecordDao = (ElsScoStudyRecordDao) DaoUtil.getDao(ElsScoStudyRecord.class);
        if (elsScoStudyRecordList != null) {
            elsScoStudyRecordDao.insertOrReplaceInTx(elsScoStudyRecordList);
        }
    }

    /**
     * Returns every record whose CourseId column equals courseId, so all SCO records of one course
     * come back in a single query.
     */
    public static List<ElsScoStudyRecord> getElsScoStudyRecordsByCourseId(String courseId) {
        ElsScoStudyRecordDao elsScoStudyRecordDao = (ElsScoStudyRecordDao) DaoUtil.getDao(ElsScoStudyRecord.class);
        List<ElsScoStudyRecord> recordList = elsScoStudyRecordDao.queryBuilder()
                .where(ElsScoStudyRecordDao.Properties.CourseId.eq(courseId)).list();
        return recordList;
    }

}
