/*
 * Marker view contract that adds nothing beyond BaseMVPView.
 */
package com.galmetra.android.kxtx.home.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

public interface HomeNoticeView extends BaseMVPView{
	
}
