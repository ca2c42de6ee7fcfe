/*
 * Marker view contract for the exam list; it adds nothing to BaseMVPView.
 */
package com.galmetra.android.kxtx.ems.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

public interface EmsMainListView extends BaseMVPView {
}
