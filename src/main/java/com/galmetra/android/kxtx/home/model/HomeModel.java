/*
 * Keeps the home screen's channel list and company circle settings in step with the server.
 * upDateMyChannelList uploads the current user's locally stored channels and ignores the reply.
 * getEnterpriseSettingList fetches the settings, stores them through UserCenterUtil and then tells
 * the presenter. The settings request is held in its own subscription field so detachModel can
 * cancel it.
 */
package com.galmetra.android.kxtx.home.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.mapper.Channel;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.home.api.HomeService;
import com.galmetra.android.kxtx.home.presenter.HomePresenter;
import com.galmetra.android.kxtx.home.repository.ChannelLocalDataSource;
import com.galmetra.android.kxtx.society.api.SocietyService;
import com.galmetra.android.kxtx.uc.util.UserCenterUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class HomeModel extends BaseMVPModel {
    private HomePresenter mHomePresenter;
    /**
     * Holds the settings request so it can be cancelled on detach; each call to
     * getEnterpriseSettingList replaces it.
     */
    private Subscription mEnterpriseSubscription;

    public HomeModel(HomePresenter homePresenter) {
        mHomePresenter = homePresenter;
    }

    /**
     * Sends the user's channels as the only entry of a map under the key "msChannels". The reply,
     * success or error, is dropped, and the presenter is not told.
     */
    public void upDateMyChannelList() {
        HomeService homeService = ServiceManager.getService(HomeService.class);
        List<Channel> currentUserChannelList = ChannelLocalDataSource.getCurrentUserChannels();

        Map<String, List<Channel>> map = new HashMap<>();
        map.put("msChannels", currentUserChannelList);

        Observable<ResponseModel<List<Channel>>> channelIdListObservable = homeService.saveMyChannelList(map);
        // This request is kept in mSubscription, a field from BaseMVPModel, not in
        // mEnterpriseSubscription.
        mSubscription = channelIdListObservable.compose(RxJavaUtil.<List<Channel>>applySchedulersAndHandleError())
                .subscribe(new Observer<List<Channel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(List<Channel> channels) {
                    }
                });
    }

    /**
     * 获取企业圈子设置信息
     */
    public void getEnterpriseSettingList() {
        Observable<ResponseModel<List<MsEnterpriseSetting>>> observable = ServiceManager.getService(SocietyService.class).getShareSocietyList("FARM_CIRCLE");
        mEnterpriseSubscription = observable.compose(RxJavaUtil
                .<List<MsEnterpriseSetting>>applySchedulersAndHandleError()).subscribe(new Observer<List<MsEnterpriseSetting>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(throwable);
                mHomePresenter.getEnterpriseSettingsFailed(appErrorInfo);
            }

            @Override
            public void onNext(List<MsEnterpriseSetting> enterpriseSettingList) {
                // The settings are saved before the success call reaches the presenter.
                UserCenterUtil.saveRelIndustryAndCorpList(enterpriseSettingList);
                mHomePresenter.getEnterpriseSettingsSuccess();
            }
        });
    }

    @Override
    protected void detachModel() {
        super.detachModel();
        // Cancels only when the request exists and is still active. After unsubscribing, its
        // observer gets no further callbacks, so the presenter is not called after detach.
        if (mEnterpriseSubscription != null && !mEnterpriseSubscription.isUnsubscribed()) {
            mEnterpriseSubscription.unsubscribe();
        }
    }

}
