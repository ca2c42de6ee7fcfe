/*
 * Model that supplies the locally stored list of bound enterprises. getBindEnterpriseList reads
 * the list synchronously from UserCenterUtil and passes it straight to the presenter, with no
 * network call or subscription involved.
 */
package com.galmetra.android.kxtx.home.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.home.presenter.HomeEnterpriseListPresenter;
import com.galmetra.android.kxtx.uc.util.UserCenterUtil;

import java.util.List;

public class HomeEnterpriseListModel extends BaseMVPModel {

    //操作层
    private HomeEnterpriseListPresenter mHomeEnterpriseListPresenter;

    public HomeEnterpriseListModel(HomeEnterpriseListPresenter homeEnterpriseListPresenter) {
        mHomeEnterpriseListPresenter = homeEnterpriseListPresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }

    public void getBindEnterpriseList() {
        //获取所有用户本地绑定企业
        List<MsEnterpriseSetting> relEnterpriseList = UserCenterUtil.getRelEnterpriseList();
        // The list is delivered on the calling thread, exactly as UserCenterUtil returned it,
        // including when it is empty.
        mHomeEnterpriseListPresenter.getBindEnterpriseListSuccess(relEnterpriseList);
    }

}
