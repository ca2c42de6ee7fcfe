/*
 * Base presenter that builds its model in attachView. On detachView it drops the view, detaches
 * the model and cancels every active subscription stored in the array.
 */
package com.galmetra.android.kxtx.app.business.base;

import rx.Subscription;

/**
 * 基本的presenter，包含网络请求可以继承这个类
 */
public abstract class BaseMVPPresenter<V, M extends BaseMVPModel> implements IBasePresenter<V> {
	/**
	 * Ten fixed slots; subclasses store subscriptions by index, and detachView skips null slots.
	 */
	protected Subscription[] mSubscription = new Subscription[10];

	protected M mModel;
	protected V mView;

	@Override public void attachView(V mvpView) {
		mView = mvpView;
		mModel = initModel();
	}

	@Override public void detachView() {
		mView = null;
		if (mModel != null) {
			mModel.detachModel();
		}
		if (mSubscription != null) {
			for (int i = 0; i < mSubscription.length; i++) {
				Subscription subscription = mSubscription[i];
				if (subscription != null && !subscription.isUnsubscribed()) {
					subscription.unsubscribe();
				}
			}
		}

	}

	protected abstract M initModel();
}
