package com.galmetra.android.kxtx.app.business.base;

/**
 * MVP模式presenter的基本接口
 */
public interface IBasePresenter<V> {
	/**
	 * 初始化view
	 */
	void attachView(V view);

	/**
	 * 关闭view  一定要调用该方法，不然容易出现内存泄漏
	 */
	void detachView();

}
