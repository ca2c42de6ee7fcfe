/*
 * Fragment counterpart of the MVP base activity. It creates the presenter in onCreate, hosts a
 * single progress dialog on the fragment's activity and toasts error causes there. On destroy it
 * detaches the presenter and closes the dialog. Progress and error calls made while the fragment
 * has no activity are ignored.
 */
package com.galmetra.android.kxtx.app.business.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galmetra.android.kxtx.app.business.comp.TbcProgressBar;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;

/**
 * MVP模式Fragment的基类
 */
public abstract class BaseMVPFragment<P extends BaseMVPPresenter> extends BaseAppFragment implements BaseMVPView {

	protected P mPresenter;

	protected TbcProgressBar progressBar;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/**
		 * 初始化presenter，onCreateView之前即可使用
		 */
		mPresenter = initPresenter();
	}

	/**
	 * 查询网络中
	 */
	@Override
	public void showProgress() {
		// getActivity is null before the fragment is attached and after it is detached; without an
		// activity there is nothing to host the dialog.
		if (getActivity() == null) {
			return;
		}
		// Reuses hideProgress, so a dialog already showing is closed before the new one opens.
		hideProgress();
		progressBar = new TbcProgressBar.Builder().createOn(getActivity()).build();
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
		// When the fragment is not attached, the error is dropped rather than shown.
		if (getActivity() != null) {
			ActivityUtils.showShortToast(getActivity(), appErrorInfo.getCause());
		}
	}

	/**
	 * 页面销毁时，释放资源
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mPresenter != null) {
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
