/*
 * View contract with one callback that shows a list of banners and one that hides the banner.
 */
package com.galmetra.android.kxtx.home.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.home.domain.BannerInfo;

import java.util.List;

public interface HomeEnterpriseView extends BaseMVPView{
	void showBannerInfo(List<BannerInfo> bannerList);

	void hideBanner();
}
