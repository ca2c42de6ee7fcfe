/*
 * Callbacks that receive a user id for navigation and a boolean registration flag.
 */
package com.galmetra.android.kxtx.uc.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

public interface BindMobileView extends BaseMVPView {

	void goToWelcomePage(String userId);

	void hasRegister(boolean hasRegister);

	
}
