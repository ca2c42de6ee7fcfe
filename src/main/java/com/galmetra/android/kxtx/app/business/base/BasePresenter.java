/*
 * Abstract presenter contract: attachView binds a view, and detachView must release it.
 */
package com.galmetra.android.kxtx.app.business.base;

public abstract class BasePresenter<V> {
	/**
	 * 初始化view
	 */
	public abstract void attachView(V view);

	/**
	 * 关闭view  一定要调用该方法，不然容易出现内存泄漏
	 */
	public abstract void detachView();
}
