/*
 * View contract for a group channel screen: show or hide the banner and the recommended content
 * list, toggle the empty view, and end refresh or load-more.
 */
package com.galmetra.android.kxtx.home.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.home.domain.BannerInfo;
import com.galmetra.android.kxtx.home.domain.RecommendItem;

import java.util.List;

public interface HomeGroupChannelView extends BaseMVPView{
	void showBannerInfo(List<BannerInfo> bannerList);

	void hideBanner();

	void showContentList(List<RecommendItem> course);

	void hideContentList();

	void checkAndShowEmptyView();

	void hideEmptyView();

	void loadMoreDataFinish(boolean b);

	void refreshDataFinish(boolean b);
}
