/*
 * Deletes a saved work by id for the "my works" screen and reports the result back to
 * MyHarvestPresenter. The request runs through the shared RxJava scheduler and error handling.
 */
package com.galmetra.android.kxtx.harvest.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.harvest.api.HarvestService;
import com.galmetra.android.kxtx.harvest.presenter.MyHarvestPresenter;

import rx.Observable;
import rx.Observer;

public class MyHarvestModel extends BaseMVPModel {

    private MyHarvestPresenter mMyHarvestPresenter;

    public MyHarvestModel(MyHarvestPresenter myHarvestPresenter) {
        this.mMyHarvestPresenter = myHarvestPresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }

    /**
     * The subscription goes into the inherited mSubscription field rather than a field of this
     * class. Success is signalled from onNext, whose Void argument carries nothing, and
     * onCompleted does nothing.
     */
    public void deleteUserMake(String makeId) {
        HarvestService service = ServiceManager.getService(HarvestService.class);
        Observable<ResponseModel<Void>> observable = service.deleteUserMakeById(makeId);
        mSubscription = observable.compose(RxJavaUtil.<Void>applySchedulersAndHandleError())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request or response error is converted to AppErrorInfo before it
                        // goes to the presenter.
                        AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                        mMyHarvestPresenter.deleteUserMakeFailed(appErrorInfo);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        mMyHarvestPresenter.deleteUserMakeSuccess();
                    }
                });
    }
}
