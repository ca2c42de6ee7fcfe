/*
 * MVP model for the address-edit screen; it stores its presenter and adds no behaviour of its own.
 */
package com.galmetra.android.kxtx.me.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.me.presenter.MeEditAdrPresenter;

public class MeEditAdrModel extends BaseMVPModel {

    private MeEditAdrPresenter mMeEditAdrPresenter;

    public MeEditAdrModel(MeEditAdrPresenter meEditAdrPresenter) {
        mMeEditAdrPresenter = meEditAdrPresenter;
    }

    /**
     * Only delegates, so detaching behaves as in BaseMVPModel.
     */
    @Override
    protected void detachModel() {
        super.detachModel();
    }


}
