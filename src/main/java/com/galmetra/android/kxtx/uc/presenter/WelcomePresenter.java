/*
 * Connects the welcome screen to its model. loadData and loginAndLoadData start the model's work,
 * and loadDataSuccess and loadDataFailure are the callbacks that either move on or show the error
 * and return to login.
 */
package com.galmetra.android.kxtx.uc.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.uc.model.WelcomeModel;
import com.galmetra.android.kxtx.uc.view.WelcomeView;

/**
 * 欢迎页面presenter
 *
 */
public class WelcomePresenter extends BaseMVPPresenter<WelcomeView, WelcomeModel> {
    public WelcomePresenter(WelcomeView welcomeView) {
        attachView(welcomeView);
    }

    @Override
    protected WelcomeModel initModel() {
        return new WelcomeModel(this);
    }

    /**
     * Both entry points call registerVhallUser straight after the model's data call, in the same
     * order.
     */
    public void loadData(String passWord) {
        mModel.getNecessaryData(passWord);
        mModel.registerVhallUser();
    }

    public void loginAndLoadData(String loginName, String passWord) {
        mModel.loginAndLoadData(loginName, passWord);
        mModel.registerVhallUser();
    }

    public void loadDataSuccess() {
        mView.navigationToNextPage();
    }

    public void loadDataFailure(AppErrorInfo appErrorInfo) {
        // The error is shown before navigating, so the message appears as the screen changes to
        // login.
        mView.showErrorMessage(appErrorInfo);
        mView.navigationToLoginActivity();
    }
}
