/*
 * Connects the about-us view to a new AboutUsModel. The constructor attaches the view, and
 * initModel builds the model with this presenter as its callback target.
 */
package com.galmetra.android.kxtx.uc.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.uc.model.AboutUsModel;
import com.galmetra.android.kxtx.uc.view.AboutUsView;

/**
 * 关于我们Presenter
 *
 */
public class AboutUsPresenter extends BaseMVPPresenter<AboutUsView, AboutUsModel> {

    public AboutUsPresenter(AboutUsView loginView) {
        attachView(loginView);
    }

    @Override
    protected AboutUsModel initModel() {
        return new AboutUsModel(this);
    }


}
