/*
 * Wraps a single MediaPlayer that plays either an item of a path list by index or a lone path. It
 * keeps optional UI views in step with playback: a play button background, a seek bar, and
 * duration and position labels. Each start releases the previous player and prepares a new one
 * asynchronously; until onPrepared sets mPrepared, every player call is skipped. A main-thread
 * runnable refreshes the position every 500 ms only while playing, and completion can advance to
 * the next index when auto play is on. Listener callbacks report load start, prepare, completion
 * and errors.
 */
package com.galmetra.android.kxtx.harvest.util;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

/**
 * 音频播放辅助类（MediaPlayer）：播放列表或单个文件，同步播放按钮、进度条和时间
 */
public class VoicePlayerUtil {

    private static final int PROGRESS_PERIOD = 500;

    private MediaPlayer mPlayer;
    /**
     * False from the moment a player is created until onPrepared runs; guards every call that
     * needs a prepared player.
     */
    private boolean mPrepared;
    private List<String> mVoiceList;
    /**
     * 当前播放的列表序号，-1 表示播放的不是列表中的音频
     */
    private int mCurrentIndex = -1;
    /**
     * 播放完成后自动播放下一条
     */
    private boolean mAutoPlay;

    private Button mPlayBtn;
    private int mPlayingBgRes;
    private int mPausedBgRes;
    private SeekBar mSeekBar;
    private TextView mDurationTv;
    private TextView mProgressTv;
    private OnPlayListener mOnPlayListener;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Re-posts itself, so it keeps running until onPlayStateChanged or release removes it.
     */
    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            showProgress();
            mHandler.postDelayed(this, PROGRESS_PERIOD);
        }
    };

    public void setVoiceList(List<String> voiceList) {
        mVoiceList = voiceList;
    }

    /**
     * @param playingBgRes 播放中的按钮背景
     * @param pausedBgRes  暂停时的按钮背景
     */
    public void setPlayBtn(Button playBtn, int playingBgRes, int pausedBgRes) {
        mPlayBtn = playBtn;
        mPlayingBgRes = playingBgRes;
        mPausedBgRes = pausedBgRes;
    }

    public void setSeekBar(SeekBar seekBar) {
        mSeekBar = seekBar;
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mPlayer != null && mPrepared) {
                    // The seek bar max is the duration in milliseconds, so its progress can be
                    // passed to seekTo directly.
                    mPlayer.seekTo(seekBar.getProgress());
                }
            }
        });
    }

    public void setVoiceDurationTv(TextView durationTv) {
        mDurationTv = durationTv;
    }

    public void setVoiceCurrentProgressTv(TextView progressTv) {
        mProgressTv = progressTv;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        mOnPlayListener = onPlayListener;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /**
     * 播放列表中的第 index 条
     */
    public void play(int index) {
        mCurrentIndex = index;
        // Expects a list to be set and 0 <= index < size; the index is stored before loading so
        // that callbacks and hasNext see it.
        start(mVoiceList.get(index));
    }

    /**
     * 播放一个文件或地址
     */
    public void play(String path) {
        mCurrentIndex = -1;
        start(path);
    }

    /**
     * 继续播放；还没有可播放的音频时从当前序号开始播放
     */
    public void play() {
        if (mPlayer != null && mPrepared) {
            mPlayer.start();
            onPlayStateChanged();
        } else if (mCurrentIndex >= 0) {
            play(mCurrentIndex);
        }
    }

    public void pause() {
        if (isPlaying()) {
            mPlayer.pause();
        }
        // Called even when not playing, so the button and the progress ticking are brought back in
        // line.
        onPlayStateChanged();
    }

    public boolean isPlaying() {
        return mPlayer != null && mPrepared && mPlayer.isPlaying();
    }

    public boolean hasNext() {
        // Example: with 3 items, index 1 gives 2 < 3, which is true; index 2 gives false; index -1
        // is always false.
        return mVoiceList != null && mCurrentIndex >= 0 && mCurrentIndex + 1 < mVoiceList.size();
    }

    public boolean hasPrevious() {
        return mVoiceList != null && mCurrentIndex > 0;
    }

    public void playNext() {
        // Does no bounds check; callers use hasNext first, as onCompletion does.
        play(mCurrentIndex + 1);
    }

    public void playPrevious() {
        play(mCurrentIndex - 1);
    }

    public void release() {
        mHandler.removeCallbacks(mProgressRunnable);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
    }

    private void start(String path) {
        // Only one player exists at a time: the old one is released before the new one is built.
        release();
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                int duration = mp.getDuration();
                if (mSeekBar != null) {
                    mSeekBar.setMax(duration);
                }
                if (mDurationTv != null) {
                    mDurationTv.setText(HarvestUtil.formatTime(duration));
                }
                mp.start();
                onPlayStateChanged();
                if (mOnPlayListener != null) {
                    mOnPlayListener.onPrepared();
                }
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Playback has stopped by now, so this sets the paused background and stops the
                // ticking, and showProgress records the final position.
                onPlayStateChanged();
                showProgress();
                if (mOnPlayListener != null) {
                    mOnPlayListener.onPlayCompleted();
                }
                if (mAutoPlay && hasNext()) {
                    playNext();
                }
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mOnPlayListener != null) {
                    mOnPlayListener.onSourceError(what);
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        if (mOnPlayListener != null) {
            // Fires before the data source is set, so it also fires for paths that then fail.
            mOnPlayListener.onStartPlay(mCurrentIndex);
        }
        try {
            mPlayer.setDataSource(path);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            if (mOnPlayListener != null) {
                // Errors thrown by setDataSource or prepareAsync are reported with the generic
                // unknown code; mPrepared stays false.
                mOnPlayListener.onSourceError(MediaPlayer.MEDIA_ERROR_UNKNOWN);
            }
        }
    }

    private void onPlayStateChanged() {
        boolean playing = isPlaying();
        if (mPlayBtn != null) {
            mPlayBtn.setBackgroundResource(playing ? mPlayingBgRes : mPausedBgRes);
        }
        // Removing before posting keeps at most one pending copy of the runnable.
        mHandler.removeCallbacks(mProgressRunnable);
        if (playing) {
            mHandler.post(mProgressRunnable);
        }
    }

    private void showProgress() {
        if (mPlayer == null || !mPrepared) {
            return;
        }
        int position = mPlayer.getCurrentPosition();
        if (mSeekBar != null) {
            mSeekBar.setProgress(position);
        }
        if (mProgressTv != null) {
            mProgressTv.setText(HarvestUtil.formatTime(position));
        }
    }

    public interface OnPlayListener {
        /**
         * 音频准备好，开始播放
         */
        void onPrepared();

        /**
         * 开始加载第 index 条（-1 表示不是列表中的音频）
         */
        void onStartPlay(int index);

        void onPlayCompleted();

        void onSourceError(int errorCode);
    }
}
