/*
 * Model half of the discovery main page's MVP trio: it keeps the presenter that created it, adds
 * no data operations, and its detachModel only hands off to the base class.
 */
package com.galmetra.android.kxtx.dis.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.dis.presenter.DiscoverActivityMainPresenter;

/**
 * <p>模型：发现，主页</p>
 *
 */
public class DiscoverActivityMainModel extends BaseMVPModel {

    private DiscoverActivityMainPresenter mDiscoverActivityMainPresenter;

    public DiscoverActivityMainModel(DiscoverActivityMainPresenter discoverActivityMainPresenter){
        this.mDiscoverActivityMainPresenter = discoverActivityMainPresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }


}
