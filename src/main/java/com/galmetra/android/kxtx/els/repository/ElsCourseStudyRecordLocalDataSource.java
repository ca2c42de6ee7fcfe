/*
 * Static helpers for the per-course study record table. Every method fetches the DAO from
 * DaoUtil.getDao on each call, so nothing is cached here. The saves use insert-or-replace, so
 * writing a record for a course that already has one overwrites it instead of adding a second row.
 */
package com.galmetra.android.kxtx.els.repository;

import com.galmetra.android.kxtx.app.core.db.DaoUtil;
import com.galmetra.android.kxtx.app.mapper.ElsCourseStudyRecord;
import com.galmetra.android.kxtx.app.mapper.ElsCourseStudyRecordDao;

import java.util.List;

public class ElsCourseStudyRecordLocalDataSource {

    /**
     * The course id is the record's primary key, so there is at most one study record per course.
     */
    public static ElsCourseStudyRecord getElsCourseStudyRecordByCourseId(String courseId) {
        ElsCourseStudyRecordDao elsCourseStudyRecordDao = (ElsCourseStudyRecordDao) DaoUtil.getDao(ElsCourseStudyRecord.class);
        return elsCourseStudyRecordDao.load(courseId);
    }

    public static void saveElsCourseStudyRecord(ElsCourseStudyRecord elsCourseStudyRecord) {
        ElsCourseStudyRecordDao elsCourseStudyRecordDao = (ElsCourseStudyRecordDao) DaoUtil.getDao(ElsCourseStudyRecord.class);
        elsCourseStudyRecordDao.insertOrReplace(elsCourseStudyRecord);
    }

    public static void saveElsCourseStudyRecordList(List<ElsCourseStudyRecord> elsCourseStudyRecordList) {
        ElsCourseStudyRecordDao elsCourseStudyRecordDao = (ElsCourseStudyRecordDao) DaoUtil.getDao(ElsCourseStudyRecord.class);
        elsCourseStudyRecordDao.insertOrReplaceInTx(elsCourseStudyRecordList);
    }

    public static List<ElsCourseStudyRecord> getAllElsCourseStudyRecord() {
        ElsCourseStudyRecordDao elsCourseStudyRecordDao = (ElsCourseStudyRecordDao) DaoUtil.getDao(ElsCourseStudyRecord.class);
        return elsCourseStudyRecordDao.loadAll();
    }

}
