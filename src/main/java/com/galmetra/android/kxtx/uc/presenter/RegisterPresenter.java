/*
 * Registers a new account with two calls: one sends a security code, the other submits the
 * registration with an industry code. Unlike the other flows here it shows no progress, and the
 * callbacks only pass errors or success to the view.
 */
package com.galmetra.android.kxtx.uc.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.uc.model.RegisterModel;
import com.galmetra.android.kxtx.uc.view.RegisterView;

/**
 * Register
 *
 */
public class RegisterPresenter extends BaseMVPPresenter<RegisterView, RegisterModel> {

    public RegisterPresenter(RegisterView loginView) {
        attachView(loginView);
    }

    @Override
    protected RegisterModel initModel() {
        return new RegisterModel(this);
    }

    /**
     * P层调用，发送短信
     */
    public void sendSeccodeMessage(String phoneNum) {
        mModel.getSecuritycode(phoneNum);
    }

    /**
     * 发送短信成功的回调
     */
    public void sendSeccodeMessageSuccess() {

    }

    /**
     * 发送短信失败的回调
     */
    public void sendSeccodeMessageFailed(AppErrorInfo mErrorInfo) {
        mView.showErrorMessage(mErrorInfo);
    }

    /**
     * 注册操作
     */
    public void userRegister(String loginName, String code, String passWord, String industryCode) {
        // All four values go to the model unchanged and nothing is returned here. The view learns
        // the outcome only through the callbacks below.
        mModel.userRegister(loginName, code, passWord, industryCode);
    }

    /**
     * 注册成功
     */
    public void userRegisterSuccess() {
        mView.onRegisterSuccess();
    }


    /**
     * 注册失败
     */
    public void userRegisterFailed(AppErrorInfo mErrorInfo) {
        mView.showErrorMessage(mErrorInfo);
    }

}
