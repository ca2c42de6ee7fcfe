/*
 * Handles login for the login view. login shows progress and asks LoginModel to sign in, and the
 * model calls loginSuccess or loginFailed, both of which hide progress before the view acts.
 */
package com.galmetra.android.kxtx.uc.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.uc.model.LoginModel;
import com.galmetra.android.kxtx.uc.view.LoginView;

/**
 * 登录页面逻辑
 *
 */
public class LoginPresenter extends BaseMVPPresenter<LoginView, LoginModel> {

    public LoginPresenter(LoginView loginView) {
        attachView(loginView);
    }

    @Override
    protected LoginModel initModel() {
        return new LoginModel(this);
    }

    /**
     * P层调用，登录
     */
    public void login(String loginName, String passWord) {
        mView.showProgress();
        mModel.login(loginName, passWord);
    }

    public void loginSuccess() {
        mView.hideProgress();
        // No data is passed, so the view alone decides what follows a successful login.
        mView.onLoginSuccess();
    }

    public void loginFailed(AppErrorInfo mAppErrorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(mAppErrorInfo);
    }
}
