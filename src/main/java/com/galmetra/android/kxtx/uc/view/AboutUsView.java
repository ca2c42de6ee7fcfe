/*
 * Marker view contract for its screen; it declares nothing beyond BaseMVPView.
 */
package com.galmetra.android.kxtx.uc.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

public interface AboutUsView extends BaseMVPView {
}
