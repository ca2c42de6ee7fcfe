/*
 * Loads and updates the data for the user's own page: the current user, statistics, admin flag,
 * followed columns, enterprise settings and sign-in state. It also uploads background and profile
 * images, and builds the function list. Every result goes to a matching success or failed callback
 * on the MeMainPresenter given at construction. Network calls come from ServiceManager service
 * interfaces and pass through RxJavaUtil transformers, and the user fetch also refreshes the user
 * held by MainApplication and LoginLocalDataSource. Six of the eight requests keep their
 * Subscription in a field so that close() can cancel those still running; the function list is
 * built synchronously without any request.
 */
package com.galmetra.android.kxtx.me.model;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.FileUploadResult;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.app.utils.FileUploadUtil;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.column.domain.ColumnInfo;
import com.galmetra.android.kxtx.me.api.MeService;
import com.galmetra.android.kxtx.me.domain.UserStatistics;
import com.galmetra.android.kxtx.me.presenter.MeMainPresenter;
import com.galmetra.android.kxtx.society.api.SocietyService;
import com.galmetra.android.kxtx.uc.api.UcService;
import com.galmetra.android.kxtx.uc.domain.UserFocus;
import com.galmetra.android.kxtx.uc.repository.LoginLocalDataSource;
import com.galmetra.android.kxtx.uc.util.UserCenterUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;

/**
 * <p>Title:我的model </P>
 */
public class MeMainModel extends BaseMVPModel {
    /**
     * Receives every result of this model; it is set once in the constructor and all callbacks go
     * to it.
     */
    private MeMainPresenter mMeMainPresenter;
    /**
     * Each field holds only the latest Subscription of its request, since a repeated call
     * overwrites the reference, so close() can cancel only that latest one.
     */
    private Subscription mScoreSubscription, mUserSubscription, mAdminSubscription;
    private Subscription mColumnSubscription, mEnterpriseSettingSubscription, mUserSignSubscription;

    public MeMainModel(MeMainPresenter meMainPresenter) {
        mMeMainPresenter = meMainPresenter;
    }

    /**
     * 从服务端获取用户信息
     */
    public void getUserBaseInfoFromServer(boolean loadRemoteData) {
        // The cached login user decides the path: with loadRemoteData false and a cached user, the
        // presenter gets that user at once, synchronously and without a request; otherwise the
        // server is asked.
        UserInfo userInfo = LoginLocalDataSource.getLastLoginUser();

        // 本地没有用户信息时从远程加载
        if (loadRemoteData || userInfo == null) {
            UcService ucService = ServiceManager.getService(UcService.class);
            Observable<ResponseModel<UserInfo>> observer = ucService.getCurrentUser();
            // The transformer turns the stream of ResponseModel<UserInfo> into a stream of the
            // UserInfo payload, as the subscriber's type shows; a failure reaches onError and is
            // mapped to an AppErrorInfo.
            mUserSubscription = observer.compose(RxJavaUtil.<UserInfo>applySchedulersAndHandleError())
                    .subscribe(new Observer<UserInfo>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                            mMeMainPresenter.getUserBaseInfoFailed(appErrorInfo);
                        }

                        @Override
                        public void onNext(UserInfo userInfo) {
                            // A null payload is not passed on; it is reported as a failure with a
                            // fixed cause text.
                            if (userInfo != null) {
                                if (MainApplication.getUserInfo() != null) {
                                    // The password held in memory is copied onto the fresh user
                                    // before it replaces the old one, so the stored user keeps the
                                    // password last held in memory, such as the one
                                    // MeModifyPwModel writes, whatever the server sent.
                                    userInfo.setPassword(MainApplication.getUserInfo().getPassword());
                                }

                                // The memory copy and the local store are both updated before the
                                // presenter callback runs, so both already hold the new user when
                                // the presenter is told.
                                MainApplication.setUserInfo(userInfo);
                                LoginLocalDataSource.saveUserInfo(userInfo);
                                mMeMainPresenter.getUserBaseInfoSuccess(userInfo);
                            } else {
                                AppErrorInfo appErrorInfo = new AppErrorInfo();
                                appErrorInfo.setCause("获取当前用户信息失败");
                                mMeMainPresenter.getUserBaseInfoFailed(appErrorInfo);
                            }
                        }
                    });
        } else {
            mMeMainPresenter.getUserBaseInfoSuccess(userInfo);
        }

    }

    /**
     * 获取用户的积分数据
     */
    public void getUserScoreInfo() {
        MeService meService = ServiceManager.getService(MeService.class);
        // This service returns UserStatistics directly rather than a ResponseModel, so only
        // applySchedulers is composed and there is no payload to unwrap.
        Observable<UserStatistics> observer = meService.getUserStatisticsNew(MainApplication.getUserId_2());
        mScoreSubscription = observer.compose(RxJavaUtil.<UserStatistics>applySchedulers())
                .subscribe(new Observer<UserStatistics>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                        mMeMainPresenter.getUserScoreInfoFailed(errorInfo);
                    }

                    @Override
                    public void onNext(UserStatistics userStatistics) {
                        // A null result is reported as a failure using the
                        // me_main_get_user_info_empty string resource.
                        if (userStatistics != null) {
                            mMeMainPresenter.getUserScoreInfoSuccess(userStatistics);
                        } else {
                            AppErrorInfo appErrorInfo = new AppErrorInfo();
                            appErrorInfo.setCause(ResourcesUtils.getString(R.string.me_main_get_user_info_empty));
                            mMeMainPresenter.getUserScoreInfoFailed(appErrorInfo);
                        }
                    }
                });
    }

    /**
     * 上传自定义背景图片
     */
    public void uploadCustomBg(String path) {
        // Upload and save run as one chain: the upload result is flat-mapped into the save call,
        // so the save starts only after the upload emits, and an error in either step reaches the
        // single onError below.
        final Observable<FileUploadResult> observable = FileUploadUtil.uploadSysFile(path);

        observable.flatMap(new Func1<FileUploadResult, Observable<Void>>() {
            @Override
            public Observable<Void> call(FileUploadResult fileUploadResult) {
                UcService service = ServiceManager.getService(UcService.class);
                // When the upload returns no stored file id, an empty string is sent to
                // saveBgImage instead of null.
                String fileId = "";
                if (fileUploadResult.getStoredFileId() != null) {
                    fileId = fileUploadResult.getStoredFileId();
                }

                Observable<ResponseModel<Void>> saveBgObservable =
                        service.saveBgImage(fileId);
                // The inner save call is unwrapped from its ResponseModel here, while the outer
                // chain only gets applySchedulers, so the observer receives Void items.
                return saveBgObservable.compose(RxJavaUtil.<Void>applySchedulersAndHandleError());
            }
        }).compose(RxJavaUtil.<Void>applySchedulers()).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                mMeMainPresenter.upLoadCustomBgFailed(appErrorInfo);
            }

            @Override
            public void onNext(Void aVoid) {
                // Success is reported for each emitted item; the Void payload carries nothing and
                // is ignored.
                mMeMainPresenter.upLoadCustomBgSuccess();
            }
        });
    }

    /**
     * 上传用户头像
     */
    public void uploadUserFace(String path) {
        // Same upload-then-save chain as uploadCustomBg, except that the stored file id is passed
        // to updateUserFace.
        final Observable<FileUploadResult> observable = FileUploadUtil.uploadSysFile(path);
        observable.flatMap(new Func1<FileUploadResult, Observable<Void>>() {
            @Override
            public Observable<Void> call(FileUploadResult fileUploadResult) {
                UcService service = ServiceManager.getService(UcService.class);
                String fileId = "";
                if (fileUploadResult.getStoredFileId() != null) {
                    fileId = fileUploadResult.getStoredFileId();
                }
                Observable<ResponseModel<Void>> saveBgObservable =
                        service.updateUserFace(fileId);
                return saveBgObservable.compose(RxJavaUtil.<Void>applySchedulersAndHandleError());
            }
        }).compose(RxJavaUtil.<Void>applySchedulers()).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                mMeMainPresenter.uploadUserFaceFailed(appErrorInfo);
            }

            @Override
            public void onNext(Void aVoid) {
                mMeMainPresenter.uploadUserFaceSuccess();
            }
        });
    }

    /**
     * 获取我的功能列表
     */
    public void getMeFunctionList(boolean isShowNameCard) {
        // The list is built from MainApplication and UserCenterUtil state and handed over
        // synchronously; the order of the adds is the order the presenter receives.
        List<String> functionList = new ArrayList<>();
        functionList.add("my_wallet");
        ColumnInfo myColumn = MainApplication.getUserColumn();
        if (myColumn != null) {
            // my_column is added only when the user has a column, and my_harvest only when an
            // enterprise is bound.
            functionList.add("my_column");
        }
        functionList.add("my_study");
        if (UserCenterUtil.hasBoundEnterprise()) {
            functionList.add("my_harvest");
        }
        functionList.add("download_manager");
        functionList.add("invite_code");
        functionList.add("industry_code");
        if ("harvest_default".equals("kxtx")) {
            functionList.add("welfare");
        }

        functionList.add("my_collection");
        functionList.add("app_setting");

        // 用占位项补齐到 12 项
        int placeHolderNums = 12 - functionList.size();
        for (int i = 0; i < placeHolderNums; i++) {
            functionList.add("placeholder");
        }

        mMeMainPresenter.getMeFuncionListSuccess(functionList);
    }

    /**
     * 判断用户是否为系统管理员角色
     */
    public void isUserAdmin() {
        UcService ucService = ServiceManager.getService(UcService.class);
        // The admin flag and its failure are reported through the name-card showing-state
        // callbacks.
        Observable<ResponseModel<Boolean>> observer = ucService.isAdminUser();
        mAdminSubscription = observer.compose(RxJavaUtil.<Boolean>applySchedulersAndHandleError())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                        mMeMainPresenter.getNameCardShowingStateFailed(appErrorInfo);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        mMeMainPresenter.getNameCardShowingStateSuccess(aBoolean);
                    }
                });
    }

    /**
     * 获取用户的关注专栏信息
     */
    public void getUserFocusList() {
        UcService ucService = ServiceManager.getService(UcService.class);
        Observable<ResponseModel<List<UserFocus>>> observable = ucService.getUserFocusList();
        mColumnSubscription = observable.compose(RxJavaUtil.<List<UserFocus>>applySchedulersAndHandleError())
                .subscribe(new Observer<List<UserFocus>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mMeMainPresenter.getFocusedColumnListFailed(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(List<UserFocus> focusList) {
                        // The unwrapped list is forwarded without a null or empty check.
                        mMeMainPresenter.getFocusedColumnListSuccess(focusList);
                    }
                });

    }

    /**
     * 更新用户关联的企业设置
     */
    public void updateRelEnterpriseSettings(boolean hasNewIndustry) {
        SocietyService societyService = ServiceManager.getService(SocietyService.class);
        // The share list is requested with the fixed type FARM_CIRCLE.
        Observable<ResponseModel<List<MsEnterpriseSetting>>> enterpriseListObservable = societyService.getShareSocietyList("FARM_CIRCLE");
        mEnterpriseSettingSubscription = enterpriseListObservable.compose(RxJavaUtil.<List<MsEnterpriseSetting>>applySchedulersAndHandleError())
                .subscribe(new Observer<List<MsEnterpriseSetting>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failure sends no callback and leaves the saved industry and enterprise
                    // list as it was, since saving happens only in onNext.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<MsEnterpriseSetting> msEnterpriseSettings) {
                        // The list is saved before the presenter is called, and the hasNewIndustry
                        // argument is passed through unchanged.
                        UserCenterUtil.saveRelIndustryAndCorpList(msEnterpriseSettings);
                        mMeMainPresenter.updateRelEnterpriseSettingsSuccess(hasNewIndustry);
                    }
                });
    }

    /**
     * 检测用户是否签到
     */
    public void checkUserSignState() {
        UcService ucService = ServiceManager.getService(UcService.class);
        Observable<ResponseModel<Boolean>> observer = ucService.checkUserHaveSign();
        mUserSignSubscription = observer.compose(RxJavaUtil.<Boolean>applySchedulersAndHandleError())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                        mMeMainPresenter.checkUserSignStateFailed(appErrorInfo);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A null flag counts as not signed in, so the presenter always gets a
                        // plain boolean.
                        mMeMainPresenter.checkUserSignStateSuccess(aBoolean == null ? false : aBoolean);
                    }
                });
    }

    /**
     * Cancels each stored subscription that is set and still active; the null check covers
     * requests never started, and later calls skip subscriptions already unsubscribed.
     */
    public void close() {
        if (mScoreSubscription != null && !mScoreSubscription.isUnsubscribed()) {
            mScoreSubscription.unsubscribe();
        }
        if (mAdminSubscription != null && !mAdminSubscription.isUnsubscribed()) {
            mAdminSubscription.unsubscribe();
        }

        if (mUserSubscription != null && !mUserSubscription.isUnsubscribed()) {
            mUserSubscription.unsubscribe();
        }

        if (mColumnSubscription != null && !mColumnSubscription.isUnsubscribed()) {
            mColumnSubscription.unsubscribe();
        }

        if (mEnterpriseSettingSubscription != null && !mEnterpriseSettingSubscription.isUnsubscribed()) {
            mEnterpriseSettingSubscription.unsubscribe();
        }

        if (mUserSignSubscription != null && !mUserSignSubscription.isUnsubscribed()) {
            mUserSignSubscription.unsubscribe();
        }
    }
}
