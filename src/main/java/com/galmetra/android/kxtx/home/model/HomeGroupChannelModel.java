/*
 * Builds, without subscribing, the requests for a group channel's promotion banners and its paged
 * content list. Both methods return the HomeService observable as it is, so the caller chooses the
 * scheduling, the error handling and when to subscribe. The stored presenter is not called here.
 */
package com.galmetra.android.kxtx.home.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.home.api.HomeService;
import com.galmetra.android.kxtx.home.domain.BannerInfo;
import com.galmetra.android.kxtx.home.domain.RecommendItem;
import com.galmetra.android.kxtx.home.presenter.HomeGroupChannelPresenter;

import java.util.List;

import rx.Observable;

public class HomeGroupChannelModel extends BaseMVPModel {

    private HomeGroupChannelPresenter mHomeGroupChannelPresenter;

    public HomeGroupChannelModel(HomeGroupChannelPresenter homeGroupChannelPresenter) {
        mHomeGroupChannelPresenter = homeGroupChannelPresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }

    public Observable<ResponseModel<List<BannerInfo>>> getBannerInfo(String type) {
        HomeService homeService = ServiceManager.getService(HomeService.class);
        return homeService.loadCategoryPromotionList(type);
    }

    /**
     * The arguments reach the service in a different order: curr and pageSize first, then groupId.
     */
    public Observable<ResponseModel<List<RecommendItem>>> getContentList(String groupId, int curr, int pageSize) {
        HomeService homeService = ServiceManager.getService(HomeService.class);
        return homeService.getGroupCategoryContent(curr, pageSize, groupId);
    }
}
