/*
 * Drives mobile binding: it sends a security code, checks whether a mobile number is already
 * registered, and links an existing user to a union id. Each request has its own fixed slot in
 * mSubscription, and results reach the view through BaseObserver subclasses built with mView.
 */
package com.galmetra.android.kxtx.uc.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.base.BaseObserver;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.uc.model.BindMobileModel;
import com.galmetra.android.kxtx.uc.view.BindMobileView;

import rx.Observable;

/**
 * Reg绑定手机号
 *
 */
public class BindMobilePresenter extends BaseMVPPresenter<BindMobileView, BindMobileModel> {

    public BindMobilePresenter(BindMobileView loginView) {
        attachView(loginView);
    }

    @Override
    protected BindMobileModel initModel() {
        return new BindMobileModel(this);
    }

    /**
     * P层调用，发送短信
     */
    public void sendSeccodeMessage(String phoneNum) {
        // The send result is not passed to the view, because onNext ignores the returned message.
        Observable<ResponseModel<String>> observable = mModel.getSecuritycode(phoneNum);
        mSubscription[0] = observable.compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String msg) {

                    }
                });
    }

    public void checkHasRegister(String mobile, String identifyCode) {
        Observable<ResponseModel<Boolean>> observable = mModel.
                checkHasRegister(mobile, identifyCode);
        // Slot 1 is reused by every check, so a new check overwrites the stored reference to the
        // previous one.
        mSubscription[1] = observable.compose(RxJavaUtil.applySchedulersAndHandleError()).
                subscribe(new BaseObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean result) {
                        mView.hasRegister(result);
                    }
                });
    }

    public void relatedExistUser(String mobile, String unionId){
        Observable<ResponseModel<String>> observable = mModel.
                relatedExistUser(mobile, unionId);
        // On success the returned session id is handed to the view, which goes on to the welcome
        // page with it.
        mSubscription[2] = observable.compose(RxJavaUtil.applySchedulersAndHandleError()).
                subscribe(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String eln_session_id) {
                        mView.goToWelcomePage(eln_session_id);
                    }
                });
    }



}
