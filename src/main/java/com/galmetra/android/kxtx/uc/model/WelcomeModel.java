/*
 * Prepares the app after login by running one strict chain of server calls, and each call caches
 * its result locally before the next one starts. The calls fetch the current user, the user's
 * channels, an enterprise setting, a society share list and the startup promotion.
 * getNecessaryData runs the chain for an existing session, while loginAndLoadData first obtains a
 * session id and then runs the same chain. Both paths report to the presenter with loadDataSuccess
 * when the chain's final value arrives, or with loadDataFailure when any step fails.
 */
package com.galmetra.android.kxtx.uc.model;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.SessionUtil;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.mapper.Channel;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.home.api.HomeService;
import com.galmetra.android.kxtx.home.repository.ChannelLocalDataSource;
import com.galmetra.android.kxtx.live.api.LiveService;
import com.galmetra.android.kxtx.society.api.SocietyService;
import com.galmetra.android.kxtx.uc.api.UcService;
import com.galmetra.android.kxtx.uc.api.WelcomeService;
import com.galmetra.android.kxtx.uc.domain.MsPromotion;
import com.galmetra.android.kxtx.uc.presenter.WelcomePresenter;
import com.galmetra.android.kxtx.uc.repository.LoginLocalDataSource;
import com.galmetra.android.kxtx.uc.util.UserCenterUtil;
import com.galmetra.android.mc.character.DesEncrypt;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;

/**
 * WelcomeModel
 * 欢迎页面Model
 *
 */
public class WelcomeModel extends BaseMVPModel {

    /**
     * Receives the success and failure callbacks from both loading paths.
     */
    private WelcomePresenter mIWelcomePresenter;

    /**
     * Holds only the getNecessaryData subscription, because loginAndLoadData keeps its own in the
     * inherited mSubscription. The detachModel override below cancels this one explicitly.
     */
    private Subscription mNecessaryDataSubscription;

    public WelcomeModel(WelcomePresenter IWelcomePresenter) {
        mIWelcomePresenter = IWelcomePresenter;
    }


    /**
     * 获取数据，供P层调用
     *
     */
    public void getNecessaryData(String passWord){
        // Subscribes directly without adding schedulers at this level, because each network step
        // inside the chain already applies them.
        Observable<Void> mObservable = getNecessaryDataObservable(passWord);
        mNecessaryDataSubscription = mObservable.subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                // ThrowableUtil turns any Throwable into an AppErrorInfo for the presenter,
                // whether it came from a request or from a cache write.
                AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                mIWelcomePresenter.loadDataFailure(appErrorInfo);
            }

            @Override
            public void onNext(Void o) {
                // The chain emits a null Void after its last cache write, so reaching onNext means
                // every step has completed.
                mIWelcomePresenter.loadDataSuccess();
            }
        });
    }

    /**
     * 登录并获取缓存数据
     */
    public void loginAndLoadData(String loginName, String passWord) {
        // The session id value is ignored. The flatMap only uses its arrival as the signal to
        // start loading, so if getSessionId errors the loading chain never runs and onError fires
        // straight away.
        Observable<String> observable = SessionUtil.getSessionId(loginName, passWord);
        mSubscription = observable.compose(RxJavaUtil.applySchedulers())
                .flatMap(new Func1<String, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(String aVoid) {
                        // Uses the method's passWord argument, so the password used to get the
                        // session is the same one that is stored encrypted.
                        return getNecessaryDataObservable(passWord);
                    }
                })
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                        mIWelcomePresenter.loadDataFailure(appErrorInfo);
                    }

                    @Override
                    public void onNext(Void s) {
                        mIWelcomePresenter.loadDataSuccess();
                    }
                });
    }

    private Observable<Void> getNecessaryDataObservable(final String passWord){
        UcService ucService = ServiceManager.getService(UcService.class);
        // Every network step in the chain is composed with applySchedulersAndHandleError, so an
        // error at any step ends the whole chain and reaches the subscriber's onError.
        Observable<UserInfo> userInfoObservable = ucService.getCurrentUser().compose(RxJavaUtil.applySchedulersAndHandleError());       //缓存用户信息
        // This map only performs side effects and emits a null Observable. The next flatMap
        // ignores its argument, so the null serves purely as the signal to move on.
        Observable<Void> mapObservable = userInfoObservable.map(new Func1<UserInfo, Observable<Void>>() {
            @Override
            public Observable<Void> call(UserInfo userInfo) {
                // The password is stored DES-encrypted with a fixed key. The user record then gets
                // the current time as its last login and is kept both in MainApplication and in
                // local storage.
                String desPassword = DesEncrypt.encrypt(passWord, "tbc");
                userInfo.setPassword(desPassword);
                userInfo.setLastLoginTime(new Date().getTime());
                MainApplication.setUserInfo(userInfo);
                LoginLocalDataSource.saveUserInfo(userInfo);
                // Auto-login is enabled only when both the login name and the password are
                // non-blank. For example, an empty password still stores the user but turns
                // auto-login off.
                if (StringUtils.isNotBlank(userInfo.getLoginName()) && StringUtils.isNotBlank(passWord)) {
                    LoginLocalDataSource.updateAutoLoginSp(true);
                } else {
                    LoginLocalDataSource.updateAutoLoginSp(false);
                }
                return null;
            }
        }).flatMap(new Func1<Observable<Void>, Observable<List<Channel>>>() {
            @Override
            public Observable<List<Channel>> call(Observable<Void> mVoid) {
                HomeService mobileChannelService = ServiceManager.getService(HomeService.class);
                return mobileChannelService.getMyChannelList().compose(RxJavaUtil.applySchedulersAndHandleError());
            }
        }).map(new Func1<List<Channel>, Void>() {
            @Override
            public Void call(List<Channel> msMobileChannels) {
                ChannelLocalDataSource.saveCurrentUserChannels(msMobileChannels);
                return null;
            }
        })
                .flatMap(new Func1<Void, Observable<MsEnterpriseSetting>>() {
                    @Override
                    public Observable<MsEnterpriseSetting> call(Void aVoid) {
                        // The explicit ResponseModel type here shows that
                        // applySchedulersAndHandleError unwraps the reply, so the next step
                        // receives the bare MsEnterpriseSetting.
                        Observable<ResponseModel<MsEnterpriseSetting>> msEnterpriseSettingList = ServiceManager.getService(WelcomeService.class).getEnterpriseSetting("harvest_public");
                        return msEnterpriseSettingList.compose(RxJavaUtil.applySchedulersAndHandleError());
                    }
                })
                .map(new Func1<MsEnterpriseSetting, Void>() {
                    @Override
                    public Void call(MsEnterpriseSetting msEnterpriseSetting) {
                        // If the setting or its personality text is null, the save is skipped, so
                        // any previously saved tip stays as it was.
                        if (msEnterpriseSetting != null && msEnterpriseSetting.getPersonalityText() != null) {
                            UserCenterUtil.savePersonalityTip(msEnterpriseSetting.getPersonalityText());
                        }
                        return null;
                    }
                })
                .flatMap(new Func1<Void, Observable<List<MsEnterpriseSetting>>>() {
                    @Override
                    public Observable<List<MsEnterpriseSetting>> call(Void aVoid) {
                        Observable<ResponseModel<List<MsEnterpriseSetting>>> msEnterpriseSettingList = ServiceManager.getService(SocietyService.class).getShareSocietyList("FARM_CIRCLE");
                        return msEnterpriseSettingList.compose(RxJavaUtil.applySchedulersAndHandleError());
                    }
                })
                .map(new Func1<List<MsEnterpriseSetting>, Void>() {
                    @Override
                    public Void call(List<MsEnterpriseSetting> enterpriseSettingList) {
                        // The list goes to the save call without any null or empty check.
                        UserCenterUtil.saveRelIndustryAndCorpList(enterpriseSettingList);
                        return null;
                    }
                })
                .flatMap(new Func1<Void, Observable<List<MsPromotion>>>() {
                    @Override
                    public Observable<List<MsPromotion>> call(Void aVoid) {
                        // The promotion request comes last, so a failure here still leaves the
                        // user, channels and settings cached by the earlier steps.
                        Observable<ResponseModel<List<MsPromotion>>> promotionMsMobileInformationList = ServiceManager.getService(WelcomeService.class).getPromotionList("STARTUP_PAGE", "kxtx");
                        return promotionMsMobileInformationList.compose(RxJavaUtil.applySchedulersAndHandleError());
                    }
                })
                .map(new Func1<List<MsPromotion>, Void>() {
                    @Override
                    public Void call(List<MsPromotion> list) {
                        //取开机广告，记录重要信息
                        if (list != null && list.size() > 0) {
                            MsPromotion info = list.get(0);
                            String imgUrl = info.getFileUrl();
                            TbcSharedpreferences.save("AD_IMG_URL", imgUrl);
                            TbcSharedpreferences.save("AD_CONTENT_URL", info.getLinkUrl());
                            TbcSharedpreferences.save("AD_CONTENT_TITLE", info.getTitle());
                            TbcSharedpreferences.save("AD_TYPE", info.getSourceType());
                            TbcSharedpreferences.save("AD_RESOURCE_ID", info.getResourceId());
                        } else {
                            // With no promotions only AD_IMG_URL is reset to empty. The other AD_
                            // keys keep whatever an earlier run stored.
                            TbcSharedpreferences.save("AD_IMG_URL", "");
                        }
                        return null;
                    }
                });
        // The map and flatMap steps run only after a caller subscribes, which both public loaders
        // do.
        return mapObservable;
    }

    /**
     * 注册vhall直播账号
     */
    public void registerVhallUser(){
        // The request is fired and its result dropped. onNext, onError and onCompleted are all
        // empty, and the subscription is not stored, so detachModel cannot cancel it.
        LiveService liveService = ServiceManager.getService(LiveService.class);
        Observable<String> liveUser = liveService.createThirdAccount()
                .compose(RxJavaUtil.applySchedulersAndHandleError());
        liveUser.subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String userInfo) {
            }
        });
    }


    /**
     * 读取InputStream的数据保存为文件
     */
    public static void readAsFile(InputStream inSream, File file) throws Exception {
        // Copies the stream into the file in 1024-byte chunks until read returns -1, overwriting
        // any existing file. The nested finally closes the output first and still closes inSream
        // if closing the output throws. Both streams are closed when the method returns, so the
        // caller cannot reuse the input stream.
        FileOutputStream outStream = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = inSream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
        } finally {
            try {
                outStream.close();
            } finally {
                inSream.close();
            }
        }
    }

    @Override
    protected void detachModel() {
        super.detachModel();
        // Cancels only if the subscription exists and is still active. It stays null until
        // getNecessaryData has been called.
        if(mNecessaryDataSubscription != null && !mNecessaryDataSubscription.isUnsubscribed()){
            mNecessaryDataSubscription.unsubscribe();
        }
    }
}
