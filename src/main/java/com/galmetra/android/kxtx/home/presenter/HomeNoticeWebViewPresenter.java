/*
 * Binds a notice view to its model and adds no operations of its own. The constructor attaches the
 * view, and initModel supplies a HomeNoticeModel that holds this presenter.
 */
package com.galmetra.android.kxtx.home.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.home.model.HomeNoticeModel;
import com.galmetra.android.kxtx.home.view.HomeNoticeView;

public class HomeNoticeWebViewPresenter extends BaseMVPPresenter<HomeNoticeView, HomeNoticeModel> {

    public HomeNoticeWebViewPresenter(HomeNoticeView view) {
        attachView(view);
    }

    @Override
    protected HomeNoticeModel initModel() {
        return new HomeNoticeModel(this);
    }
}
