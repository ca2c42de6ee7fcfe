/*
 * Handles sign-up with two requests: getSecuritycode asks for an SMS code with type REGISTER, and
 * userRegister sends the number, code, password and industry code to registerNewUser. Both unwrap
 * the response with applySchedulersAndHandleError and report to RegisterPresenter, mapping errors
 * to AppErrorInfo through ThrowableUtil. The code request is kept in the inherited mSubscription
 * and the registration in mRegisterSubscription, which detachModel cancels.
 */
package com.galmetra.android.kxtx.uc.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.uc.api.UcService;
import com.galmetra.android.kxtx.uc.presenter.RegisterPresenter;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class RegisterModel extends BaseMVPModel {

    private RegisterPresenter mRegisterPresenter;
    /** 用户注册 */
    private Subscription mRegisterSubscription;

    public RegisterModel(RegisterPresenter presenter) {
        mRegisterPresenter = presenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
        // Only mRegisterSubscription is cancelled here. The null check covers a detach before
        // userRegister has run, and isUnsubscribed skips a request that has already finished.
        if (mRegisterSubscription != null && !mRegisterSubscription.isUnsubscribed()) {
            mRegisterSubscription.unsubscribe();
        }
    }

    /**
     * 发送获取验证码消息
     *
     * @param phoneNum 手机号
     */
    public void getSecuritycode(String phoneNum) {
        UcService ucService = ServiceManager.getService(UcService.class);
        Observable<ResponseModel<String>> securitycodeObservable = ucService.getValidateCode(phoneNum, "REGISTER");
        mSubscription = securitycodeObservable.compose(RxJavaUtil.<String>applySchedulersAndHandleError()).subscribe(new Observer<String>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                mRegisterPresenter.sendSeccodeMessageFailed(errorInfo);
            }

            @Override
            public void onNext(String result) {
                // The String result is ignored; any emitted value counts as a sent code.
                mRegisterPresenter.sendSeccodeMessageSuccess();
            }
        });
    }

    /**
     * 用户注册
     *
     * @param phoneNum     手机号
     * @param securityCode 安全码
     * @param password     密码
     * @param industryCode  行业码
     */
    public void userRegister(String phoneNum, String securityCode, String password, String industryCode) {
        UcService Ucservice = ServiceManager.getService(UcService.class);
        Observable<ResponseModel<String>> registerObservable = Ucservice.registerNewUser(phoneNum, securityCode, password, industryCode);
        // Kept apart from mSubscription, so asking for a new code does not overwrite the reference
        // to a running registration.
        mRegisterSubscription = registerObservable.compose(RxJavaUtil.<String>applySchedulersAndHandleError()).subscribe(new Observer<String>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                mRegisterPresenter.userRegisterFailed(errorInfo);
            }

            @Override
            public void onNext(String sessionId) {
                // The emitted String, named sessionId here, is not handed on, because
                // userRegisterSuccess takes no arguments, so the server's registration payload
                // stops in this class.
                mRegisterPresenter.userRegisterSuccess();
            }
        });
    }
}
