/*
 * View contract for the home container: switch to the enterprise tab and refresh two indicators.
 */
package com.galmetra.android.kxtx.home.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

public interface HomeView extends BaseMVPView{
    void switchTabToEnterprise();

    void updatePersonalityTip();

    void updateChangelView();
}
