/*
 * Single callback that hands the view a content string to display.
 */
package com.galmetra.android.kxtx.uc.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

public interface ServiceProtolView extends BaseMVPView{
    void showProtol(String content);
}
