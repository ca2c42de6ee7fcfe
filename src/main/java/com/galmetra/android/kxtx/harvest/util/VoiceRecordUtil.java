/*
 * Records microphone audio to a pcm file per name in segments that append to one another, counts
 * the recorded seconds on the main thread, and converts pcm to wav when asked. All file work runs
 * on one single-thread executor, including recording segments, deletes and encodes, so each task
 * waits for those queued before it. start and pause drive both the recording task and a one-second
 * timer that stops at the maximum time. The three createAudioFile methods encode and then report
 * through OnEncodeListener on the main thread. mCurrentAudioFileName must be set before start,
 * reRecord or the play and upload encodes.
 */
package com.galmetra.android.kxtx.harvest.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galmetra.android.kxtx.app.utils.AppPathUtil;
import com.galmetra.android.kxtx.app.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 录音辅助类：用 AudioRecord 把麦克风录成 pcm（同名文件续录，可暂停），需要播放、保存或上传时再编码成 wav。
 * 时长以秒计。
 */
public class VoiceRecordUtil {

    /**
     * 16 kHz, mono, 16-bit: the pcm files hold raw samples in this format, and the wav header
     * states the same values.
     */
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 写 pcm 和编码 wav 在同一个线程中排队执行，编码总在录音写完之后
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private RecordTask mRecordTask;

    private String mCurrentAudioFileName;
    /**
     * 当前音频已录制时长（秒）
     */
    private int mCurrentTime;
    /**
     * 最长录制时间（毫秒）
     */
    private int mMaxRecordTime;

    private SeekBar mSeekBar;
    private TextView mCurrentPeriod;
    private OnRecordListener mOnRecordListener;
    private OnEncodeListener mOnEncodeListener;

    /**
     * Ticks once per second of recording. Example: with a maximum of 60000 ms, the tick that
     * brings mCurrentTime to 60 pauses recording and calls onOverTime instead of scheduling
     * another tick.
     */
    private final Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            mCurrentTime++;
            setProgress();
            if (mCurrentTime * 1000 >= mMaxRecordTime) {
                pause();
                if (mOnRecordListener != null) {
                    mOnRecordListener.onOverTime();
                }
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public VoiceRecordUtil(Context context) {
        mContext = context;
    }

    public void setSeekBar(SeekBar seekBar) {
        mSeekBar = seekBar;
    }

    public void setCurrentPeriod(TextView currentPeriod) {
        mCurrentPeriod = currentPeriod;
    }

    public void setMaxRecordTime(int maxRecordTime) {
        mMaxRecordTime = maxRecordTime;
    }

    public void setCurrentAudioFileName(String fileName) {
        mCurrentAudioFileName = fileName;
    }

    public void setCurrentTime(int currentTime) {
        mCurrentTime = currentTime;
    }

    public int getCurrentTime() {
        return mCurrentTime;
    }

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        mOnRecordListener = onRecordListener;
    }

    public void setOnEncodeListener(OnEncodeListener onEncodeListener) {
        mOnEncodeListener = onEncodeListener;
    }

    /**
     * 把已录制时长显示到进度条和时间上
     */
    public void setProgress() {
        if (mSeekBar != null) {
            // The bar counts seconds: a 60000 ms maximum gives a max of 60.
            mSeekBar.setMax(mMaxRecordTime / 1000);
            mSeekBar.setProgress(mCurrentTime);
        }
        if (mCurrentPeriod != null) {
            mCurrentPeriod.setText(HarvestUtil.formatTime(mCurrentTime * 1000));
        }
    }

    public String getPcmFilePath(String fileName, Context context) {
        return new File(AppPathUtil.getRecordPcmCacheDir(context), fileName + ".pcm").getAbsolutePath();
    }

    public String getWavFilePath(String fileName, Context context) {
        return new File(AppPathUtil.getRecordWavCacheDir(context), fileName + ".wav").getAbsolutePath();
    }

    /**
     * 开始或继续录制当前音频
     */
    public void start() {
        // A running segment makes a second start a no-op, so two tasks never write the same file.
        if (mRecordTask != null) {
            return;
        }
        // 旧的 wav 已不是完整录音
        new File(getWavFilePath(mCurrentAudioFileName, mContext)).delete();
        // RecordTask starts the AudioRecord in its constructor on the calling thread; the executor
        // thread then drains it into the pcm file, continuing any earlier segment.
        mRecordTask = new RecordTask(getPcmFilePath(mCurrentAudioFileName, mContext));
        mExecutor.execute(mRecordTask);
        mHandler.postDelayed(mTimeRunnable, 1000);
    }

    /**
     * 暂停录制（没有在录制时不做任何事）
     */
    public void pause() {
        mHandler.removeCallbacks(mTimeRunnable);
        if (mRecordTask != null) {
            // The task's loop sees the flag after its current read, then closes the file and
            // releases the recorder; clearing the field lets the next start open a new segment.
            mRecordTask.mRunning = false;
            mRecordTask = null;
        }
    }

    /**
     * 重录：删除当前音频的 pcm 和 wav，时长归零
     */
    public void reRecord() {
        pause();
        final String pcmPath = getPcmFilePath(mCurrentAudioFileName, mContext);
        final String wavPath = getWavFilePath(mCurrentAudioFileName, mContext);
        // Deleting on the executor queues the delete behind the segment just stopped, so the file
        // is not removed while it is still being written.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                new File(pcmPath).delete();
                new File(wavPath).delete();
            }
        });
        mCurrentTime = 0;
        setProgress();
    }

    public void release() {
        pause();
        // Queued tasks still finish, but the executor accepts no new work, so start, reRecord and
        // the encodes must not be called afterwards.
        mExecutor.shutdown();
    }

    /**
     * 编码当前音频，完成后 onPlayPrepared(wav路径)
     */
    public void createAudioFileForPlay() {
        // The path is taken now, so the callback reports this file even if the current name
        // changes before encoding ends.
        final String wavPath = getWavFilePath(mCurrentAudioFileName, mContext);
        encode(mCurrentAudioFileName, new Runnable() {
            @Override
            public void run() {
                mOnEncodeListener.onPlayPrepared(wavPath);
            }
        });
    }

    /**
     * 编码指定音频，完成后 onSavePrepared(文件名)
     */
    public void createAudioFileForSave(final String fileName) {
        encode(fileName, new Runnable() {
            @Override
            public void run() {
                mOnEncodeListener.onSavePrepared(fileName);
            }
        });
    }

    /**
     * 编码当前音频，完成后 onUploadPrepared()
     */
    public void createAudioFileForUpload() {
        encode(mCurrentAudioFileName, new Runnable() {
            @Override
            public void run() {
                mOnEncodeListener.onUploadPrepared();
            }
        });
    }

    private void encode(String fileName, final Runnable onEncoded) {
        final String pcmPath = getPcmFilePath(fileName, mContext);
        final String wavPath = getWavFilePath(fileName, mContext);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    pcmToWav(pcmPath, wavPath);
                } catch (IOException e) {
                    // On failure the error is only logged and no callback is made.
                    LogUtil.error(e);
                    return;
                }
                // The listener is checked when encoding ends, and the callback runs on the main
                // thread.
                if (mOnEncodeListener != null) {
                    mHandler.post(onEncoded);
                }
            }
        });
    }

    /**
     * 在 pcm 数据前加 44 字节的 wav 头
     */
    private static void pcmToWav(String pcmPath, String wavPath) throws IOException {
        File pcmFile = new File(pcmPath);
        long dataLength = pcmFile.length();
        int channels = 1;
        int bitsPerSample = 16;
        // 32000 bytes per second (16000 × 1 × 16 / 8), so two seconds of pcm is 64000 bytes.
        long byteRate = SAMPLE_RATE * channels * bitsPerSample / 8;
        InputStream in = new FileInputStream(pcmFile);
        OutputStream out = new FileOutputStream(wavPath);
        try {
            byte[] header = new byte[44];
            writeString(header, 0, "RIFF");
            // The RIFF chunk size is the file length minus 8: the pcm bytes plus the 36 other
            // header bytes, for example 64036 for 64000 bytes of pcm.
            writeInt(header, 4, dataLength + 36);
            writeString(header, 8, "WAVE");
            writeString(header, 12, "fmt ");
            writeInt(header, 16, 16);
            writeShort(header, 20, 1);
            writeShort(header, 22, channels);
            writeInt(header, 24, SAMPLE_RATE);
            writeInt(header, 28, byteRate);
            writeShort(header, 32, channels * bitsPerSample / 8);
            writeShort(header, 34, bitsPerSample);
            writeString(header, 36, "data");
            writeInt(header, 40, dataLength);
            out.write(header);
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private static void writeString(byte[] header, int offset, String value) {
        for (int i = 0; i < value.length(); i++) {
            header[offset + i] = (byte) value.charAt(i);
        }
    }

    private static void writeInt(byte[] header, int offset, long value) {
        for (int i = 0; i < 4; i++) {
            // Little-endian: 32000 (0x7D00) is written as 00 7D 00 00.
            header[offset + i] = (byte) (value >> (8 * i));
        }
    }

    private static void writeShort(byte[] header, int offset, int value) {
        header[offset] = (byte) value;
        header[offset + 1] = (byte) (value >> 8);
    }

    /**
     * 一段录制：从麦克风读取并追加到 pcm 文件，直到 mRunning 为 false
     */
    private static class RecordTask implements Runnable {
        private final String mPcmPath;
        private final AudioRecord mAudioRecord;
        private final int mBufferSize;
        /**
         * Written by pause on the main thread and read by the executor loop, hence volatile.
         */
        volatile boolean mRunning = true;

        RecordTask(String pcmPath) {
            mPcmPath = pcmPath;
            mBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
            mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING,
                    mBufferSize);
            mAudioRecord.startRecording();
        }

        @Override
        public void run() {
            byte[] buffer = new byte[mBufferSize];
            try {
                // true opens the file in append mode, so each segment adds to the existing pcm.
                OutputStream out = new FileOutputStream(mPcmPath, true);
                try {
                    while (mRunning) {
                        int read = mAudioRecord.read(buffer, 0, buffer.length);
                        // Negative results are error codes and zero means nothing was read;
                        // neither is written.
                        if (read > 0) {
                            out.write(buffer, 0, read);
                        }
                    }
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                LogUtil.error(e);
            } finally {
                // The recorder is stopped and released whether the loop ends normally or the file
                // fails to open or write.
                mAudioRecord.stop();
                mAudioRecord.release();
            }
        }
    }

    public interface OnRecordListener {
        /**
         * 达到最长录制时间，录制已暂停
         */
        void onOverTime();
    }

    public interface OnEncodeListener {
        void onPlayPrepared(String wavPath);

        void onSavePrepared(String fileName);

        void onUploadPrepared();
    }
}
