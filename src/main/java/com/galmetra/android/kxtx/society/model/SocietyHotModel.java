/*
 * Performs the hot-list network actions through HarvestService, deleting a user's share and liking
 * or unliking a post, and reports to SocietyHotPresenter. The path matches the content-screen
 * model: each request passes through RxJavaUtil.applySchedulersAndHandleError, and errors become
 * AppErrorInfo for the presenter's failed method. On success, the given SocietyContent is updated
 * before the success method is called. Delete uses the inherited mSubscription, while like and
 * unlike use their own fields, which detachModel cancels after the base cleanup.
 */
package com.galmetra.android.kxtx.society.model;

import android.view.View;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.harvest.api.HarvestService;
import com.galmetra.android.kxtx.society.domain.SocietyContent;
import com.galmetra.android.kxtx.society.presenter.SocietyHotPresenter;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class SocietyHotModel extends BaseMVPModel {
    /**
     * Each praise or cancelPraise call overwrites its field, so only the latest request of each
     * kind can be cancelled on detach.
     */
    private Subscription mPraiseSubscription;
    private Subscription mCancelPraiseSubscription;
    private SocietyHotPresenter mSocietyHotPresenter;

    public SocietyHotModel(SocietyHotPresenter societyHotPresenter) {
        mSocietyHotPresenter = societyHotPresenter;
    }

    /**
     * 删除自主分享的内容
     * @param shareId
     */
    public void deleteUserShare(String shareId, String corpCode) {
        HarvestService harvestService = ServiceManager.getService(HarvestService.class);
        Observable<ResponseModel<Void>> observable = harvestService.deleteUserShareById(shareId, corpCode);
        // Held in the inherited mSubscription; detachModel here does not cancel it.
        mSubscription = observable.compose(RxJavaUtil.<Void>applySchedulersAndHandleError()).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                mSocietyHotPresenter.deleteUserShareFailed(appErrorInfo);
            }

            @Override
            public void onNext(Void aVoid) {
                mSocietyHotPresenter.deleteUserShareSuccess();
            }
        });
    }
    /**
     * 点赞
     * @param societyContent
     * @param id
     */
    public void praise(final SocietyContent societyContent, String id, String corpCode, final View animView) {
        HarvestService harvestService = ServiceManager.getService(HarvestService.class);
        Observable<ResponseModel<Void>> observable = harvestService.like(id, corpCode);
        mPraiseSubscription = observable.compose(RxJavaUtil.<Void>applySchedulersAndHandleError()).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                mSocietyHotPresenter.praiseFailed(appErrorInfo);
            }

            @Override
            public void onNext(Void aVoid) {
                // Flag and count change only when the server call succeeds; on error the content
                // is left as it was.
                societyContent.setPraise(true);
                // A null count is treated as 0: null becomes 1 and 7 becomes 8.
                long praiseCount = 0;
                if (societyContent.getPraiseCount() != null){
                    praiseCount = societyContent.getPraiseCount();
                }
                societyContent.setPraiseCount(praiseCount+1);
                // animView goes to the presenter only on success.
                mSocietyHotPresenter.praiseSuccess(animView);
            }
        });
    }

    /**
     * 取消点赞
     * @param societyContent
     * @param id
     * @param corpCode
     */
    public void cancelPraise(final SocietyContent societyContent, String id, String corpCode) {
        HarvestService harvestService = ServiceManager.getService(HarvestService.class);
        Observable<ResponseModel<Void>> observable = harvestService.disLike(id,corpCode);
        // Unlike requests keep their own field, so an unlike does not overwrite a pending like.
        mCancelPraiseSubscription = observable.compose(RxJavaUtil.<Void>applySchedulersAndHandleError()).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                mSocietyHotPresenter.cancelPraiseFailed(appErrorInfo);
            }

            @Override
            public void onNext(Void aVoid) {
                societyContent.setPraise(false);
                long praiseCount = 0;
                if (societyContent.getPraiseCount() != null){
                    praiseCount = societyContent.getPraiseCount();
                }
                // Never below 0: 4 becomes 3, and 0 or null stays 0.
                societyContent.setPraiseCount(Math.max(0, praiseCount-1));
                mSocietyHotPresenter.cancelPraiseSuccess();
            }
        });
    }

    /**
     * Calls the base cleanup before cancelling any like and unlike requests that are still live.
     */
    @Override
    protected void detachModel() {
        super.detachModel();
        if (mPraiseSubscription != null && !mPraiseSubscription.isUnsubscribed()) {
            mPraiseSubscription.unsubscribe();
        }
        if (mCancelPraiseSubscription != null && !mCancelPraiseSubscription.isUnsubscribed()) {
            mCancelPraiseSubscription.unsubscribe();
        }
    }
}
