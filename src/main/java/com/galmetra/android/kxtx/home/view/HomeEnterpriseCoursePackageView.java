/*
 * View contract for a paged list of course packages: items to show, an empty-state signal and
 * notices that refresh or load-more ended.
 */
package com.galmetra.android.kxtx.home.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.els.domain.CoursePackage;

import java.util.List;

public interface HomeEnterpriseCoursePackageView extends BaseMVPView{
	void showCoursePackageList(List<CoursePackage> coursePackages);

	void loadMoreDataFinish(boolean b);

	void showEmptyView();

	void refreshDataFinish(boolean b);
}
