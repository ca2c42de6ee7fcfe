/*
 * Base activity for MVP pages. It builds the presenter through the subclass's initPresenter right
 * after the parent setup, and binds ButterKnife fields whenever a layout is set by resource id. It
 * keeps at most one progress dialog open for the presenter and shows errors as a short toast of
 * their cause. On destroy it detaches the view from the presenter and closes any dialog still
 * showing.
 */
package com.galmetra.android.kxtx.app.business.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galmetra.android.kxtx.app.business.comp.TbcProgressBar;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;

import butterknife.ButterKnife;

/**
 * MVP模式Activity的基类
 */
public abstract class BaseMVPActivity<P extends BaseMVPPresenter> extends BaseAppCompatActivity implements BaseMVPView {

	protected P mPresenter;

	protected TbcProgressBar progressBar;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Views are not bound yet unless setContentView has already run, so initPresenter should
		// not touch @BindView fields.
		super.onCreate(savedInstanceState);
		/**
		 * 初始化presenter
		 */
		mPresenter = initPresenter();
	}

	/**
	 * 加载布局后绑定控件
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Binding here fills every subclass's bound fields just by calling setContentView(int);
		// the other setContentView overloads are not overridden and do not bind.
		ButterKnife.bind(this);
	}

	/**
	 * 查询网络中
	 */
	@Override
	public void showProgress() {
		// A dialog that is still showing is dismissed first, so repeated calls leave one dialog on
		// screen; a fresh dialog is built on every call.
		if (progressBar != null && progressBar.isShowing()) {
			progressBar.dismiss();
		}
		progressBar = new TbcProgressBar.Builder().createOn(this).build();
		progressBar.show();
	}

	/**
	 * 隐藏进度条
	 */
	@Override
	public void hideProgress() {
		if (progressBar != null && progressBar.isShowing()) {
			progressBar.dismiss();
		}
	}

	/**
	 * 显示错误信息
	 */
	@Override
	public void showErrorMessage(AppErrorInfo appErrorInfo) {
		ActivityUtils.showShortToast(this, appErrorInfo.getCause());
	}

	/**
	 * 页面销毁时，释放资源
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mPresenter != null) {
			// mPresenter stays null if initPresenter returned null, so detaching is skipped in
			// that case.
			mPresenter.detachView();
		}
		if (progressBar != null && progressBar.isShowing()) {
			progressBar.dismiss();
		}
	}

	/**
	 * 初始化presenter
	 */
	protected abstract P initPresenter();
}
