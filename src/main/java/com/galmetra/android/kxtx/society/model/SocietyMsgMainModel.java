/*
 * Issues the request that clears all community messages for an enterprise code and reports the
 * outcome to the presenter passed to the constructor.
 */
package com.galmetra.android.kxtx.society.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.society.api.SocietyService;
import com.galmetra.android.kxtx.society.presenter.SocietyMsgMainPresenter;

import rx.Observable;
import rx.Observer;

/**
 * Description: 社区消息主页model
 *
 */
public class SocietyMsgMainModel extends BaseMVPModel {
    private SocietyMsgMainPresenter mSocietyMsgMainPresenter;

    public SocietyMsgMainModel(SocietyMsgMainPresenter societyMsgMainPresenter) {
        this.mSocietyMsgMainPresenter = societyMsgMainPresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }

    public void deleteAllMsg(String corpCode) {
        SocietyService societyService = ServiceManager.getService(SocietyService.class);
        // A request is sent on each call, and its subscription goes into the inherited
        // mSubscription, replacing any earlier reference, so only the most recent request is held
        // there.
        Observable<ResponseModel<Void>> observable = societyService.deleteMessage(corpCode);
        mSubscription =
                observable
                        .compose(RxJavaUtil.applySchedulersAndHandleError())
                        .subscribe(new Observer<Void>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Any error from the composed stream arrives here converted to
                                // AppErrorInfo. On success the presenter is notified without data,
                                // so clearing the displayed messages is its job.
                                AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                                mSocietyMsgMainPresenter.deleteAllMsgFailed(errorInfo);
                            }

                            @Override
                            public void onNext(Void aVoid) {
                                mSocietyMsgMainPresenter.deleteAllMsgSuccess();
                            }
                        });
    }
}
