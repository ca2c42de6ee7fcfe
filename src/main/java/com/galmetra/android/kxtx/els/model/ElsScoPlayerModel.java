/*
 * Loads everything the SCO player needs for one course and one SCO, saves what the server returns
 * locally, and hands one combined ElsPlayerResult to the presenter. getElsScoPlayerResult builds
 * four observables (course info, course study record, SCO info, SCO study record) and zips them.
 * The presenter's success callback therefore fires only once every source has produced a value,
 * and an error from any of them goes to the failure callback instead. The course study record
 * comes from uploading the locally stored record through syncForApp and keeping the server's copy.
 * The SCO study record is taken from its own run of that same sync chain.
 */
package com.galmetra.android.kxtx.els.model;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.mapper.ElsCourseInfo;
import com.galmetra.android.kxtx.app.mapper.ElsCourseStudyRecord;
import com.galmetra.android.kxtx.app.mapper.ElsScoInfo;
import com.galmetra.android.kxtx.app.mapper.ElsScoStudyRecord;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.els.api.ElsService;
import com.galmetra.android.kxtx.els.domain.ElsPlayerResult;
import com.galmetra.android.kxtx.els.presenter.ElsScoPlayerPresenter;
import com.galmetra.android.kxtx.els.repository.ElsCourseLocalDataSource;
import com.galmetra.android.kxtx.els.repository.ElsCourseStudyRecordLocalDataSource;
import com.galmetra.android.kxtx.els.repository.ElsScoStudyRecordLocalDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;
import rx.functions.Func4;

public class ElsScoPlayerModel extends BaseMVPModel {

    /**
     * Set once in the constructor; receives the success or failure callback of
     * getElsScoPlayerResult.
     */
    private ElsScoPlayerPresenter mElsScoPlayerPresenter;

    public ElsScoPlayerModel(ElsScoPlayerPresenter elsScoPlayerPresenter) {
        mElsScoPlayerPresenter = elsScoPlayerPresenter;
    }

    /**
     * 获取课程信息、课程学习记录、sco信息、sco学习记录，合并为 ElsPlayerResult 交给 presenter
     */
    public void getElsScoPlayerResult(final String courseId, final String scoId) {

        Observable<ElsCourseInfo> elsCourseInfoObservable = getCourseInfoObservable(courseId);

        Observable<ElsCourseStudyRecord> elsCourseStudyRecordObservable = getElsCourseStudyRecordObservable(courseId,
                                                                                                            scoId);

        Observable<ElsScoInfo> elsScoInfoObservable = getElsScoInfoObservable(courseId, scoId);

        Observable<ElsScoStudyRecord> elsScoStudyRecordObservable = getElsScoStudyRecordObservable(courseId, scoId);

        // zip combines the first value of each of the four sources, and any of them may be null.
        // For example, an unknown scoId gives a null SCO info but still yields a result. The
        // subscription is kept in the inherited mSubscription field.
        mSubscription = Observable.zip(elsCourseInfoObservable, elsCourseStudyRecordObservable, elsScoInfoObservable,
                elsScoStudyRecordObservable, new Func4<ElsCourseInfo, ElsCourseStudyRecord, ElsScoInfo, ElsScoStudyRecord, ElsPlayerResult>() {

                    @Override
                    public ElsPlayerResult call(ElsCourseInfo elsCourseInfo, ElsCourseStudyRecord elsCourseStudyRecord,
                                                ElsScoInfo elsScoInfo, ElsScoStudyRecord elsScoStudyRecord) {

                        ElsPlayerResult elsPlayerResult = new ElsPlayerResult();
                        elsPlayerResult.setElsCourseInfo(elsCourseInfo);
                        elsPlayerResult.setElsCourseStudyRecord(elsCourseStudyRecord);
                        elsPlayerResult.setElsScoInfo(elsScoInfo);
                        elsPlayerResult.setElsScoStudyRecord(elsScoStudyRecord);

                        return elsPlayerResult;
                    }

                }).compose(RxJavaUtil.<ElsPlayerResult>applySchedulers()).subscribe(new Observer<ElsPlayerResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable error) {
                // An error in any source or in the combiner ends the zip, so onNext is not called;
                // the Throwable is converted to AppErrorInfo before reaching the presenter.
                mElsScoPlayerPresenter.getElsPlayerResultFailed(ThrowableUtil.throwableToAppErrorInfo(error));
            }

            @Override
            public void onNext(ElsPlayerResult elsPlayerResult) {
                mElsScoPlayerPresenter.getElsPlayerResultSuccess(elsPlayerResult);
            }
        });
    }

    /**
     * 获取课程信息接口
     *
     * @param courseId 课程id
     * @return ElsCourseInfo
     */
    private Observable<ElsCourseInfo> getCourseInfoObservable(final String courseId) {
        ElsService elsService = ServiceManager.getService(ElsService.class);
        Observable<ElsCourseInfo> elsCourseInfoObservable = elsService.getCourseById(courseId);
        /*
          获取课程信息之后，将课程信息保存至本地
         */
        return elsCourseInfoObservable.flatMap(new Func1<ElsCourseInfo, Observable<ElsCourseInfo>>() {
            @Override
            public Observable<ElsCourseInfo> call(ElsCourseInfo elsCourseInfo) {
                // The null check only skips the local save. A null course info still flows
                // downstream into the zip.
                if (elsCourseInfo != null) {
                    ElsCourseLocalDataSource.saveElsCourseInfo(elsCourseInfo);
                }
                return Observable.just(elsCourseInfo);
            }
        });
    }

    /**
     * 获取sco列表接口<br/>
     *
     * @param courseId 课程id
     * @param scoId    scoId
     * @return ElsScoInfo
     */
    private Observable<ElsScoInfo> getElsScoInfoObservable(final String courseId, final String scoId) {
        ElsService elsService = ServiceManager.getService(ElsService.class);
        Observable<List<ElsScoInfo>> coursePackageListObservable = elsService.getCourseScoList(courseId);
        /*
          获取sco列表数据之后，将ElsScoList保存至本地数据库，将对应的ElsScoInfo返回
         */
        return coursePackageListObservable.flatMap(new Func1<List<ElsScoInfo>, Observable<ElsScoInfo>>() {
            @Override
            public Observable<ElsScoInfo> call(List<ElsScoInfo> elsScoInfos) {
                // The whole list is saved before the lookup, so every SCO of the course is stored
                // even when none matches. scoId must not be null because equals is called on it.
                if (elsScoInfos != null) {
                    // 保存sco课程列表
                    ElsCourseLocalDataSource.saveScoList(elsScoInfos);
                    for (int i = 0; i < elsScoInfos.size(); i++) {
                        ElsScoInfo elsScoInfo = elsScoInfos.get(i);
                        if (scoId.equals(elsScoInfo.getScoId())) {
                            return Observable.just(elsScoInfo);
                        }
                    }
                }
                // A null list or no matching scoId emits null rather than an error. For example,
                // list [A, B] with scoId C gives null, and the zip still completes.
                return Observable.just(null);
            }
        });
    }

    /**
     * 获取课程学习记录<br/>
     * 将本地学习记录同步至服务端，返回服务端对应课程的学习记录
     *
     * @param courseId 课程id
     * @param scoId    scoId
     * @return ElsCourseStudyRecord
     */
    private Observable<ElsCourseStudyRecord> getElsCourseStudyRecordObservable(final String courseId, final String
            scoId) {
        // The sync request takes a list, so the single local record is wrapped in a one-element
        // list.
        List<ElsCourseStudyRecord> elsCourseStudyRecordList = new ArrayList<>();
        ElsCourseStudyRecord elsCourseStudyRecord = ElsCourseStudyRecordLocalDataSource
                .getElsCourseStudyRecordByCourseId(courseId);
        // With no local record, a blank one for the current user is sent: zero rate, zero time and
        // no SCO records.
        if (elsCourseStudyRecord == null) {
            // 如果本地空没有该课程的学习记录，就新建一条学习记录
            elsCourseStudyRecord = new ElsCourseStudyRecord();
            elsCourseStudyRecord.setCourseId(courseId);
            elsCourseStudyRecord.setUserId(MainApplication.getUserId_2());
            elsCourseStudyRecord.setScoStudyRecordList(null);
            elsCourseStudyRecord.setStudyRate(0f);
            elsCourseStudyRecord.setStudyTime(0L);
        } else {
            // 本地存在该记录，则查出sco的学习记录并设置给ElsCourseStudyRecord
            List<ElsScoStudyRecord> scoStudyRecordList = ElsScoStudyRecordLocalDataSource
                    .getElsScoStudyRecordsByCourseId(courseId);
            elsCourseStudyRecord.setScoStudyRecordList(scoStudyRecordList);
        }

        elsCourseStudyRecordList.add(elsCourseStudyRecord);

        ElsService elsService = ServiceManager.getService(ElsService.class);

        Map<String, List<ElsCourseStudyRecord>> syncForAppServerParam = new HashMap<>();
        // The record list is sent under the key "clientRecords"; the three boolean flags are
        // passed to syncForApp unchanged.
        syncForAppServerParam.put("clientRecords", elsCourseStudyRecordList);
        Observable<List<ElsCourseStudyRecord>> elsCourseStudyRecordListObservable =
                elsService.syncForApp(syncForAppServerParam, true, false, false);

        /*
          获取ElsCourseStudyRecord之后，保存至本地并将对应的ElsCourseStudyRecord返回
         */
        return elsCourseStudyRecordListObservable.flatMap(new Func1<List<ElsCourseStudyRecord>, Observable<ElsCourseStudyRecord>>() {
            @Override
            public Observable<ElsCourseStudyRecord> call(List<ElsCourseStudyRecord> elsCourseStudyRecords) {

                // Only the first returned record whose courseId matches is saved locally and
                // emitted. A null list or no match emits null.
                if (elsCourseStudyRecords != null) {
                    for (int i = 0; i < elsCourseStudyRecords.size(); i++) {
                        ElsCourseStudyRecord elsCourseStudyRecord = elsCourseStudyRecords.get(i);
                        if (courseId.equals(elsCourseStudyRecord.getCourseId())) {
                            ElsCourseStudyRecordLocalDataSource.saveElsCourseStudyRecord(elsCourseStudyRecord);
                            return Observable.just(elsCourseStudyRecord);
                        }
                    }
                }
                return Observable.just(null);
            }


        });
    }

    /**
     * 获取sco的学习记录
     *
     * @param courseId courseId
     * @param scoId    scoId
     * @return ElsScoStudyRecord
     */
    private Observable<ElsScoStudyRecord> getElsScoStudyRecordObservable(final String courseId, final String scoId) {
        // Calls getElsCourseStudyRecordObservable again, which repeats the local read and the
        // syncForApp request separately from the copy used directly in the zip.
        return getElsCourseStudyRecordObservable(courseId, scoId).flatMap(new Func1<ElsCourseStudyRecord, Observable<ElsScoStudyRecord>>() {
            @Override
            public Observable<ElsScoStudyRecord> call(ElsCourseStudyRecord elsCourseStudyRecord) {
                ElsScoStudyRecord elsScoStudyRecord = null;
                if (elsCourseStudyRecord != null) {
                    List<ElsScoStudyRecord> scoStudyRecordList = elsCourseStudyRecord.getScoStudyRecordList();
                    if (scoStudyRecordList != null) {
                        // The whole SCO record list from the server copy is saved locally before
                        // searching it.
                        ElsScoStudyRecordLocalDataSource.saveElsScoStudyRecordList(scoStudyRecordList);
                        // The loop does not stop at a match, so the last match wins. With records
                        // [X1, X2] both for scoId X, X2 is returned.
                        for (int i = 0; i < scoStudyRecordList.size(); i++) {
                            ElsScoStudyRecord scoStudyRecord = scoStudyRecordList.get(i);
                            if (scoId.equals(scoStudyRecord.getScoId())) {
                                elsScoStudyRecord = scoStudyRecord;
                            }
                        }
                    }
                }
                // If the server copy has no record for this scoId, the locally stored record is
                // used, and the result may still be null.
                if (elsScoStudyRecord == null) {
                    elsScoStudyRecord = ElsScoStudyRecordLocalDataSource.getElsScoStudyRecordById(scoId);
                }

                return Observable.just(elsScoStudyRecord);
            }
        });
    }

    /**
     * Only delegates to the base model's detach.
     */
    @Override
    protected void detachModel() {
        super.detachModel();
    }
}
