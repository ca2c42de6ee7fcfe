/*
 * Callbacks a channel content screen implements for its MVP presenter: show or hide the banner,
 * child categories and course list, toggle the empty view and end refresh or load-more.
 */
package com.galmetra.android.kxtx.home.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.app.mapper.Channel;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.home.domain.BannerInfo;

import java.util.List;

public interface HomeChannelContentView extends BaseMVPView{
	void showBannerInfo(List<BannerInfo> bannerList);

	void hideBanner();

	void showChildCategory(List<Channel> childList);

	void hideChildCategory();

	void showCourseList(List<CourseInfo> courseInfoList);

	void hideCourseList();

	void checkAndShowEmptyView();

	void hideEmptyView();

	void loadMoreDataFinish(boolean b);

	void refreshDataFinish(boolean b);
}
