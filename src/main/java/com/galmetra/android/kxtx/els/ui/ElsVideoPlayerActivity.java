/*
 * Plays one downloaded courseware file from local storage. onCreate turns the two intent extras
 * into a file path through DmCourseUtil and starts playback. The lifecycle callbacks pause the
 * video and release the player.
 */
package com.galmetra.android.kxtx.els.ui;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.dm.util.DmCourseUtil;
import com.galmetra.android.kxtx.els.presenter.ElsVideoPlayerPresenter;
import com.galmetra.android.kxtx.els.view.ElsVideoPlayerView;

/**
 * 离线播放已下载的课件。读取 "sco_id" 和 "course_id"，播放下载管理保存的本地文件。
 */
public class ElsVideoPlayerActivity extends BaseMVPActivity<ElsVideoPlayerPresenter> implements ElsVideoPlayerView {

    private VideoView mVideoView;

    @Override
    protected ElsVideoPlayerPresenter initPresenter() {
        return new ElsVideoPlayerPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.els_video_player);
        mVideoView = (VideoView) findViewById(R.id.els_video_player_videoview);
        // MediaController supplies the on-screen play, pause and seek controls.
        mVideoView.setMediaController(new MediaController(this));
        String scoId = getIntent().getStringExtra("sco_id");
        String courseId = getIntent().getStringExtra("course_id");
        // The path depends on both extras. If either is missing, the path points to a file that
        // does not exist.
        playVideo(DmCourseUtil.getScoLocalPathByCourseIdAndScoId(courseId, scoId));
    }

    @Override
    public void playVideo(String filePath) {
        // setVideoPath prepares the file, and start begins playback as soon as it is ready.
        mVideoView.setVideoPath(filePath);
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses when the screen leaves the foreground. Nothing here resumes the video, so the
        // user restarts it with the controller.
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the media player when the activity is destroyed.
        mVideoView.stopPlayback();
    }

    /**
     * The empty body means none of the base class's status-bar setup runs for this screen.
     */
    @Override
    protected void setStatusBar() {
    }
}
