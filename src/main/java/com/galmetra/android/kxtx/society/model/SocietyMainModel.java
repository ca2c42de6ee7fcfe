/*
 * Backs the community home screen with requests for the shared farm-circle list, the new-message
 * flag, deleting a share, and liking or unliking one. Each request gets its service from
 * ServiceManager and is composed with RxJavaUtil's transformer, so the observer receives the
 * unwrapped payload. Each then reports back through the matching success or failed method on the
 * presenter given to the constructor, with errors converted to AppErrorInfo first. Like and unlike
 * also update the passed SocietyContent in place before notifying. Each of the four per-action
 * subscriptions is kept in a field so detachModel can cancel it.
 */
package com.galmetra.android.kxtx.society.model;

import android.view.View;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.harvest.api.HarvestService;
import com.galmetra.android.kxtx.society.api.SocietyService;
import com.galmetra.android.kxtx.society.domain.SocietyContent;
import com.galmetra.android.kxtx.society.presenter.SocietyMainPresenter;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * 社区，主页
 */
public class SocietyMainModel extends BaseMVPModel {
    /**
     * Receives every result callback; it is set only in the constructor and never replaced
     * afterwards.
     */
    private SocietyMainPresenter mSocietyMainPresenter;
    /**
     * Each of these four fields keeps only the latest subscription of its kind: a second call of
     * the same method overwrites it, so detachModel can cancel just the newest request.
     */
    private Subscription mNewMsgSubscription;
    private Subscription mPraiseSubscription;
    private Subscription mCancelPraiseSubscription;
    private Subscription mDeleteSubscription;

    public SocietyMainModel(SocietyMainPresenter mSocietyMainPresenter) {
        this.mSocietyMainPresenter = mSocietyMainPresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
        // Each subscription is checked for null because its method may never have been called, and
        // for a finished state so unsubscribe is skipped when nothing is pending. getSocietyList
        // stores into the inherited mSubscription instead, so it is not among those released here.
        if (mNewMsgSubscription != null && !mNewMsgSubscription.isUnsubscribed()) {
            mNewMsgSubscription.unsubscribe();
        }
        if (mPraiseSubscription != null && !mPraiseSubscription.isUnsubscribed()) {
            mPraiseSubscription.unsubscribe();
        }
        if (mCancelPraiseSubscription != null && !mCancelPraiseSubscription.isUnsubscribed()) {
            mCancelPraiseSubscription.unsubscribe();
        }
        if (mDeleteSubscription != null && !mDeleteSubscription.isUnsubscribed()) {
            mDeleteSubscription.unsubscribe();
        }
    }

    public void getSocietyList() {
        // The list is requested with the fixed key "FARM_CIRCLE"; the presenter gets either the
        // list or an AppErrorInfo, and onCompleted does nothing.
        Observable<ResponseModel<List<MsEnterpriseSetting>>> observable = ServiceManager.getService(SocietyService.class).getShareSocietyList("FARM_CIRCLE");
        mSubscription = observable
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new Observer<List<MsEnterpriseSetting>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                        mSocietyMainPresenter.getSocietyListFailed(errorInfo);
                    }

                    @Override
                    public void onNext(List<MsEnterpriseSetting> enterpriseSettingList) {
                        mSocietyMainPresenter.getSocietyListSuccess(enterpriseSettingList);
                    }
                })
        ;
    }

    public void checkHasNewMsg(String corpCode) {
        HarvestService harvestService=ServiceManager.getService(HarvestService.class);
        harvestService.haveNewMessage(corpCode);
        // The map returned by the service is handed to the presenter as is, with no key lookup
        // here, so the meaning of its entries is left to checkHasNewMsgSuccess.
        Observable<ResponseModel<Map<String, Boolean>>> observable = harvestService.haveNewMessage(corpCode);
        mNewMsgSubscription = observable
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new Observer<Map<String, Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                        mSocietyMainPresenter.checkHasNewMsgFailed(errorInfo);
                    }

                    @Override
                    public void onNext(Map<String, Boolean> aBoolean) {
                        mSocietyMainPresenter.checkHasNewMsgSuccess(aBoolean);
                    }

                });
    }

    public void deleteUserShare(String id, String corpCode) {
        HarvestService harvestService = ServiceManager.getService(HarvestService.class);
        // The response carries no payload; success is reported only from onNext, and updating the
        // caller's list after a deletion is left to the presenter.
        Observable<ResponseModel<Void>> observable = harvestService.deleteUserShareById(id, corpCode);
        mDeleteSubscription = observable
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                        mSocietyMainPresenter.deleteUserShareFailed(errorInfo);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        mSocietyMainPresenter.deleteUserShareSuccess();
                    }

                });
    }

    public void praise(SocietyContent content, String id, String corpCode, View animView) {
        HarvestService harvestService = ServiceManager.getService(HarvestService.class);
        Observable<ResponseModel<Void>> observable = harvestService.like(id, corpCode);
        mPraiseSubscription = observable
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                        mSocietyMainPresenter.praiseFailed(errorInfo);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // The content object is changed before praiseSuccess runs, so the
                        // presenter sees the liked state and the new count. A null count counts as
                        // 0 and becomes 1, while a count of 5 becomes 6. animView is only passed
                        // through for the presenter to use.
                        content.setPraise(true);
                        Long praiseCount = 0L;
                        if (content.getPraiseCount() != null) {
                            praiseCount = content.getPraiseCount();
                        }
                        content.setPraiseCount(praiseCount + 1);
                        mSocietyMainPresenter.praiseSuccess(animView);
                    }

                });
    }

    public void cancelPraise(SocietyContent content, String id, String corpCode) {
        HarvestService harvestService = ServiceManager.getService(HarvestService.class);
        Observable<ResponseModel<Void>> observable = harvestService.disLike(id, corpCode);
        mCancelPraiseSubscription = observable
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                        mSocietyMainPresenter.cancelPraiseFailed(errorInfo);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Mirrors praise but lowers the count, clamped at zero by Math.max: 3
                        // becomes 2, while 0 or null stay at 0, so an unlike the local count never
                        // saw cannot produce a negative number.
                        content.setPraise(false);
                        Long praiseCount = 0L;
                        if (content.getPraiseCount() != null) {
                            praiseCount = content.getPraiseCount();
                        }
                        content.setPraiseCount(Math.max(0L, praiseCount - 1));
                        mSocietyMainPresenter.cancelPraiseSuccess();
                    }

                });
    }
}
