/*
 * Model for the user-detail screen. It reads the cached login user, uploads a new avatar and
 * records it on the server, and exposes WeChat binding calls. Local lookups and avatar results are
 * pushed to MeDetailInfoPresenter callbacks. The three WeChat methods only return service
 * observables for the caller to subscribe to. After a successful avatar update, both the in-memory
 * user in MainApplication and the locally saved copy get the new URL before the presenter is told.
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
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.app.utils.FileUploadUtil;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.me.api.MeService;
import com.galmetra.android.kxtx.me.presenter.MeDetailInfoPresenter;
import com.galmetra.android.kxtx.uc.api.UcService;
import com.galmetra.android.kxtx.uc.repository.LoginLocalDataSource;
import com.galmetra.android.kxtx.wxapi.domain.WxLoginUserInfo;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

public class MeDetailInfoModel extends BaseMVPModel {

    private MeDetailInfoPresenter mMeDetailInfoPresenter;

    public MeDetailInfoModel(MeDetailInfoPresenter meDetailInfoPresenter) {
        mMeDetailInfoPresenter = meDetailInfoPresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }

    /**
     * Runs synchronously with no network call, and makes exactly one presenter callback: success
     * with the stored user, or failure with the localized empty-user message.
     */
    public void getUserInfo() {

        UserInfo userInfo = LoginLocalDataSource.getLastLoginUser();
        if (userInfo != null){
            mMeDetailInfoPresenter.getUserInfoSuccess(userInfo);
        } else {
            AppErrorInfo appErrorInfo = new AppErrorInfo();
            appErrorInfo.setCause(ResourcesUtils.getString(R.string.me_main_get_user_info_empty));
            mMeDetailInfoPresenter.getUserInfoFailed(appErrorInfo);
        }

    }

    /**
     * Chains two requests: the file upload first, then updateUserFace with the returned stored
     * file id. A null id is sent as an empty string.
     */
    public void updateFaceImgToServer(String imgPath){

        final Observable<FileUploadResult> observable = FileUploadUtil.uploadSysFile(imgPath);
        // A one-element array lets the anonymous Func1 set the URL that onNext reads later; a
        // plain local String could not be reassigned from inside the inner class.
        final String[] faceUrl = {""};
        observable.flatMap(new Func1<FileUploadResult, Observable<Void>>() {
            @Override
            public Observable<Void> call(FileUploadResult fileUploadResult) {
                // The thumbnail form is saved; for example, a signed URL ending in /abc is stored
                // as .../abc/tiny.
                faceUrl[0] = fileUploadResult.getSignedUrl() + "/tiny";
                UcService ucService = ServiceManager.getService(UcService.class);
                Observable<ResponseModel<Void>> responseModelObservable = ucService.updateUserFace(fileUploadResult.getStoredFileId() != null ? fileUploadResult.getStoredFileId() : "");
                return responseModelObservable.compose(RxJavaUtil.applySchedulersAndHandleError());
            }
        })
        .compose(RxJavaUtil.applySchedulers())
        .subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {

            }

            // A failure in either the upload or the face update ends here and is reported as
            // uploadNewUserFaceFailed.
            @Override
            public void onError(Throwable e) {
                AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                mMeDetailInfoPresenter.uploadNewUserFaceFailed(appErrorInfo);
            }

            @Override
            public void onNext(Void user) {
                // If no user is held in memory, the local update is skipped, but the presenter is
                // still told of success with the new URL.
                UserInfo userInfo = MainApplication.getUserInfo();
                if(userInfo != null){
                    userInfo.setFaceUrl(faceUrl[0]);
                    MainApplication.setUserInfo(userInfo);
                    LoginLocalDataSource.saveUserInfo(userInfo);
                }
                mMeDetailInfoPresenter.uploadNewUserFaceSuccess(faceUrl[0]);
            }
        });
    }

    /**
     * No presenter callback is made here; the caller subscribes and handles both the response and
     * any error.
     */
    public Observable<ResponseModel<WxLoginUserInfo>> getThirdPartyWxUserInfo() {
        MeService meService = ServiceManager.getService(MeService.class);
        return meService.getThirdPartyWxUserInfo();
    }

    //关联微信
    public Observable<ResponseModel<String>> relatedWx(String openId, String nickName, String headUrl, String unionId) {
        MeService meService = ServiceManager.getService(MeService.class);
        return meService.relatedWx(openId, nickName, headUrl, unionId);
    }

    //取消关联微信
    public Observable<ResponseModel<String>> unRelatedWx() {
        MeService meService = ServiceManager.getService(MeService.class);
        return meService.unRelatedWx();
    }

}
