/*
 * Drives the user's study screen. It reads the related enterprises synchronously from
 * UserCenterUtil, pages through the user's public course records, and deletes a course record,
 * passing each outcome to ElsMyStudyPresenter. The page load is kept in the base mSubscription and
 * deletion in mDeleteCourseSubscription. detachModel cancels a pending delete after calling the
 * base detach.
 */
package com.galmetra.android.kxtx.els.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.els.api.ElsService;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.els.presenter.ElsMyStudyPresenter;
import com.galmetra.android.kxtx.uc.util.UserCenterUtil;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class ElsMyStudyModel extends BaseMVPModel {

    private ElsMyStudyPresenter mElsMyStudyPresenter;
    /**
     * Holds only the most recent delete; starting another replaces the reference, so detachModel
     * cancels just that one.
     */
    private Subscription mDeleteCourseSubscription;

    public ElsMyStudyModel(ElsMyStudyPresenter elsMyStudyPresenter) {
        this.mElsMyStudyPresenter = elsMyStudyPresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
        if (mDeleteCourseSubscription != null && !mDeleteCourseSubscription.isUnsubscribed()) {
            mDeleteCourseSubscription.unsubscribe();
        }
    }

    /**
     * Runs synchronously with no null or empty check, so the presenter receives whatever list
     * UserCenterUtil returns.
     */
    public void loadEnterpriseList() {
        List<MsEnterpriseSetting> enterpriseList = UserCenterUtil.getRelEnterpriseList();
        mElsMyStudyPresenter.loadEnterpriseListSuccess(enterpriseList);
    }

    /**
     * pageNo is final because the anonymous Observer reads it. The flag pageNo > 1 tells the
     * presenter whether this page extends the list: page 1 gives false (a fresh load), page 2
     * gives true (load more). A pageNo of 0 or less is also treated as a fresh load.
     */
    public void loadPublicCourseRecord(final int pageNo, int pageSize) {
        final ElsService service = ServiceManager.getService(ElsService.class);
        final Observable<ResponseModel<List<CourseInfo>>> observable = service.loadMyPublicCourseRecord(
                pageNo,
                pageSize);
        // Each page load overwrites mSubscription, so only the latest page request stays
        // referenced.
        mSubscription = observable.compose(RxJavaUtil.<List<CourseInfo>>applySchedulersAndHandleError())
                .subscribe(new Observer<List<CourseInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                        // Failures carry the same flag, so the presenter can tell a failed first
                        // load from a failed load-more.
                        mElsMyStudyPresenter.loadPublicCourseRecordFailed(errorInfo, pageNo > 1);
                    }

                    @Override
                    public void onNext(List<CourseInfo> courseInfoList) {
                        mElsMyStudyPresenter.loadPublicCourseRecordSuccess(courseInfoList, pageNo > 1);
                    }
                });
    }

    /**
     * Success reports no course id, so the presenter must remember which record it asked to
     * remove.
     */
    public void deleteCourse(String courseId, String rel) {
        final ElsService service = ServiceManager.getService(ElsService.class);
        final Observable<ResponseModel<Void>> observable = service.deleteCourseRecord(courseId, rel);
        mDeleteCourseSubscription = observable.compose(RxJavaUtil.<Void>applySchedulersAndHandleError())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                        mElsMyStudyPresenter.deleteCourseFailed(appErrorInfo);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        mElsMyStudyPresenter.deleteCourseSuccess();
                    }
                });
    }
}
