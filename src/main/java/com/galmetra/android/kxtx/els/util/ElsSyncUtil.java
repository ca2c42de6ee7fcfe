/*
 * Uploads locally stored course progress, with each course record carrying its unit records, to
 * ElsService.syncForApp and stores what the server returns. The map step keeps each unit's local
 * totalTime on the returned records, saves each returned unit list, and then saves the course
 * list. The observer ignores results and errors. syncAllCourseStudyRecord sends every local course
 * record, while syncSingleCourseStudyRecord sends at most one.
 */
package com.galmetra.android.kxtx.els.util;

import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.mapper.ElsCourseStudyRecord;
import com.galmetra.android.kxtx.app.mapper.ElsScoStudyRecord;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.els.api.ElsService;
import com.galmetra.android.kxtx.els.repository.ElsCourseStudyRecordLocalDataSource;
import com.galmetra.android.kxtx.els.repository.ElsScoStudyRecordLocalDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

public class ElsSyncUtil {

    /**
     * Nothing is sent when there are no local course records.
     */
    public static void syncAllCourseStudyRecord() {
        System.out.println("-------------->sync");
        List<ElsCourseStudyRecord> localRecords = ElsCourseStudyRecordLocalDataSource.getAllElsCourseStudyRecord();
        if (null != localRecords && localRecords.size() >= 1) {
            for (int i = 0; i < localRecords.size(); i++) {
                ElsCourseStudyRecord courseStudyRecord = localRecords.get(i);
                // The unit records are attached to each course record, so one request carries both
                // levels.
                List<ElsScoStudyRecord> scoRecords = ElsScoStudyRecordLocalDataSource.
                        getElsScoStudyRecordsByCourseId(courseStudyRecord.getCourseId());
                courseStudyRecord.setScoStudyRecordList(scoRecords);
            }

            ElsService elsService = ServiceManager.getService(ElsService.class);
            // The request body is a map whose single key, "clientRecords", holds the list of
            // course records.
            Map<String, List<ElsCourseStudyRecord>> clientRecords = new HashMap<>();
            clientRecords.put("clientRecords", localRecords);
            System.out.println("-------------->sync");
            // Both sync methods pass the same three flags to syncForApp.
            Observable<List<ElsCourseStudyRecord>> observable =
                    elsService.syncForApp(clientRecords, true, false, false);

            // The server's list is persisted inside map, before the observer sees it, so local
            // storage is updated even though onNext does nothing.
            observable.compose(RxJavaUtil.applySchedulers()).map(new Func1<List<ElsCourseStudyRecord>, List<ElsCourseStudyRecord>>() {

                @Override
                public List<ElsCourseStudyRecord> call(List<ElsCourseStudyRecord> serverElsCourseStudyRecordList) {
                    // Each returned course record is expected to carry a unit list, because that
                    // list is iterated without a null check.
                    for (int i = 0; i < serverElsCourseStudyRecordList.size(); i++) {
                        ElsCourseStudyRecord serveElsMobileCourseStudyRecord = serverElsCourseStudyRecordList.get(i);
                        List<ElsScoStudyRecord> serverScoStudyRecordList = serveElsMobileCourseStudyRecord.getScoStudyRecordList();
                        //服务端记录沿用本地记录的totalTime
                        for (int j = 0; j < serverScoStudyRecordList.size(); j++) {
                            ElsScoStudyRecord serveElsMobileCourseScoStudyRecord = serverScoStudyRecordList.get(j);
                            ElsScoStudyRecord localElsMobileCourseScoStudyRecord = ElsScoStudyRecordLocalDataSource.
                                    getElsScoStudyRecordById(serveElsMobileCourseScoStudyRecord.getScoId());
                            // Copying the local totalTime keeps the duration that the save methods
                            // fall back to when a player reports no duration. Without a local
                            // record or a local value, the server's totalTime stays.
                            if (null != localElsMobileCourseScoStudyRecord) {
                                Integer localTotalTime = localElsMobileCourseScoStudyRecord.getTotalTime();
                                if (null != localTotalTime) {
                                    serveElsMobileCourseScoStudyRecord.setTotalTime(localTotalTime);
                                }
                            }
                        }

                        // Unit records are saved course by course, and then all course records are
                        // saved at once.
                        ElsScoStudyRecordLocalDataSource.saveElsScoStudyRecordList(serverScoStudyRecordList);
                    }
                    ElsCourseStudyRecordLocalDataSource.saveElsCourseStudyRecordList(serverElsCourseStudyRecordList);
                    return serverElsCourseStudyRecordList;
                }
            }).subscribe(new Observer<List<ElsCourseStudyRecord>>() {

                // The callbacks are empty, so a failed sync is neither reported nor retried here.
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(List<ElsCourseStudyRecord> elsMobileCourseStudyRecordList) {

                }
            });
        }
    }

    /**
     * Runs the same flow for one course. When there is no local record for courseId, nothing is
     * sent.
     */
    public static void syncSingleCourseStudyRecord(String courseId) {

        System.out.println("-------------->singleSync");
        ElsCourseStudyRecord record = ElsCourseStudyRecordLocalDataSource.getElsCourseStudyRecordByCourseId(courseId);
        List<ElsCourseStudyRecord> localRecords = new ArrayList<>();
        if (null != record) {
            localRecords.add(record);
        }
        // The list has at most one entry, so only that course gets its unit records attached.
        if (null != localRecords && localRecords.size() >= 1) {
            for (int i = 0; i < localRecords.size(); i++) {
                ElsCourseStudyRecord courseStudyRecord = localRecords.get(i);
                List<ElsScoStudyRecord> scoRecords = ElsScoStudyRecordLocalDataSource.
                        getElsScoStudyRecordsByCourseId(courseStudyRecord.getCourseId());
                courseStudyRecord.setScoStudyRecordList(scoRecords);
            }

            ElsService elsService = ServiceManager.getService(ElsService.class);
            Map<String, List<ElsCourseStudyRecord>> clientRecords = new HashMap<>();
            clientRecords.put("clientRecords", localRecords);
            Observable<List<ElsCourseStudyRecord>> observable =
                    elsService.syncForApp(clientRecords, true, false, false);

            observable.compose(RxJavaUtil.applySchedulers()).map(new Func1<List<ElsCourseStudyRecord>, List<ElsCourseStudyRecord>>() {

                @Override
                public List<ElsCourseStudyRecord> call(List<ElsCourseStudyRecord> serverElsCourseStudyRecordList) {
                    // Handled as in syncAllCourseStudyRecord: the local totalTime is kept, then
                    // the units and courses are saved.
                    for (int i = 0; i < serverElsCourseStudyRecordList.size(); i++) {
                        ElsCourseStudyRecord serveElsMobileCourseStudyRecord = serverElsCourseStudyRecordList.get(i);
                        List<ElsScoStudyRecord> serverScoStudyRecordList = serveElsMobileCourseStudyRecord.getScoStudyRecordList();
                        //服务端记录沿用本地记录的totalTime
                        for (int j = 0; j < serverScoStudyRecordList.size(); j++) {
                            ElsScoStudyRecord serveElsMobileCourseScoStudyRecord = serverScoStudyRecordList.get(j);
                            ElsScoStudyRecord localElsMobileCourseScoStudyRecord = ElsScoStudyRecordLocalDataSource.
                                    getElsScoStudyRecordById(serveElsMobileCourseScoStudyRecord.getScoId());
                            if (null != localElsMobileCourseScoStudyRecord) {
                                Integer localTotalTime = localElsMobileCourseScoStudyRecord.getTotalTime();
                                if (null != localTotalTime) {
                                    serveElsMobileCourseScoStudyRecord.setTotalTime(localTotalTime);
                                }
                            }
                        }

                        ElsScoStudyRecordLocalDataSource.saveElsScoStudyRecordList(serverScoStudyRecordList);
                    }
                    ElsCourseStudyRecordLocalDataSource.saveElsCourseStudyRecordList(serverElsCourseStudyRecordList);
                    return serverElsCourseStudyRecordList;
                }
            }).subscribe(new Observer<List<ElsCourseStudyRecord>>() {

                @Override
                public void onCompleted() {

                }

                // Errors from the single-course sync are ignored as well.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(List<ElsCourseStudyRecord> elsMobileCourseStudyRecordList) {

                }
            });
        }
    }
}
