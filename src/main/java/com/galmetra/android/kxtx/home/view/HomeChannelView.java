/*
 * View contract with one callback that hands the screen the MsIndustryChannel entries to display.
 */
package com.galmetra.android.kxtx.home.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.home.domain.MsIndustryChannel;

import java.util.List;

public interface HomeChannelView extends BaseMVPView{
    void showOtherMsIndustryChannel(List<MsIndustryChannel> msIndustryChannelList);
}
