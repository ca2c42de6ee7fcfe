/*
 * Loads banners for an enterprise. getBannerInfo asks the model, and the success or failure
 * callback then decides whether the view shows the banners or hides the banner area.
 */
package com.galmetra.android.kxtx.home.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.home.domain.BannerInfo;
import com.galmetra.android.kxtx.home.model.HomeEnterpriseModel;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.home.view.HomeEnterpriseView;

import java.util.List;

public class HomeEnterprisePresenter extends BaseMVPPresenter<HomeEnterpriseView, HomeEnterpriseModel> {

    public HomeEnterprisePresenter(HomeEnterpriseView view) {
        attachView(view);
    }

    @Override
    protected HomeEnterpriseModel initModel() {
        return new HomeEnterpriseModel(this);
    }

    public void getBannerInfo(String enterpriseCode) {
        mModel.getBannerInfo(enterpriseCode);
    }

    public void getBannerInfoSuccess(List<BannerInfo> bannerInfos) {
        // Banners are shown only when ListUtil reports a non-empty list. Otherwise the banner area
        // is hidden rather than left blank.
        if (ListUtil.isNotEmptyList(bannerInfos)) {
            mView.showBannerInfo(bannerInfos);
        } else {
            mView.hideBanner();
        }
    }

    /**
     * On failure the error is shown and the banner is hidden, which is the same end state as an
     * empty result.
     */
    public void getBannerInfoFailed(AppErrorInfo appErrorInfo) {
        mView.showErrorMessage(appErrorInfo);
        mView.hideBanner();
    }
}
