/*
 * View for the SCO player screen; it receives an ElsPlayerResult to play.
 */
package com.galmetra.android.kxtx.els.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;
import com.galmetra.android.kxtx.els.domain.ElsPlayerResult;

public interface ElsScoPlayerView extends BaseMVPView {


    /**
     * 播放sco
     *
     * @param result
     */
    void playSco(ElsPlayerResult result);
}
