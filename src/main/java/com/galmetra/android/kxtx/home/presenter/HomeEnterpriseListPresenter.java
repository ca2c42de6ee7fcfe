/*
 * Fetches the bound enterprise list. getBindEnterpriseList hands off to the model, and the success
 * callback passes the list to the view unchanged, with no empty check.
 */
package com.galmetra.android.kxtx.home.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.home.model.HomeEnterpriseListModel;
import com.galmetra.android.kxtx.home.view.HomeEnterpriseListView;

import java.util.List;

public class HomeEnterpriseListPresenter extends BaseMVPPresenter<HomeEnterpriseListView, HomeEnterpriseListModel> {

    public HomeEnterpriseListPresenter(HomeEnterpriseListView view) {
        attachView(view);
    }

    @Override
    protected HomeEnterpriseListModel initModel() {
        return new HomeEnterpriseListModel(this);
    }

    public void getBindEnterpriseList() {
        mModel.getBindEnterpriseList();
    }

    public void getBindEnterpriseListSuccess(List<MsEnterpriseSetting> relEnterpriseList) {
        mView.updateEnterpriseList(relEnterpriseList);
    }

    /**
     * Failure does nothing: no error is shown and the view keeps whatever list it already
     * displays.
     */
    public void getBindEnterpriseListFailed() {

    }


}
