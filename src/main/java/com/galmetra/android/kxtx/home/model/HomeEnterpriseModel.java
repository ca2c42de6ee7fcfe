/*
 * Fetches the home-page promotion banners for one company and hands them to the presenter. Lists
 * of two or more are padded so a banner pager can wrap around. getBannerInfo builds the request
 * through ServiceManager and lets the shared RxJava transformer unwrap the response into a plain
 * list. It then reports either the list or a converted error through the presenter given at
 * construction.
 */
package com.galmetra.android.kxtx.home.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.home.api.HomeService;
import com.galmetra.android.kxtx.home.domain.BannerInfo;
import com.galmetra.android.kxtx.home.presenter.HomeEnterprisePresenter;
import com.galmetra.android.kxtx.home.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;

public class HomeEnterpriseModel extends BaseMVPModel {

    /**
     * Receives both the success and the failure callback; set once in the constructor.
     */
    private HomeEnterprisePresenter mHomeEnterprisePresenter;

    public HomeEnterpriseModel(HomeEnterprisePresenter homeEnterprisePresenter) {
        mHomeEnterprisePresenter = homeEnterprisePresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }

    /**
     * "HOME_PAGE" is sent with corpCode to pick the banner location. Nothing is returned; the
     * result reaches the presenter later.
     */
    public void getBannerInfo(String corpCode) {
        Observable<ResponseModel<List<BannerInfo>>> responseObservable = ServiceManager.getService(
                HomeService.class).getPromotionList("HOME_PAGE", corpCode);
        responseObservable.compose(RxJavaUtil.<List<BannerInfo>>applySchedulersAndHandleError())
                .subscribe(new Observer<List<BannerInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(throwable);
                        mHomeEnterprisePresenter.getBannerInfoFailed(appErrorInfo);
                    }

                    @Override
                    public void onNext(List<BannerInfo> bannerInfos) {
                        // 数据循环过程
                        List<BannerInfo> cyclableBannerInfos = new ArrayList<BannerInfo>();
                        // A list of two or more gets a copy of its last item in front and its
                        // first item at the end. For example, [A, B, C] becomes [C, A, B, C, A],
                        // so scrolling past either edge shows a neighbour. A list of one item, or
                        // one failing the check, is sent unchanged.
                        if (ListUtil.isNotEmptyList(bannerInfos) && 1 != bannerInfos.size()) {
                            cyclableBannerInfos.addAll(bannerInfos);
                            cyclableBannerInfos.add(cyclableBannerInfos.size(), bannerInfos.get(0));
                            // Inserting at index 0 after the append keeps the copied first item at
                            // the end.
                            cyclableBannerInfos.add(0, bannerInfos.get(bannerInfos.size() - 1));
                            mHomeEnterprisePresenter.getBannerInfoSuccess(cyclableBannerInfos);
                        } else {
                            mHomeEnterprisePresenter.getBannerInfoSuccess(bannerInfos);
                        }
                    }
                });
    }

}
