/*
 * Holds the web-view notice presenter and adds no requests or behaviour of its own beyond
 * BaseMVPModel.
 */
package com.galmetra.android.kxtx.home.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.home.presenter.HomeNoticeWebViewPresenter;

public class HomeNoticeModel extends BaseMVPModel {

    private HomeNoticeWebViewPresenter mHomeNoticeWebViewPresenter;

    public HomeNoticeModel(HomeNoticeWebViewPresenter homeNoticeWebViewPresenter) {
        mHomeNoticeWebViewPresenter = homeNoticeWebViewPresenter;
    }

}
