/*
 * Drives the password-reset flow with two requests: one sends an SMS code with type
 * FORGET_PASSWORD, the other submits the phone number, code and new password. Both unwrap
 * ResponseModel through RxJavaUtil.applySchedulersAndHandleError and report to
 * ForgetPasswordPresenter, turning any Throwable into AppErrorInfo with ThrowableUtil. The code
 * request is kept in the inherited mSubscription and the reset request in its own field, which
 * detachModel cancels.
 */
package com.galmetra.android.kxtx.uc.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.uc.api.UcService;
import com.galmetra.android.kxtx.uc.presenter.ForgetPasswordPresenter;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class ForgetPasswordModel extends BaseMVPModel {

    private ForgetPasswordPresenter mForgetPasswordPresenter;
    /** 设置新的密码 */
    private Subscription mSetNewPwSubscription;

    public ForgetPasswordModel(ForgetPasswordPresenter presenter) {
        mForgetPasswordPresenter = presenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
        // Cancels only the reset request held in this class, and only while it is still running,
        // so its observer cannot call the presenter after detach. The null check covers a detach
        // that happens before setNewPassword was ever called.
        if (mSetNewPwSubscription != null && !mSetNewPwSubscription.isUnsubscribed()) {
            mSetNewPwSubscription.unsubscribe();
        }
    }

    /**
     * 发送获取验证码消息
     *
     * @param phoneNum 手机号
     * @param isResent 是否是重新获取
     */
    public void sendGettingCodeMessage(String phoneNum, final boolean isResent) {
        UcService ucService = ServiceManager.getService(UcService.class);
        Observable<ResponseModel<String>> gettingCodeObservable = ucService.getValidateCode(phoneNum, "FORGET_PASSWORD");
        mSubscription = gettingCodeObservable.compose(RxJavaUtil.<String>applySchedulersAndHandleError()).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                mForgetPasswordPresenter.sendGettingCodeMessageFailed(errorInfo);
            }

            @Override
            public void onNext(String result) {
                // isResent only picks which presenter callback fires, since both cases send the
                // same request. A first send reports sendGettingCodeMessageSuccess and a resend
                // reports resentGettingCodeMessageSuccess.
                if (!isResent) {
                    mForgetPasswordPresenter.sendGettingCodeMessageSuccess();
                } else {
                    mForgetPasswordPresenter.resentGettingCodeMessageSuccess();
                }
            }
        });
    }

    /**
     * 设置新的密码
     *
     * @param phoneNum    手机号
     * @param seccode     验证码
     * @param newPassword 新密码
     */
    public void setNewPassword(String phoneNum, String seccode, String newPassword) {
        UcService Ucservice = ServiceManager.getService(UcService.class);
        Observable<ResponseModel<String>> setNewPasswordObservable = Ucservice.forgetPassword(phoneNum, seccode, newPassword);
        // Kept in its own field rather than mSubscription, so starting a reset does not overwrite
        // the reference to a pending code request.
        mSetNewPwSubscription = setNewPasswordObservable.compose(RxJavaUtil.<String>applySchedulersAndHandleError()).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                mForgetPasswordPresenter.setNewPasswordFailed(errorInfo);
            }

            @Override
            public void onNext(String result) {
                // The String payload is ignored; any emitted value counts as a successful reset.
                mForgetPasswordPresenter.setNewPasswordSuccess();
            }
        });
    }
}
