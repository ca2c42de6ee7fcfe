/*
 * View contract for a paged exam list: items to show, an empty-state signal and notices that
 * refresh or load-more ended.
 */
package com.galmetra.android.kxtx.home.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.ems.domain.ExamInfo;

import java.util.List;

public interface HomeEnterpriseExamView extends BaseMVPView{
	void showExamList(List<ExamInfo> examInfos);

	void loadMoreDataFinish(boolean b);

	void showEmptyView();

	void refreshDataFinish(boolean b);
}
