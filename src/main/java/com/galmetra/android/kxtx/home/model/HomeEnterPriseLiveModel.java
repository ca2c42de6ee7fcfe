/*
 * Model for an enterprise's live list. loadLiveList returns the LiveService observable for one
 * page of MsVHallActivity items without subscribing to it, so threading, error handling and
 * unsubscribing belong to the caller.
 */
package com.galmetra.android.kxtx.home.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.home.presenter.HomeEnterPriseLivePresenter;
import com.galmetra.android.kxtx.live.api.LiveService;
import com.galmetra.android.kxtx.live.domain.MsVHallActivity;

import java.util.List;

import rx.Observable;

public class HomeEnterPriseLiveModel extends BaseMVPModel {

    //操作层
    private HomeEnterPriseLivePresenter mHomeEnterPriseLivePresenter;

    public HomeEnterPriseLiveModel(HomeEnterPriseLivePresenter homeEnterPriseLivePresenter) {
        mHomeEnterPriseLivePresenter = homeEnterPriseLivePresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }


    public Observable<ResponseModel<List<MsVHallActivity>>> loadLiveList(int pageIndex, int pageSize, String enterpriseCode) {
        LiveService liveService = ServiceManager.getService(LiveService.class);
        // The page index, page size and enterprise code are passed through in that order, with no
        // range or null checks.
        return liveService.loadCorpLiveList(pageIndex , pageSize , enterpriseCode);
    }


}
