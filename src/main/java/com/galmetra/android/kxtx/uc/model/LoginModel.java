/*
 * Logs a user in through SessionUtil.getSessionId and reports the result to LoginPresenter.
 * loginSuccess fires when a session id arrives, and loginFailed receives an AppErrorInfo built by
 * ThrowableUtil on any error. The id value itself is not passed on.
 */
package com.galmetra.android.kxtx.uc.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.core.engine.util.SessionUtil;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.uc.presenter.LoginPresenter;

import rx.Observable;
import rx.Observer;

public class LoginModel extends BaseMVPModel {

    private LoginPresenter mLoginPresenter;

    public LoginModel(LoginPresenter presenter) {
        mLoginPresenter = presenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }

    /**
     * 登录
     *
     * @param loginName 用户名
     * @param passWord  密码
     */
    public void login(String loginName, String passWord) {
        Observable<String> observable = SessionUtil.getSessionId(loginName, passWord);
        // Only applySchedulers is applied, because getSessionId already emits a plain String
        // rather than a ResponseModel, so there is nothing to unwrap.
        observable.compose(RxJavaUtil.<String>applySchedulers()).subscribe(new Observer<String>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                mLoginPresenter.loginFailed(errorInfo);
            }

            @Override
            public void onNext(String sessionId) {
                mLoginPresenter.loginSuccess();
            }
        });
    }
}
