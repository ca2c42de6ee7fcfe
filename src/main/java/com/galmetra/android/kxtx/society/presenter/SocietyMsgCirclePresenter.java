/*
 * Connects a message-circle view to a new SocietyMsgCircleModel and declares no request or
 * callback methods beyond construction and model creation.
 */
package com.galmetra.android.kxtx.society.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.society.model.SocietyMsgCircleModel;
import com.galmetra.android.kxtx.society.view.SocietyMsgCircleView;

public class SocietyMsgCirclePresenter extends BaseMVPPresenter<SocietyMsgCircleView,SocietyMsgCircleModel> {

    public SocietyMsgCirclePresenter(SocietyMsgCircleView societyMsgCircleView) {
        attachView(societyMsgCircleView);
    }

    @Override
    protected SocietyMsgCircleModel initModel() {
        return new SocietyMsgCircleModel(this);
    }
}
