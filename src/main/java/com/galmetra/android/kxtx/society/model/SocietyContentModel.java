/*
 * Performs the content-screen network actions through HarvestService: deleting a user's share,
 * liking and unliking a post, and checking a corp for new messages. Each request passes through
 * RxJavaUtil.applySchedulersAndHandleError. Errors become AppErrorInfo and go to the matching
 * failed method on SocietyContentPresenter, while results go to the success method. Liking and
 * unliking also update the given SocietyContent's praise flag and count before the presenter is
 * told, so the presenter sees the new values. Like, unlike and the new-message check each keep
 * their own subscription field, and detachModel cancels those three after the base cleanup.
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
import com.galmetra.android.kxtx.society.presenter.SocietyContentPresenter;

import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class SocietyContentModel extends BaseMVPModel {

    private SocietyContentPresenter mSocietyContentPresenter;
    /**
     * Each repeat call overwrites its field, so detachModel can cancel only the latest request of
     * each kind.
     */
    private Subscription mPraiseSubscription;
    private Subscription mCancelPraiseSubscription;
    private Subscription mNewMsgSubscription;

    public SocietyContentModel(SocietyContentPresenter societyContentPresenter) {
        mSocietyContentPresenter = societyContentPresenter;
    }

    /**
     * Runs the base cleanup first; the delete request sits in the inherited mSubscription and is
     * not cancelled here.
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
        if (mNewMsgSubscription != null && !mNewMsgSubscription.isUnsubscribed()) {
            mNewMsgSubscription.unsubscribe();
        }
    }

    /**
     * 删除自主分享的内容
     * @param shareId
     */
    public void deleteUserShare(String shareId, String corpCode) {
        HarvestService harvestService = ServiceManager.getService(HarvestService.class);
        Observable<ResponseModel<Void>> observable = harvestService.deleteUserShareById(shareId, corpCode);
        // Uses the inherited mSubscription rather than a field of its own.
        mSubscription = observable.compose(RxJavaUtil.<Void>applySchedulersAndHandleError()).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                mSocietyContentPresenter.deleteUserShareFailed(appErrorInfo);
            }

            @Override
            public void onNext(Void aVoid) {
                mSocietyContentPresenter.deleteUserShareSuccess();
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
        // SocietyContent is changed only on success; on error it keeps its old flag and count.
        mPraiseSubscription = observable.compose(RxJavaUtil.<Void>applySchedulersAndHandleError()).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                mSocietyContentPresenter.praiseFailed(appErrorInfo);
            }

            @Override
            public void onNext(Void aVoid) {
                societyContent.setPraise(true);
                // A null count is read as 0, so a first like on a post with a null count gives 1,
                // and a count of 5 becomes 6.
                long praiseCount = 0;
                if (societyContent.getPraiseCount() != null){
                    praiseCount = societyContent.getPraiseCount();
                }
                societyContent.setPraiseCount(praiseCount+1);
                // animView is passed on only on success; the failure path does not receive it.
                mSocietyContentPresenter.praiseSuccess(animView);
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
        // Unliking keeps its own field, separate from liking, so both can be cancelled on detach.
        mCancelPraiseSubscription = observable.compose(RxJavaUtil.<Void>applySchedulersAndHandleError()).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                mSocietyContentPresenter.cancelPraiseFailed(appErrorInfo);
            }

            @Override
            public void onNext(Void aVoid) {
                societyContent.setPraise(false);
                long praiseCount = 0;
                if (societyContent.getPraiseCount() != null){
                    praiseCount = societyContent.getPraiseCount();
                }
                // Clamped at 0: a count of 3 drops to 2, while 0 or null stays 0 instead of going
                // to -1.
                societyContent.setPraiseCount(Math.max(0, praiseCount-1));
                mSocietyContentPresenter.cancelPraiseSuccess();
            }
        });
    }

    /**
     * 检测是否有学习圈页面是否有新消息
     */
    public void checkHasNewMsg(String corpCode) {
        HarvestService harvestService = ServiceManager.getService(HarvestService.class);
        harvestService.haveNewMessage(corpCode);
        Observable<ResponseModel<Map<String,Boolean>>> observable1 = harvestService.haveNewMessage(corpCode);
        // The map from the server is handed to the presenter unchanged; its keys are not read
        // here.
        mNewMsgSubscription = observable1.compose(RxJavaUtil.<Map<String,Boolean>>applySchedulersAndHandleError()).subscribe(new Observer<Map<String,Boolean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                mSocietyContentPresenter.checkHasNewMsgFailed(appErrorInfo);
            }

            @Override
            public void onNext( Map<String, Boolean> aBoolean) {
                mSocietyContentPresenter.checkHasNewMsgSuccess(aBoolean);
            }
        });
    }
}
