/*
 * Sends and deletes notice comments through PnService and reports each outcome back to the
 * PublicNoticeCommentsPresenter given at construction. Both requests go through
 * RxJavaUtil.applySchedulersAndHandleError, which yields Void items. onNext signals success, and
 * errors are converted to AppErrorInfo for the presenter. The send subscription is stored in the
 * inherited mSubscription, while the delete subscription is kept in its own field, which
 * detachModel releases.
 */
package com.galmetra.android.kxtx.pn.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.pn.api.PnService;
import com.galmetra.android.kxtx.pn.presenter.PublicNoticeCommentsPresenter;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

/**
 * 公告评论页的model
 */
public class PublicNoticeCommentsModel extends BaseMVPModel {

    private PublicNoticeCommentsPresenter mPublicNoticeCommentsPresenter;
    /**
     * Kept apart from mSubscription so that a delete and a send can run at once without one
     * replacing the other's handle.
     */
    private Subscription mDeleteSubscription;
  
    public PublicNoticeCommentsModel(PublicNoticeCommentsPresenter publicNoticeCommentsPresenter) {
        mPublicNoticeCommentsPresenter = publicNoticeCommentsPresenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
        // Runs after the base detach, and is skipped when no delete was started or it has already
        // finished.
        if (mDeleteSubscription != null && !mDeleteSubscription.isUnsubscribed()) {
            mDeleteSubscription.unsubscribe();
        }
    }

    public void sendComment(String comment, String noticeId, String corpCode) {
        PnService pnService = ServiceManager.getService(PnService.class);

        Observable<ResponseModel<Void>> responseModelObservable;
        // The argument order differs from this method's: the notice id goes first as objectId and
        // the text goes as contentPreview.
        responseModelObservable = pnService.addComment(noticeId, comment, "NOTICE_COMMENT", corpCode);
        // Each call replaces the previous handle held in mSubscription.
        mSubscription = responseModelObservable.compose(RxJavaUtil.<Void>applySchedulersAndHandleError())
                .subscribe(new Observer<Void>() {
                    // Nothing happens on completion; success is reported only from onNext.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                        mPublicNoticeCommentsPresenter.sendCommentFailed(appErrorInfo);
                    }

                    @Override
                    public void onNext(Void integerResponseModel) {
                            mPublicNoticeCommentsPresenter.sendCommentSuccess();
                    }
                });
    }


    public void deleteComment(String commentId, String corpCode) {
        PnService pnService = ServiceManager.getService(PnService.class);
        Observable<ResponseModel<Void>> objectObservable = pnService.deleteDiscuss(commentId, corpCode);
        mDeleteSubscription = objectObservable.compose(RxJavaUtil.<Void>applySchedulersAndHandleError())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the request or the transformer are mapped through
                        // ThrowableUtil, so the presenter only ever receives AppErrorInfo.
                        AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                        mPublicNoticeCommentsPresenter.deleteCommentFailed(appErrorInfo);
                    }

                    @Override
                    public void onNext(Void integerResponseModel) {
                        mPublicNoticeCommentsPresenter.deleteCommentSuccess();
                    }
                });

    }


}
