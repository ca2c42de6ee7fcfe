/*
 * Presenter for the image viewer: it attaches the view on construction and creates a
 * CommonShowImageModel that points back to it. No other behavior is added.
 */
package com.galmetra.android.kxtx.global.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.global.model.CommonShowImageModel;
import com.galmetra.android.kxtx.global.view.CommonShowImageView;

public class CommonShowImagePresenter extends BaseMVPPresenter<CommonShowImageView, CommonShowImageModel> {
    public CommonShowImagePresenter(CommonShowImageView mView) {
        attachView(mView);
    }

    @Override
    protected CommonShowImageModel initModel() {
        return new CommonShowImageModel(this);
    }
}
