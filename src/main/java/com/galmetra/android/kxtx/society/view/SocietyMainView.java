/*
 * MVP callbacks for the main feed screen: delete and praise results, showing and hiding the
 * new-message prompt, and two entry points that each receive a list of MsEnterpriseSetting
 * entries, one to load the default content list and one to show the society list.
 */
package com.galmetra.android.kxtx.society.view;

import android.view.View;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;

import java.util.List;

/**
 * 动态View
 *
 */
public interface SocietyMainView extends BaseMVPView {
    void onDeleteMyShareSuccess();

    void showNewMsgPrompt(Boolean isMsg, Boolean isComment, Boolean isLike);

    void hideNewMsgPrompt();

    void onPraiseStateChanged(View view);

    void loadDefaultSocietyContentList(List<MsEnterpriseSetting> msEnterpriseSettingList);

    void showSocietyList(List<MsEnterpriseSetting> msEnterpriseSettingList);

}
