/*
 * Runs the index screen's background work: fetching the latest app version, checking whether the
 * user has signed, and deleting expired study-record files. Both network calls get a UcService
 * from ServiceManager and are composed with RxJavaUtil's schedulers-and-error transformer. They
 * then hand either the payload or an AppErrorInfo built by ThrowableUtil to the IndexPresenter
 * given at construction. The version request is stored in the inherited mSubscription, while the
 * sign check keeps its own subscription, which detachModel unsubscribes after the base cleanup.
 */
package com.galmetra.android.kxtx.index.model;

import com.galmetra.android.kxtx.app.business.base.BaseMVPModel;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.business.domain.AppVersion;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.LogUtil;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.els.repository.ElsPdfStudyRecordLocalDataSource;
import com.galmetra.android.kxtx.index.presenter.IndexPresenter;
import com.galmetra.android.kxtx.uc.api.UcService;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class IndexModel extends BaseMVPModel {

	private IndexPresenter mIndexPresenter;
	private Subscription mUserSignSubscription;

	public IndexModel(IndexPresenter IndexPresenter) {
		this.mIndexPresenter = IndexPresenter;
	}

	@Override protected void detachModel() {
		super.detachModel();
		// A null subscription means checkUserSignState was never called, so there is nothing to
		// cancel.
		if (mUserSignSubscription != null && !mUserSignSubscription.isUnsubscribed()) {
			mUserSignSubscription.unsubscribe();
		}
	}

	/**
	 * Success goes to getLatestVersionInfoSuccess; any error is converted to AppErrorInfo and
	 * passed to getLatestVersionInfoFailed.
	 */
	public void getAppLatestVersionInfo() {
		Observable<ResponseModel<AppVersion>> observable = ServiceManager.getService(UcService.class)
				.getAppVersionInfo("kxtx", "and");
		// Each call overwrites mSubscription, so only the latest version request stays referenced
		// here.
		mSubscription = observable.compose(RxJavaUtil.<AppVersion>applySchedulersAndHandleError())
				.subscribe(new Observer<AppVersion>() {
					@Override public void onCompleted() {
					}

					@Override public void onError(Throwable e) {
						mIndexPresenter.getLatestVersionInfoFailed(ThrowableUtil.throwableToAppErrorInfo(e));
					}

					@Override public void onNext(AppVersion appVersion) {
						mIndexPresenter.getLatestVersionInfoSuccess(appVersion);
					}
				});
	}

	public void deleteUselessCache() {

		//设置缓存录保留3天
		long recordanyValidity = 3 * 24 * 60 * 60 * 1000;
		// The validity is 3*24*60*60*1000 = 259,200,000 ms, computed in int arithmetic but below
		// Integer.MAX_VALUE, so it does not overflow. just() takes an already computed value, so
		// the record cleanup runs on the calling thread when this line executes. No schedulers are
		// applied, so the file deletes in onNext run on that thread too.
		Observable<List<String>> observable = Observable.just(ElsPdfStudyRecordLocalDataSource.deleteOverLimitRecords(recordanyValidity));
		observable.subscribe(new Observer<List<String>>() {
			@Override public void onCompleted() {
			}

			@Override public void onError(Throwable e) {
				LogUtil.error("delete pdf record failed", e);
			}

			@Override public void onNext(List<String> list) {
				// The list holds file paths; a null list and paths whose file no longer exists are
				// skipped.
				if (list != null) {
					for (int i = 0; i < list.size(); i++) {
						String mAudioFile = list.get(i);
						File file = new File(mAudioFile);
						if (file.exists()) {
							file.delete();
						}
					}
				}
			}
		});
	}

	public void checkUserSignState() {
		UcService ucService = ServiceManager.getService(UcService.class);
		Observable<ResponseModel<Boolean>> observable = ucService.checkUserHaveSign();
		mUserSignSubscription = observable.compose(RxJavaUtil.<Boolean>applySchedulersAndHandleError())
				.subscribe(new Observer<Boolean>() {
					@Override public void onCompleted() {
					}

					@Override public void onError(Throwable e) {
						AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
						mIndexPresenter.checkUserSignStateFailed(appErrorInfo);
					}

					@Override public void onNext(Boolean aBoolean) {
						// A null payload counts as "not signed", so the presenter always receives
						// a primitive boolean.
						mIndexPresenter.checkUserSignStateSuccess(aBoolean == null ? false : aBoolean);
					}
				});
	}
}
