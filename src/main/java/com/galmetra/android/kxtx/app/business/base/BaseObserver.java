/*
 * RxJava observer base whose default onError hides the view's progress and shows the error
 * converted to AppErrorInfo; subclasses supply onNext.
 */
package com.galmetra.android.kxtx.app.business.base;

import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;

import rx.Observer;

/**
 * 基本的Observer观察者
 */
public abstract class BaseObserver<T> implements Observer<T> {
	protected BaseMVPView mBaseMVPView;

	/**
	 * Private, forcing callers to pass a view.
	 */
	private BaseObserver() {
	}

	public BaseObserver(BaseMVPView baseMVPView) {
		mBaseMVPView = baseMVPView;
	}

	@Override public void onCompleted() {

	}

	@Override public void onError(Throwable e) {
		if (mBaseMVPView != null) {
			mBaseMVPView.hideProgress();
			mBaseMVPView.showErrorMessage(ThrowableUtil.throwableToAppErrorInfo(e));
		}
	}

}
