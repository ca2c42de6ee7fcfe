/*
 * Binds the user to an enterprise by invite code, either directly or after logging in first. Each
 * action shows progress and calls the model, whose matching success or failed callback hides
 * progress and then updates the view.
 */
package com.galmetra.android.kxtx.uc.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.uc.model.InviteModel;
import com.galmetra.android.kxtx.uc.view.InviteView;

/**
 * 邀请码写入信息Presenter
 *
 */
public class InvitePresenter extends BaseMVPPresenter<InviteView, InviteModel> {

    public InvitePresenter(InviteView loginView) {
        attachView(loginView);
    }

    @Override
    protected InviteModel initModel() {
        return new InviteModel(this);
    }

    /**
     * P层调用，根据邀请码绑定企业
     */
    public void bindEnterpriseByCode(String code) {
        mView.showProgress();
        mModel.bindEnterpriseByCode(code);
    }

    /**
     * 绑定成功之后的步骤
     */
    public void bindEnterpriseByCodeSuccess(boolean isNewTrade) {
        // isNewTrade is passed to the view unchanged, after the success tip is shown.
        mView.hideProgress();
        mView.showBindSuccessTip();
        mView.returnAndUpdate(isNewTrade);
    }


    /**
     * 绑定失败
     */
    public void bindEnterpriseByCodeFailed(AppErrorInfo mErrorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(mErrorInfo);
    }

    /**
     * P层调用，登录绑定企业
     */
    public void loginAndBind(String loginName, String passWord, String code) {
        mView.showProgress();
        mModel.loginAndBind(loginName, passWord, code);
    }

    public void loginAndBindSuccess() {
        mView.hideProgress();
        // The login path always navigates with false, unlike the direct bind path, which forwards
        // its isNewTrade argument.
        mView.navigateToWelcomeActivity(false);
    }

    public void loginAndBindFailed(AppErrorInfo mAppErrorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(mAppErrorInfo);
    }
}
