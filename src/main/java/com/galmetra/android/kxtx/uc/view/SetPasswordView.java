/*
 * Single callback that receives a user id and a mobile number for navigation.
 */
package com.galmetra.android.kxtx.uc.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

public interface SetPasswordView extends BaseMVPView{
    void goToWelcomePage(String userId , String mobileNum);
}
