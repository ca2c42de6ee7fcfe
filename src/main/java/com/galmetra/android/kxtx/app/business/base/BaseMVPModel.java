/*
 * Base for MVP models that hold one RxJava subscription; detachModel cancels it if it is still
 * active, as presenters do on detach.
 */
package com.galmetra.android.kxtx.app.business.base;

import rx.Subscription;

/**
 * 做MVP的时候的基本Model，禁止初始化
 */
public abstract class BaseMVPModel {
	protected Subscription mSubscription;

	/**
	 * 一定要调用该方法，不然容易出现内存泄漏
	 */
	protected void detachModel() {
		if (mSubscription != null && !mSubscription.isUnsubscribed()) {
			mSubscription.unsubscribe();
		}

	}
}
