/*
 * Callbacks the presenter drives: fill the full interest grid, fill the selected grid, and react
 * once the selection is saved.
 */
package com.galmetra.android.kxtx.interest.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.home.domain.MsCustomize;

import java.util.List;

public interface InterestCustomizeView extends BaseMVPView {
    void updateCustomizeList(List<MsCustomize> customizeList);

    void updateMyCustomizeList(List<MsCustomize> customizes);

    void onCustomizeSuccess();
}
