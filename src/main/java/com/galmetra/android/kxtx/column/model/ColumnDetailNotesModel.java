/*
 * Backs a column's notes tab. getNotesList returns the raw page Observable for the caller to
 * subscribe to. deleteUserShare, praise and cancelPraise subscribe to HarvestService requests
 * themselves and report back through the presenter's success and failure callbacks. Praise and
 * cancel-praise update the SocietyContent in place before notifying, so the presenter only has to
 * redraw. Their subscriptions sit in separate fields so that detachModel can stop them when the
 * screen is torn down.
 */
package com.galmetra.android.kxtx.column.model;

import android.view.View;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.column.api.ColumnService;
import com.galmetra.android.kxtx.column.presenter.ColumnDetailNotesPresenter;
import com.galmetra.android.kxtx.harvest.api.HarvestService;
import com.galmetra.android.kxtx.society.domain.SocietyContent;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * Description: 频道详情笔记列表model层
 *
 * @see ColumnDetailModel
 */
public class ColumnDetailNotesModel extends BaseMVPModel {
    private ColumnDetailNotesPresenter mColumnDetailNotesPresenter;
    /**
     * Praise and cancel-praise each keep their own Subscription field, so starting one does not
     * overwrite the reference to the other.
     */
    private Subscription mPraiseSubscription;
    private Subscription mCancelPraiseSubscription;

    public ColumnDetailNotesModel(ColumnDetailNotesPresenter columnDetailNotesPresenter) {
        mColumnDetailNotesPresenter = columnDetailNotesPresenter;
    }

    public Observable<ResponseModel<List<SocietyContent>>> getNotesList(Integer pageNo, Integer pageSize,
                                                                        String columnId, String columnCorpCode) {
        ColumnService columnService = ServiceManager.getService(ColumnService.class);
        return columnService.loadNotesList(pageNo, pageSize, columnId, columnCorpCode);
    }

    /**
     * Deletes a shared note. The subscription is stored in the inherited mSubscription field, and
     * the result reaches the presenter as deleteUserShareSuccess or deleteUserShareFailed.
     */
    public void deleteUserShare(String shareId, String corpCode) {
        HarvestService harvestService = ServiceManager.getService(HarvestService.class);
        Observable<ResponseModel<Void>> observable = harvestService.deleteUserShareById(shareId, corpCode);
        // The types show that applySchedulersAndHandleError turns the ResponseModel<Void> stream
        // into a Void stream, so onNext receives no payload and its arrival alone means success.
        mSubscription = observable.compose(RxJavaUtil.<Void>applySchedulersAndHandleError())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        //展示错误信息
                        AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                        // The throwable is first converted to AppErrorInfo, so the presenter
                        // receives one error type whatever went wrong.
                        mColumnDetailNotesPresenter.deleteUserShareFailed(errorInfo);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        mColumnDetailNotesPresenter.deleteUserShareSuccess();
                    }
                });
    }

    /**
     * Likes a note. societyContent and animView are final because the anonymous observer captures
     * them and uses them only after the request succeeds.
     */
    public void praise(final SocietyContent societyContent, String shareId, String corpCode, final View animView) {
        HarvestService harvestService = ServiceManager.getService(HarvestService.class);
        Observable<ResponseModel<Void>> observable = harvestService.like(shareId, corpCode);
        mPraiseSubscription = observable.compose(RxJavaUtil.<Void>applySchedulersAndHandleError())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        //展示错误信息
                        AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                        mColumnDetailNotesPresenter.praiseFailed(errorInfo);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        //点赞成功，UI设置已赞
                        societyContent.setPraise(true);
                        // A null praise count is treated as 0 before the increment, so null
                        // becomes 1 and 4 becomes 5; holding the value in a boxed Long avoids
                        // unboxing a null.
                        Long praiseCount = 0l;
                        if (null != societyContent.getPraiseCount()) {
                            praiseCount = societyContent.getPraiseCount();
                        }
                        ++praiseCount;
                        societyContent.setPraiseCount(praiseCount);
                        // The praise flag and count are already updated when praiseSuccess runs,
                        // so the presenter can redraw from societyContent and animate animView.
                        mColumnDetailNotesPresenter.praiseSuccess(animView);
                    }
                });
    }

    /**
     * Unlikes a note, mirroring praise but with no animation view passed to the presenter.
     */
    public void cancelPraise(final SocietyContent societyContent, String shareId, String corpCode) {
        HarvestService harvestService = ServiceManager.getService(HarvestService.class);
        Observable<ResponseModel<Void>> observable = harvestService.disLike(shareId, corpCode);
        mCancelPraiseSubscription = observable.compose(RxJavaUtil.<Void>applySchedulersAndHandleError())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        //展示错误信息
                        AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                        mColumnDetailNotesPresenter.cancelPraiseFailed(errorInfo);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        //取消点赞成功，UI设置取消已赞
                        societyContent.setPraise(false);
                        Long praiseCount = 0l;
                        if (null != societyContent.getPraiseCount()) {
                            praiseCount = societyContent.getPraiseCount();
                        }
                        // The count is decremented only when it is positive, so it never drops
                        // below zero: 3 becomes 2, while 0 or a null count stays 0.
                        if (praiseCount > 0) {
                            --praiseCount;
                        }
                        societyContent.setPraiseCount(praiseCount);
                        mColumnDetailNotesPresenter.cancelPraiseSuccess();
                    }
                });
    }

    /**
     * After the base detach, each praise or cancel-praise subscription that is still running is
     * unsubscribed, so its callbacks stop reaching the presenter. The null checks cover a method
     * that was never called.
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
