/*
 * MVP model for the address-detail screen; it keeps its presenter but adds no behaviour of its
 * own.
 */
package com.galmetra.android.kxtx.me.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.me.presenter.MeAdressDetailPresenter;

public class MeAdressDetailModel extends BaseMVPModel {
    private MeAdressDetailPresenter mMeAdressDetailPresenter;

    public MeAdressDetailModel(MeAdressDetailPresenter meAdressDetailPresenter) {
        mMeAdressDetailPresenter = meAdressDetailPresenter;
    }

    /**
     * Only delegates, so detaching works exactly as in BaseMVPModel.
     */
    @Override
    protected void detachModel() {
        super.detachModel();
    }


}
