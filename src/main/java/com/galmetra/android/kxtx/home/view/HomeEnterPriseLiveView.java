/*
 * View contract for a paged list of live activities: items to show, an empty-state signal and
 * notices that refresh or load-more ended.
 */
package com.galmetra.android.kxtx.home.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.live.domain.MsVHallActivity;

import java.util.List;

public interface HomeEnterPriseLiveView extends BaseMVPView{
	void showLiveList(List<MsVHallActivity> activityInfos);

	void loadMoreDataFinish(boolean b);

	void showEmptyView();

	void refreshDataFinish(boolean b);
}
