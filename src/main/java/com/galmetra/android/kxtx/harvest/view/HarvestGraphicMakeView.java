/*
 * Declares the callbacks an implementing view receives on top of BaseMVPView: a make id after a
 * save or an edit, a UserMake object, and a list of UserMakeRel entries to display.
 */
package com.galmetra.android.kxtx.harvest.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.harvest.domain.UserMake;
import com.galmetra.android.kxtx.harvest.domain.UserMakeRel;

import java.util.List;

/**
 * 图文作品制作
 */
public interface HarvestGraphicMakeView extends BaseMVPView {

    public void onSaveSuccess(String makeId);

    public void onEditSuccess(String makeId);

    public void getUserMake(UserMake userMake);

    public void showMakeInfo(List<UserMakeRel> userMakeRels);
}
