/*
 * Drives the user detail page: it loads the user's info, uploads a new avatar, and reads, links or
 * unlinks a WeChat account. The first two requests go through the model and come back through the
 * public ...Success and ...Failed methods. The three WeChat calls instead take an Observable from
 * the model, pass it through RxJavaUtil.applySchedulersAndHandleError, and handle the result in a
 * BaseObserver built with the current view.
 */
package com.galmetra.android.kxtx.me.presenter;

import com.galmetra.android.kxtx.app.business.base.BaseMVPPresenter;
import com.galmetra.android.kxtx.app.business.base.BaseObserver;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.me.model.MeDetailInfoModel;
import com.galmetra.android.kxtx.me.view.MeDetailInfoView;
import com.galmetra.android.kxtx.wxapi.domain.WxLoginUserInfo;

import rx.Observable;

/**
 * <p>
 * 用户详情页presenter
 * </p>
 */
public class MeDetailInfoPresenter extends BaseMVPPresenter<MeDetailInfoView, MeDetailInfoModel> {
    @Override
    protected MeDetailInfoModel initModel() {
        return new MeDetailInfoModel(this);
    }

    public MeDetailInfoPresenter(MeDetailInfoView view) {
        attachView(view);
    }

    /**
     * Only starts the model request; the result arrives later through getUserInfoSuccess or
     * getUserInfoFailed.
     */
    public void getUserInfo() {
        mModel.getUserInfo();
    }

    public void getUserInfoSuccess(UserInfo userInfo) {
        mView.showInfo(userInfo);
    }

    public void getUserInfoFailed(AppErrorInfo errorInfo) {
        mView.showErrorMessage(errorInfo);
    }

    /**
     * Shows progress before the upload starts; uploadNewUserFaceSuccess and
     * uploadNewUserFaceFailed both hide it again, so progress stays balanced only if each upload
     * ends in one of them.
     */
    public void uploadNewUserFace(String path) {
        mView.showProgress();
        mModel.updateFaceImgToServer(path);
    }

    public void uploadNewUserFaceSuccess(String headImageUrl) {
        mView.hideProgress();
        mView.updateHeadImgInfo(headImageUrl);
    }

    public void uploadNewUserFaceFailed(AppErrorInfo appErrorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(appErrorInfo);
    }

    public void getThirdPartyWxUserInfo() {
        Observable<ResponseModel<WxLoginUserInfo>> observable;
        observable = mModel.getThirdPartyWxUserInfo();
        observable.compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new BaseObserver<WxLoginUserInfo>(mView) {
                    @Override
                    public void onNext(WxLoginUserInfo module) {
                        // Reads the presenter's mView field at the moment the result arrives and
                        // skips the update when that field is null.
                        if (MeDetailInfoPresenter.this.mView != null)
                            MeDetailInfoPresenter.this.mView.showWxNickName(module);
                    }
                });
    }

    public void relatedWx(String wechartOpenId, String nickName, String headImgUrl,
                          String unionId) {
        Observable<ResponseModel<String>> observable;
        observable = mModel.relatedWx(wechartOpenId, nickName, headImgUrl, unionId);
        observable.compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String module) {
                        // Only the exact string RELATED_SUCCESS passes the nick name on. Any other
                        // returned string still calls relatedWxSuccess, but with an empty name, so
                        // the view receives "" rather than a failure call.
                        if ("RELATED_SUCCESS".equals(module)) {
                            if (MeDetailInfoPresenter.this.mView != null) {
                                MeDetailInfoPresenter.this.mView.relatedWxSuccess(nickName);
                            }
                        } else {
                            if (MeDetailInfoPresenter.this.mView != null) {
                                MeDetailInfoPresenter.this.mView.relatedWxSuccess("");
                            }
                        }
                    }
                });
    }

    public void unRelatedWx() {
        // Progress is shown only when a view is attached. It is hidden in onNext only for the
        // UNRELATED_SUCCESS result, and any other string leads to no call on the view here.
        if (mView != null) {
            mView.showProgress();
        }
        Observable<ResponseModel<String>> observable;
        observable = mModel.unRelatedWx();
        observable.compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new BaseObserver<String>(mView) {
                    @Override
                    public void onNext(String module) {
                        if ("UNRELATED_SUCCESS".equals(module)) {
                            if (MeDetailInfoPresenter.this.mView != null) {
                                MeDetailInfoPresenter.this.mView.hideProgress();
                                MeDetailInfoPresenter.this.mView.unRelatedWxSuccess();
                            }
                        }
                    }
                });
    }
}
