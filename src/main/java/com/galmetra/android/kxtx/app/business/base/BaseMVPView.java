/*
 * Callbacks that a presenter or BaseObserver uses to show and hide loading and to report errors.
 */
package com.galmetra.android.kxtx.app.business.base;

import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;

/**
 * 做MVP的时候的基本的View
 */
public interface BaseMVPView {
	void showProgress();

	void hideProgress();

	void showErrorMessage(AppErrorInfo appErrorInfo);
}
