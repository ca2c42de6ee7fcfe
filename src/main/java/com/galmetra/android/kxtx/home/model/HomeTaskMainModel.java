/*
 * Holds the task main presenter; it adds no requests, and its detachModel only calls the base
 * version.
 */
package com.galmetra.android.kxtx.home.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.home.presenter.HomeTaskMainPresenter;

public class HomeTaskMainModel extends BaseMVPModel {

    private HomeTaskMainPresenter mHomeTaskMainPresenter;

    public HomeTaskMainModel(HomeTaskMainPresenter homeTaskMainPresenter) {

        mHomeTaskMainPresenter = homeTaskMainPresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }
}
