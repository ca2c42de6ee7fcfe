/*
 * Model for editing the user's name. It sends the new value through UcService.updateUserNickName
 * and waits for the result. On success it writes the value into the in-memory user and the locally
 * saved copy, then tells the presenter. Any failure is converted to AppErrorInfo and reported
 * through updateUserNameFailed.
 */
package com.galmetra.android.kxtx.me.model;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.me.presenter.MeEditNamePresenter;
import com.galmetra.android.kxtx.uc.api.UcService;
import com.galmetra.android.kxtx.uc.repository.LoginLocalDataSource;

import rx.Observable;
import rx.Observer;

public class MeEditNameModel extends BaseMVPModel {

    private MeEditNamePresenter mMeEditNamePresenter;

    public MeEditNameModel(MeEditNamePresenter meEditNamePresenter) {
        mMeEditNamePresenter = meEditNamePresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }

    /**
     * nickName is final so the observer can store locally the same value it sent. The value goes
     * to the server as given, with no trimming or empty check here.
     */
    public void updateUserName(final String nickName) {

        UcService ucService = ServiceManager.getService(UcService.class);
        Observable<ResponseModel<Void>> observable = ucService.updateUserNickName(nickName);
        // The subscription is kept in the inherited mSubscription field; a second call overwrites
        // the reference held from the first.
        mSubscription = observable.compose(RxJavaUtil.applySchedulersAndHandleError()).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                mMeEditNamePresenter.updateUserNameFailed(appErrorInfo);
            }

            @Override
            public void onNext(Void s) {
                // If no user is cached, the local update is skipped but success is still reported
                // to the presenter.
                UserInfo userInfo = MainApplication.getUserInfo();
                if(userInfo != null){
                    userInfo.setNickName(nickName);
                    MainApplication.setUserInfo(userInfo);
                    LoginLocalDataSource.saveUserInfo(userInfo);
                }
                mMeEditNamePresenter.updateUserNameSuccess();
            }
        });
    }

}
