/*
 * Callbacks to return with an update flag, report bind success or show its tip, and navigate with
 * a region flag.
 */
package com.galmetra.android.kxtx.uc.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

public interface InviteView extends BaseMVPView {

	void returnAndUpdate(boolean needUpdate);

	void showBindSuccessTip();

	void onBindSuccess();

	void navigateToWelcomeActivity(boolean hasBindRegion);
}
