/*
 * Model for an enterprise's exam list. loadExamList requests one page from EmsService, lets
 * RxJavaUtil apply the schedulers and turn the ResponseModel into the ExamInfo list, and then
 * reports either the list or an AppErrorInfo to the presenter. The returned subscription is not
 * stored, so detachModel has nothing of this request to cancel.
 */
package com.galmetra.android.kxtx.home.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.ems.api.EmsService;
import com.galmetra.android.kxtx.ems.domain.ExamInfo;
import com.galmetra.android.kxtx.home.presenter.HomeEnterPriseExamPresenter;

import java.util.List;

import rx.Observable;
import rx.Observer;

public class HomeEnterpriseExamModel extends BaseMVPModel {

    //操作层
   private HomeEnterPriseExamPresenter mHomeEnterPriseExamPresenter;

    public HomeEnterpriseExamModel(HomeEnterPriseExamPresenter homeEnterPriseExamPresenter) {
        mHomeEnterPriseExamPresenter = homeEnterPriseExamPresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }

    public void loadExamList(final int pageIndex , final int pageSize, String corpCode, final boolean isNeedFooter) {
        EmsService emsService = ServiceManager.getService(EmsService.class);
        Observable<ResponseModel<List<ExamInfo>>> responseModelObservable = emsService.loadExam(pageIndex , pageSize , corpCode);

        // The explicit type argument pins the transformer's output to List<ExamInfo>, which
        // matches the observer below.
        responseModelObservable.compose(RxJavaUtil.<List<ExamInfo>>applySchedulersAndHandleError())
        .subscribe(new Observer<List<ExamInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(throwable);
                // isNeedFooter is passed back untouched, and pageIndex == 1 marks a first-page
                // result. Both flags are sent on the error path and the success path alike.
                mHomeEnterPriseExamPresenter.loadExamFailed(errorInfo , isNeedFooter , pageIndex == 1);
            }

            @Override
            public void onNext(List<ExamInfo> examInfoList) {
                mHomeEnterPriseExamPresenter.loadExamSuccess(examInfoList , isNeedFooter , pageIndex == 1);
            }
        });

    }
}
