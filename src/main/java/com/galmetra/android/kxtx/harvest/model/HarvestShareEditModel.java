/*
 * Sends one share request through HarvestService.saveUserShare and reports the outcome to
 * HarvestShareEditPresenter. The subscription is kept in mSubscription, a field inherited from
 * BaseMVPModel rather than declared here.
 */
package com.galmetra.android.kxtx.harvest.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.harvest.api.HarvestService;
import com.galmetra.android.kxtx.harvest.presenter.HarvestShareEditPresenter;

import rx.Observable;
import rx.Observer;

public class HarvestShareEditModel extends BaseMVPModel {

    private HarvestShareEditPresenter mHarvestShareEditPresenter;

    public HarvestShareEditModel(HarvestShareEditPresenter harvestShareEditPresenter) {
        this.mHarvestShareEditPresenter = harvestShareEditPresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }

    /**
     * 分享果忆
     */
    public void shareUserMake(String content, String shareId, String societyCode, String fruitType,
                              final String societyName, String columnId) {
        HarvestService service = ServiceManager.getService(HarvestService.class);
        // societyName is not part of the request; only content, shareId, societyCode, fruitType
        // and columnId are sent.
        Observable<ResponseModel<String>> observable = service.saveUserShare(content, shareId,
                societyCode, fruitType, columnId);
        // Each call replaces mSubscription, so it refers only to the latest share request.
        mSubscription = observable.compose(RxJavaUtil.applySchedulersAndHandleError()).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(throwable);
                // Failures are converted to AppErrorInfo before they reach the presenter.
                mHarvestShareEditPresenter.shareUserMakeFailed(errorInfo);
            }

            @Override
            public void onNext(String result) {
                // The server's result string is ignored; the presenter gets societyName instead,
                // which is why that argument is final.
                mHarvestShareEditPresenter.shareUserMakeSuccess(societyName);
            }
        });
    }
}
