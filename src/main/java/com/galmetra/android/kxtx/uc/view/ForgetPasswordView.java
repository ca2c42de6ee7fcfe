/*
 * Callbacks to advance to step two, start and stop a timer, and report that the reset succeeded.
 */
package com.galmetra.android.kxtx.uc.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

public interface ForgetPasswordView extends BaseMVPView {

    void skipToStepTwo();

    void startTimer();

    void stopTimer();

    void onResetPwSuccess();
}
