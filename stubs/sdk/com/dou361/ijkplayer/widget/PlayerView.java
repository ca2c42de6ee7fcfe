// Stand-in for the dou361 ijkplayer video player library, which no registry serves: the video
// renderer is not rebuilt (nothing is decoded or drawn). It keeps the source list, the selected
// stream and the playing state; onPause pauses and onResume resumes what was playing.
package com.dou361.ijkplayer.widget;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import com.dou361.ijkplayer.bean.VideoijkBean;

import java.util.ArrayList;
import java.util.List;

public class PlayerView {

    private final Activity mActivity;
    private final View mRootView;
    private final List<VideoijkBean> mSources = new ArrayList<>();
    private int mCurrentIndex = -1;
    private boolean mPlaying;
    private boolean mPausedByLifecycle;
    private int mScaleType;
    private boolean mTopBarHidden;
    private boolean mTouchForbidden;
    private boolean mCenterPlayerHidden;

    public PlayerView(Activity activity, View rootView) {
        mActivity = activity;
        mRootView = rootView;
    }

    public PlayerView setScaleType(int scaleType) {
        mScaleType = scaleType;
        return this;
    }

    public PlayerView hideHideTopBar(boolean hide) {
        mTopBarHidden = hide;
        return this;
    }

    public PlayerView forbidTouch(boolean forbid) {
        mTouchForbidden = forbid;
        return this;
    }

    public PlayerView hideCenterPlayer(boolean hide) {
        mCenterPlayerHidden = hide;
        return this;
    }

    public PlayerView setPlaySource(List<VideoijkBean> sources) {
        mSources.clear();
        if (sources != null) {
            mSources.addAll(sources);
        }
        mCurrentIndex = mSources.isEmpty() ? -1 : 0;
        mPlaying = false;
        return this;
    }

    /** Selects the stream at this position of the source list; an unknown position is ignored. */
    public PlayerView switchStream(int index) {
        if (index >= 0 && index < mSources.size()) {
            mCurrentIndex = index;
        }
        return this;
    }

    public PlayerView startPlay() {
        mPlaying = mCurrentIndex != -1;
        mPausedByLifecycle = false;
        return this;
    }

    public PlayerView pausePlay() {
        mPlaying = false;
        mPausedByLifecycle = false;
        return this;
    }

    public PlayerView onConfigurationChanged(Configuration newConfig) {
        return this;
    }

    public PlayerView onResume() {
        if (mPausedByLifecycle) {
            mPausedByLifecycle = false;
            mPlaying = true;
        }
        return this;
    }

    public PlayerView onPause() {
        if (mPlaying) {
            mPlaying = false;
            mPausedByLifecycle = true;
        }
        return this;
    }

    public PlayerView onDestroy() {
        mPlaying = false;
        mPausedByLifecycle = false;
        return this;
    }
}
