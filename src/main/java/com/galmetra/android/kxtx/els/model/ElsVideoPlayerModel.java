/*
 * Video player model that keeps the presenter passed at construction. loadScoInfoByScoId performs
 * no work, and detachModel has an empty body.
 */
package com.galmetra.android.kxtx.els.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.els.presenter.ElsVideoPlayerPresenter;

public class ElsVideoPlayerModel extends BaseMVPModel {

    private ElsVideoPlayerPresenter mElsVideoPlayerPresenter;

    public ElsVideoPlayerModel(ElsVideoPlayerPresenter elsVideoPlayerPresenter) {
        mElsVideoPlayerPresenter = elsVideoPlayerPresenter;
    }


    public void loadScoInfoByScoId(String scoId) {
    }

    @Override
    protected void detachModel() {

    }
}
