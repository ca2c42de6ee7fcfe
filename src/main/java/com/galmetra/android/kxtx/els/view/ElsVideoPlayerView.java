/*
 * View for the video player; it receives a file path to play.
 */
package com.galmetra.android.kxtx.els.view;

import com.galmetra.android.kxtx.app.business.base.BaseMVPView;

public interface ElsVideoPlayerView extends BaseMVPView {

    /**
     * 播放视频
     *
     * @param filePath
     */
    void playVideo(String filePath);
}
