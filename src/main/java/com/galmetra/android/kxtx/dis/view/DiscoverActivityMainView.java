/*
 * Marks the main view of the discover activity as a BaseMVPView and adds no methods of its own.
 */
package com.galmetra.android.kxtx.dis.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

public interface DiscoverActivityMainView extends BaseMVPView{

}
