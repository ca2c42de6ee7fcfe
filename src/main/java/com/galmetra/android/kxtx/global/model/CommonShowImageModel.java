/*
 * Model part of the image viewer's MVP trio. It only keeps its presenter and defers detachment to
 * the base class, holding no data of its own.
 */
package com.galmetra.android.kxtx.global.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.global.presenter.CommonShowImagePresenter;

public class CommonShowImageModel extends BaseMVPModel {
    private CommonShowImagePresenter mCommonShowImagePresenter;

    public CommonShowImageModel(CommonShowImagePresenter commonShowImagePresenter) {
        this.mCommonShowImagePresenter = commonShowImagePresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }
}
