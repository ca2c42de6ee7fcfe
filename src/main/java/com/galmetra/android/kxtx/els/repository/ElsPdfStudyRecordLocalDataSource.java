/*
 * Keeps one row per PDF id holding the local file path and the time it was last saved, and uses
 * that timestamp to find records older than a given age. savePdfStudyRecord stamps the current
 * time and isTimeOverLimit compares one record against it. deleteOverLimitRecords sweeps all rows,
 * deletes the stale ones and returns their paths.
 */
package com.galmetra.android.kxtx.els.repository;

import com.galmetra.android.kxtx.app.core.db.DaoUtil;
import com.galmetra.android.kxtx.app.mapper.ElsPdfStudyRecord;
import com.galmetra.android.kxtx.app.mapper.ElsPdfStudyRecordDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ElsPdfStudyRecordLocalDataSource {

    /**
     * Builds a fresh record instead of updating a loaded one, so each save resets lastModify to
     * now and replaces any earlier row for the same pdfId.
     */
    public static void savePdfStudyRecord(String pdfId, String path) {
        ElsPdfStudyRecord elsPdfStudyRecord = new ElsPdfStudyRecord();
        elsPdfStudyRecord.setPdfID(pdfId);
        elsPdfStudyRecord.setPath(path);
        elsPdfStudyRecord.setLastModify(new Date().getTime());
        ElsPdfStudyRecordDao elsPdfStudyRecordDao = (ElsPdfStudyRecordDao) DaoUtil.getDao(ElsPdfStudyRecord.class);
        elsPdfStudyRecordDao.insertOrReplace(elsPdfStudyRecord);
    }

    public static ElsPdfStudyRecord getPdfRecordById(String pdfId) {
        ElsPdfStudyRecordDao elsPdfStudyRecordDao = (ElsPdfStudyRecordDao) DaoUtil.getDao(ElsPdfStudyRecord.class);
        return elsPdfStudyRecordDao.load(pdfId);
    }

    public static void deletePdfRecordById(String pdfId) {
        ElsPdfStudyRecordDao elsPdfStudyRecordDao = (ElsPdfStudyRecordDao) DaoUtil.getDao(ElsPdfStudyRecord.class);
        elsPdfStudyRecordDao.deleteByKey(pdfId);
    }

    public static void deletePdfRecordList(List<ElsPdfStudyRecord> pdfStudyRecordList) {
        ElsPdfStudyRecordDao elsPdfStudyRecordDao = (ElsPdfStudyRecordDao) DaoUtil.getDao(ElsPdfStudyRecord.class);
        elsPdfStudyRecordDao.deleteInTx(pdfStudyRecordList);
    }

    public static List<ElsPdfStudyRecord> getAllPdfRecord() {
        ElsPdfStudyRecordDao elsPdfStudyRecordDao = (ElsPdfStudyRecordDao) DaoUtil.getDao(ElsPdfStudyRecord.class);
        return elsPdfStudyRecordDao.loadAll();
    }

    /**
     * A stored record must exist for pdfId, because its lastModify is read without a check. An age
     * equal to timeLimit is not over it: with now 10000, lastModify 4000 and limit 6000, the test
     * 6000 > 6000 is false.
     */
    public static boolean isTimeOverLimit(String pdfId, Long timeLimit) {
        ElsPdfStudyRecord record = getPdfRecordById(pdfId);
        if (new Date().getTime() - record.getLastModify() > timeLimit) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the paths of the deleted records, or an empty list when nothing is stale. Stale rows
     * are collected during the loop and deleted together afterwards, not removed while iterating.
     */
    public static List<String> deleteOverLimitRecords(Long timeLimit) {
        List<ElsPdfStudyRecord> pdfStudyRecordList = getAllPdfRecord();
        List<String> uselessPathList = new ArrayList<>();
        if (pdfStudyRecordList != null) {
            List<ElsPdfStudyRecord> uselessRecords = new ArrayList<>();
            for (int i = 0; i < pdfStudyRecordList.size(); i++) {
                ElsPdfStudyRecord studyRecord = pdfStudyRecordList.get(i);
                if (new Date().getTime() - studyRecord.getLastModify() > timeLimit) {
                    uselessRecords.add(studyRecord);
                    uselessPathList.add(studyRecord.getPath());
                }
            }
            deletePdfRecordList(uselessRecords);
        }
        return uselessPathList;
    }

}
