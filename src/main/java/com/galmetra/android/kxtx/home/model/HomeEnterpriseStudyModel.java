/*
 * Loads one page of the company's course list and reports it to the study presenter.
 * loadCompanyCourseList asks ElsService for the page and unwraps the response with the shared
 * RxJava transformer. It then calls the presenter's success or failure method, each with a flag
 * telling whether the page was the first.
 */
package com.galmetra.android.kxtx.home.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.els.api.ElsService;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.home.presenter.HomeEnterPriseStudyPresenter;

import java.util.List;

import rx.Observable;
import rx.Observer;

public class HomeEnterpriseStudyModel extends BaseMVPModel {

    private HomeEnterPriseStudyPresenter mHomeEnterPriseStudyPresenter;

    public HomeEnterpriseStudyModel(HomeEnterPriseStudyPresenter homeEnterPriseStudyPresenter) {

        mHomeEnterPriseStudyPresenter = homeEnterPriseStudyPresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }

    /**
     * Nothing is returned; the result arrives later through the presenter. The first-page flag is
     * pageNo == 1, so pageNo 1 gives true and any other value gives false.
     */
    public void loadCompanyCourseList(int pageNo, int pageSize, String corpCode) {
        ElsService elsService = ServiceManager.getService(ElsService.class);
        Observable<ResponseModel<List<CourseInfo>>> courseListObservable = elsService.loadCompanyCourseList(pageNo, pageSize,
                corpCode);
        courseListObservable.compose(RxJavaUtil.<List<CourseInfo>>applySchedulersAndHandleError())
                .subscribe(new Observer<List<CourseInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(throwable);
                        // Errors are converted to AppErrorInfo and keep the first-page flag, so
                        // the presenter knows whether the first page or a later one failed.
                        mHomeEnterPriseStudyPresenter.loadCompanyCourseFailed(appErrorInfo, pageNo == 1);
                    }

                    @Override
                    public void onNext(List<CourseInfo> courseInfoList) {
                        mHomeEnterPriseStudyPresenter.loadCompanyCourseSuccess(courseInfoList, pageNo == 1);
                    }
                });
    }

}
