/*
 * Runs the forgot-password flow in two steps: request an SMS code, then submit a new password.
 * Each request method shows progress and calls the model. The model reports back through the
 * success and failure callbacks, and each of these hides progress before updating the view.
 */
package com.galmetra.android.kxtx.uc.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.uc.model.ForgetPasswordModel;
import com.galmetra.android.kxtx.uc.view.ForgetPasswordView;

/**
 * 忘记密码Presenter
 *
 */
public class ForgetPasswordPresenter extends BaseMVPPresenter<ForgetPasswordView, ForgetPasswordModel> {


    public ForgetPasswordPresenter(ForgetPasswordView loginView) {
        attachView(loginView);
    }

    @Override
    protected ForgetPasswordModel initModel() {
        return new ForgetPasswordModel(this);
    }

    /**
     * P层调用，发送短信
     */
    public void sendGettingCodeMessage(String phoneNum,boolean resentSms) {
        // resentSms goes to the model unchanged. The first send and a resend have separate success
        // callbacks below.
        mView.showProgress();
        mModel.sendGettingCodeMessage(phoneNum,resentSms);
    }

    /**
     * 发送短信成功的回调
     */
    public void sendGettingCodeMessageSuccess() {
        mView.hideProgress();
        // The first successful send moves the view to step two before starting the countdown,
        // while a resend only restarts the countdown.
        mView.skipToStepTwo();
        mView.startTimer();
    }

    /**
     * 发送短信失败的回调
     */
    public void sendGettingCodeMessageFailed(AppErrorInfo mErrorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(mErrorInfo);
    }

    /**
     * 重新发送短信成功的回调
     */
    public void resentGettingCodeMessageSuccess() {
        mView.hideProgress();
        mView.startTimer();
    }

    /**
     * P层调用，传递新的密码
     */
    public void setNewPassword(String loginName,String code,String newPassword) {
        mView.showProgress();
        mModel.setNewPassword(loginName,code,newPassword);
    }

    /**
     * 设置新密码成功
     */
    public void setNewPasswordSuccess() {
        mView.hideProgress();
        mView.onResetPwSuccess();
    }

    /**
     * 设置新密码失败的回调
     */
    public void setNewPasswordFailed(AppErrorInfo mErrorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(mErrorInfo);
    }

}
