/*
 * View contract for a paged notice list: items to show, an empty-state signal and notices that
 * refresh or load-more ended.
 */
package com.galmetra.android.kxtx.home.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.home.domain.NoticeInfo;

import java.util.List;

public interface HomeEnterpriseNoticeView extends BaseMVPView{
	void showNoticeList(List<NoticeInfo> noticeInfos);

	void loadMoreDataFinish(boolean b);

	void showEmptyView();

	void refreshDataFinish(boolean b);
}
