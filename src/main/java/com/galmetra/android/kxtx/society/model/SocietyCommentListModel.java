/*
 * Runs the comment-list network calls, adding and deleting comments through HarvestService and
 * reporting each outcome to SocietyCommentListPresenter. Both calls follow one path: the request
 * passes through RxJavaUtil.applySchedulersAndHandleError, and a failure is turned into
 * AppErrorInfo by ThrowableUtil and sent to the presenter's failed method. A successful value
 * calls the presenter's success method instead. Sending keeps its subscription in mSubscription,
 * inherited from BaseMVPModel; deleting keeps it in mDeleteSubscription, which detachModel
 * cancels.
 */
package com.galmetra.android.kxtx.society.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.harvest.api.HarvestService;
import com.galmetra.android.kxtx.society.presenter.SocietyCommentListPresenter;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class SocietyCommentListModel extends BaseMVPModel {
    private SocietyCommentListPresenter mSocietyCommentListPresenter;
    /**
     * Only the latest delete request is held, since each deleteComment call overwrites this field.
     */
    private Subscription mDeleteSubscription;

    public SocietyCommentListModel(SocietyCommentListPresenter societyCommentListPresenter) {
        mSocietyCommentListPresenter = societyCommentListPresenter;
    }

    /**
     * Runs the base cleanup first, then cancels the delete request if it is still live, so its
     * presenter callbacks do not fire after detach.
     */
    @Override
    protected void detachModel() {
        super.detachModel();
        if (mDeleteSubscription != null && !mDeleteSubscription.isUnsubscribed()) {
            mDeleteSubscription.unsubscribe();
        }
    }

    public void sendComment(String corpCode, String content, String shareId, String parentCommentId) {
        HarvestService service = ServiceManager.getService(HarvestService.class);
        Observable<ResponseModel<String>> observable = service.addComment(corpCode, content, shareId, parentCommentId);
        mSubscription = observable.compose(RxJavaUtil.<String>applySchedulersAndHandleError()).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                mSocietyCommentListPresenter.sendCommentFailed(appErrorInfo);
            }

            @Override
            public void onNext(String s) {
                // The string returned by the server is not passed on; the presenter only learns
                // that sending worked.
                mSocietyCommentListPresenter.sendCommentSuccess();
            }
        });
    }

    public void deleteComment(String commentId, String corpCode) {
        HarvestService service = ServiceManager.getService(HarvestService.class);
        Observable<ResponseModel<Void>> observable = service.deleteComment(commentId, corpCode);
        mDeleteSubscription = observable.compose(RxJavaUtil.<Void>applySchedulersAndHandleError()).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                mSocietyCommentListPresenter.deleteCommentFailed(appErrorInfo);
            }

            @Override
            public void onNext(Void aVoid) {
                mSocietyCommentListPresenter.deleteCommentSuccess();
            }
        });
    }
}
