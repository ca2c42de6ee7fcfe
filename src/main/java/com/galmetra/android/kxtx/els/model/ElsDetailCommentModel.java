/*
 * Posts and deletes course comments through ElsService. Each request runs through the shared
 * scheduler-and-error transformer and ends in a success or failure callback on the comment
 * presenter. Sending stores its subscription in the base mSubscription, while deleting uses
 * mDeleteSubscription, so one of each can be in flight at once. detachModel calls the base detach
 * first and then cancels a pending delete.
 */
package com.galmetra.android.kxtx.els.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.els.api.ElsService;
import com.galmetra.android.kxtx.els.presenter.ElsDetailCommentPresenter;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class ElsDetailCommentModel extends BaseMVPModel {

	private ElsDetailCommentPresenter mElsDetailCommentPresenter;
	/**
	 * Holds only the latest delete request; a second delete replaces the reference, so detachModel
	 * cancels only the newest one.
	 */
	private Subscription mDeleteSubscription;

	public ElsDetailCommentModel(ElsDetailCommentPresenter elsDetailCommentPresenter) {
		this.mElsDetailCommentPresenter = elsDetailCommentPresenter;
	}

	@Override
	protected void detachModel() {
		super.detachModel();
		if (mDeleteSubscription != null && !mDeleteSubscription.isUnsubscribed()) {
			mDeleteSubscription.unsubscribe();
		}
	}

	/**
	 * The comment type is fixed to "COURSE_COMMENT". Each send overwrites mSubscription, so only
	 * the latest send stays referenced.
	 */
	public void sendComment(final String comment, String courseId, String rel) {
		final ElsService service = ServiceManager.getService(ElsService.class);
		final Observable<ResponseModel<Void>> responseModelObservable = service.addComment(courseId,
				comment, "COURSE_COMMENT", rel);
		mSubscription = responseModelObservable.compose(RxJavaUtil.<Void>applySchedulersAndHandleError())
				.subscribe(new Observer<Void>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// Failures are converted to AppErrorInfo before reaching the presenter, so
						// the presenter never handles a raw Throwable.
						AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
						mElsDetailCommentPresenter.sendCommentFailed(appErrorInfo);
					}

					@Override
					public void onNext(Void aVoid) {
						// Success is reported from onNext rather than onCompleted. The Void
						// payload carries no data and is ignored.
						mElsDetailCommentPresenter.sendCommentSuccess();
					}
				});
	}

	public void deleteComment(String commentId, String rel) {
		final ElsService service = ServiceManager.getService(ElsService.class);
		Observable<ResponseModel<Void>> observable = service.deleteDiscuss(commentId, rel);
		mDeleteSubscription = observable.compose(RxJavaUtil.<Void>applySchedulersAndHandleError())
				.subscribe(new Observer<Void>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
						mElsDetailCommentPresenter.deleteCommentFailed(appErrorInfo);
					}

					// As with sending, the presenter is told only that the delete succeeded, not
					// which comment, so it must track the id itself.
					@Override
					public void onNext(Void aVoid) {
						mElsDetailCommentPresenter.deleteCommentSuccess();
					}
				});
	}
}
