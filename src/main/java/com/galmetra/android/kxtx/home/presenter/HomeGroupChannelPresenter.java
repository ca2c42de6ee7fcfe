/*
 * Drives a channel page with a banner carousel and a paged content list. Each is loaded through
 * its own model observable, with RxJavaUtil scheduling and error handling. The banner subscription
 * goes in mSubscription slot 0 and the content subscription in slot 1, so a repeat call overwrites
 * only its own slot. Both paths share one empty view: data hides it, while failure or no data asks
 * the view to check whether to show it.
 */
package com.galmetra.android.kxtx.home.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.home.domain.BannerInfo;
import com.galmetra.android.kxtx.home.domain.RecommendItem;
import com.galmetra.android.kxtx.home.model.HomeGroupChannelModel;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.home.view.HomeGroupChannelView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;

public class HomeGroupChannelPresenter extends BaseMVPPresenter<HomeGroupChannelView, HomeGroupChannelModel> {

    public HomeGroupChannelPresenter(HomeGroupChannelView view) {
        attachView(view);
    }

    @Override
    protected HomeGroupChannelModel initModel() {
        return new HomeGroupChannelModel(this);
    }

    public void getBannerInfo(String channelId) {
        // No page number is involved here, so banner loads never touch the refresh or load-more
        // indicators.
        Observable<ResponseModel<List<BannerInfo>>> observable = mModel.getBannerInfo(channelId);
        mSubscription[0] = observable.compose(RxJavaUtil.<List<BannerInfo>>applySchedulersAndHandleError())
                .subscribe(new Observer<List<BannerInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error leaves the current banner untouched and only asks the view to
                        // recheck the empty state.
                        mView.showErrorMessage(ThrowableUtil.throwableToAppErrorInfo(e));
                        mView.checkAndShowEmptyView();
                    }

                    @Override
                    public void onNext(List<BannerInfo> bannerInfos) {
                        List<BannerInfo> cyclableBannerInfos = new ArrayList<>();
                        if (ListUtil.isNotEmptyList(bannerInfos)
                                && 1 != bannerInfos.size()) {// 只有一个时，不添加头和尾了
                            // 做轮播特殊处理：在末尾追加第一个，在开头插入最后一个
                            cyclableBannerInfos.addAll(bannerInfos);
                            // Both added items are read from the original bannerInfos. Example:
                            // with [A, B, C], appending gives [A, B, C, A], then inserting at the
                            // head gives [C, A, B, C, A].
                            cyclableBannerInfos.add(cyclableBannerInfos.size(), bannerInfos.get(0));
                            cyclableBannerInfos.add(0, bannerInfos.get(bannerInfos.size() - 1));
                            getBannerInfoSuccess(cyclableBannerInfos);
                        } else {
                            // Empty and single-item lists pass through unpadded, so a lone banner
                            // is shown without wrap-around copies.
                            getBannerInfoSuccess(bannerInfos);
                        }
                    }
                });
    }

    /**
     * Private, so it is reached only from onNext above, with either the padded or the original
     * list. Data shows the banner and hides the empty view. No data hides the banner and lets the
     * view decide on the empty state.
     */
    private void getBannerInfoSuccess(List<BannerInfo> bannerInfos) {
        if (ListUtil.isNotEmptyList(bannerInfos)) {
            mView.showBannerInfo(bannerInfos);
            mView.hideEmptyView();
        } else {
            mView.hideBanner();
            mView.checkAndShowEmptyView();
        }
    }

    public void getContentList(String channelId, final int pageNo, int pageSize) {
        Observable<ResponseModel<List<RecommendItem>>> observable = mModel.getContentList(channelId, pageNo, pageSize);
        mSubscription[1] = observable.compose(RxJavaUtil.<List<RecommendItem>>applySchedulersAndHandleError())
                .subscribe(new Observer<List<RecommendItem>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Page 1 is a refresh and any other page is load-more. For example, a
                        // failed pageNo 2 closes the load-more indicator with false.
                        boolean isRefresh = pageNo == 1 ? true : false;
                        mView.showErrorMessage(ThrowableUtil.throwableToAppErrorInfo(e));
                        mView.checkAndShowEmptyView();
                        if (isRefresh) {
                            mView.refreshDataFinish(false);
                        } else {
                            mView.loadMoreDataFinish(false);
                        }
                    }

                    @Override
                    public void onNext(List<RecommendItem> recommendItems) {
                        boolean isRefresh = pageNo == 1 ? true : false;
                        // An empty later page keeps the content already shown. Only an empty first
                        // page hides the list and rechecks the empty view.
                        if (ListUtil.isNotEmptyList(recommendItems)) {
                            mView.showContentList(recommendItems);
                            mView.hideEmptyView();
                        } else if (isRefresh) {
                            mView.hideContentList();
                            mView.checkAndShowEmptyView();
                        }
                        // The indicator is closed with true even when the page came back empty.
                        if (isRefresh) {
                            mView.refreshDataFinish(true);
                        } else {
                            mView.loadMoreDataFinish(true);
                        }
                    }
                });
    }


}
