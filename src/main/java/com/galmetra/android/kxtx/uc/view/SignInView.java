/*
 * Callbacks for sign success, a list of Long day values to show, and the sign button's state for
 * today.
 */
package com.galmetra.android.kxtx.uc.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

import java.util.List;

public interface SignInView extends BaseMVPView {
    void onSignSuccess();

    void showSignDays(List<Long> signDays);

    void setSignBtnState(boolean isSignedToday);
}
