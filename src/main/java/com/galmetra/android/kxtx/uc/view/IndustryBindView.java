/*
 * View callbacks: one receives a list of IndustyInfo items to display, and the other signals that
 * joining succeeded.
 */
package com.galmetra.android.kxtx.uc.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.uc.domain.IndustyInfo;

import java.util.List;

public interface IndustryBindView extends BaseMVPView {
	void updateIndustryList(List<IndustyInfo> infoLists);
	void onJoinIndustrySuccess();
}
