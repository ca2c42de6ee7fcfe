/*
 * Holds the MeMyCollectionPresenter given at construction and otherwise only the detach behaviour
 * of BaseMVPModel; it makes no requests.
 */
package com.galmetra.android.kxtx.me.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.me.presenter.MeMyCollectionPresenter;

/**
 * <p>Title:我的收藏model </P>
 */
public class MeMyCollectionModel extends BaseMVPModel {

    private MeMyCollectionPresenter mMeMyCollectionPresenter;

    public MeMyCollectionModel(MeMyCollectionPresenter meMyCollectionPresenter) {
        mMeMyCollectionPresenter = meMyCollectionPresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }
}
