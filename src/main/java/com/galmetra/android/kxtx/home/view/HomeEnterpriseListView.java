/*
 * View contract with one callback that replaces the screen's list of enterprise settings.
 */
package com.galmetra.android.kxtx.home.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;

import java.util.List;

public interface HomeEnterpriseListView extends BaseMVPView{
    void updateEnterpriseList(List<MsEnterpriseSetting> msEnterpriseSettings);
}
