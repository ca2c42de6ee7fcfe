/*
 * View contract for a paged course list: items to show, an empty-state signal and notices that
 * refresh or load-more ended.
 */
package com.galmetra.android.kxtx.home.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.els.domain.CourseInfo;

import java.util.List;

public interface HomeEnterpriseStudyView extends BaseMVPView{
	void showCourseList(List<CourseInfo> course);

	void loadMoreDataFinish(boolean b);

	void showEmptyView();

	void refreshDataFinish(boolean b);
}
