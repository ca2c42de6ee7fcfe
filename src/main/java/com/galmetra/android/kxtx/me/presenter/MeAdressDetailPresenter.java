/*
 * Connects the address detail view to its model and adds no request or callback methods of its
 * own; the constructor attaches the view, and initModel builds the model with this presenter
 * passed in.
 */
package com.galmetra.android.kxtx.me.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.me.model.MeAdressDetailModel;
import com.galmetra.android.kxtx.me.view.MeAdressDetailView;

/**
 * <p>
 * 我的地址p层
 * </p>
 */
public class MeAdressDetailPresenter extends BaseMVPPresenter<MeAdressDetailView, MeAdressDetailModel> {

    public MeAdressDetailPresenter(MeAdressDetailView view) {
        attachView(view);
    }

    @Override
    protected MeAdressDetailModel initModel() {
        return new MeAdressDetailModel(this);
    }
}
