/*
 * Holds the presenter for the farm-circle message screen but issues no requests of its own;
 * detachModel only defers to BaseMVPModel.
 */
package com.galmetra.android.kxtx.society.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.society.presenter.SocietyMsgCirclePresenter;

/**
 * Description: 农事圈消息model层
 *
 */
public class SocietyMsgCircleModel extends BaseMVPModel {
    private SocietyMsgCirclePresenter mSocietyMsgCirclePresenter;

    public SocietyMsgCircleModel(SocietyMsgCirclePresenter societyMsgCirclePresenter) {
        this.mSocietyMsgCirclePresenter = societyMsgCirclePresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }
}
