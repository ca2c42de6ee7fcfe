/*
 * View for the PDF screen; declares nothing beyond BaseMVPView.
 */
package com.galmetra.android.kxtx.els.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

public interface ElsPdfView extends BaseMVPView{



}
