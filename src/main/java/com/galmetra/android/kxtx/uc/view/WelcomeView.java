/*
 * Callbacks for showing errors, which overrides the BaseMVPView declaration with an AppErrorInfo
 * argument, and for navigating to login or to the next page.
 */
package com.galmetra.android.kxtx.uc.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.app.business.domain.AppErrorInfo;

public interface WelcomeView extends BaseMVPView {

    @Override
    void showErrorMessage(AppErrorInfo appErrorInfo);
	
	void navigationToLoginActivity();

    void navigationToNextPage();
}
