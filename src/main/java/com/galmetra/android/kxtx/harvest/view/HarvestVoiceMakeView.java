/*
 * Declares the callbacks an implementing view receives on top of BaseMVPView: a make id after a
 * save or an edit, a UserMake object, and the UserMakeRel list whose content it shows.
 */
package com.galmetra.android.kxtx.harvest.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.harvest.domain.UserMake;
import com.galmetra.android.kxtx.harvest.domain.UserMakeRel;

import java.util.List;

/**
 * 语音作品制作页面接口
 */
public interface HarvestVoiceMakeView extends BaseMVPView {

    public void onSaveSuccess(String makeId);

    public void onEditSuccess(String makeId);
    void getUserMake(UserMake userMake);
    /**
     * 显示作品内容
     */
    public void showMakeInfo(List<UserMakeRel> userMakeRels);
}
