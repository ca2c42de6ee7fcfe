/*
 * Plays one SCO video and records the learner's study progress. A one-screen course is handled as
 * a single SCO. onCreate reads the course and SCO ids, and the presenter loads the data and calls
 * back playSco. playSco checks the result, keeps the course, SCO and study record, wires the
 * controls and posts INITVIEW to PlayCtrlHandler. The handler starts playback, refreshes the seek
 * bar on a repeating message and handles PAUSE messages. PAUSE messages come from the play button,
 * completion, onPause and the quit dialog, and each one saves a study record chosen by the course
 * standard. playStartTime and duration are set once the player is prepared, and the saving and
 * seeking code depends on both.
 */
package com.galmetra.android.kxtx.els.ui;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.business.comp.TbcDialog;
import com.galmetra.android.kxtx.app.business.x5.X5WebView;
import com.galmetra.android.kxtx.app.mapper.ElsCourseInfo;
import com.galmetra.android.kxtx.app.mapper.ElsScoInfo;
import com.galmetra.android.kxtx.app.mapper.ElsScoStudyRecord;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.els.constants.ElsPlayConstant;
import com.galmetra.android.kxtx.els.domain.ElsPlayerResult;
import com.galmetra.android.kxtx.els.presenter.ElsScoPlayerPresenter;
import com.galmetra.android.kxtx.els.repository.ElsScoStudyRecordLocalDataSource;
import com.galmetra.android.kxtx.els.service.ElsSyncServiceUtil;
import com.galmetra.android.kxtx.els.util.ElsPlayUtil;
import com.galmetra.android.kxtx.els.util.ElsSaveStudyRecordUtil;
import com.galmetra.android.kxtx.els.view.ElsScoPlayerView;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * SCO播放
 */
public class ElsScoPlayerActivity extends BaseMVPActivity<ElsScoPlayerPresenter> implements ElsScoPlayerView {

    /**
     * Intent extra key for the SCO id read in initData.
     */
    public static final String SCOID = "sco_id";

    /**
     * Intent extra key for the course id; the value read with it is also sent to the sync service
     * when quitting.
     */
    public static final String COURSEID = "course_id";

    private VideoView mVideoView;

    /**
     * Whole control overlay, shown or hidden by each tap on the video.
     */
    private RelativeLayout mCtrlRelativeLayout;

    /**
     * Top control bar; initVideoView makes it consume every touch on it.
     */
    private RelativeLayout mCtrlTopRelativeLayout;

    private TextView mScoNameTextView;

    /**
     * Tapping this label shows or hides the lecture web view.
     */
    private TextView mShowLectureTextView;

    private TextView mCtrlCenterTextView;

    private X5WebView mLectureX5WebView;

    /**
     * Bottom control bar; like the top bar, it consumes every touch on it.
     */
    private RelativeLayout mCtrlBottomRelativeLayout;

    private ImageView mPlayBtn;

    private TextView playTimeTextView;

    private TextView totalTimeTextView;

    private SeekBar mSeekBar;

    /**
     * Loading label, shown by playVideo and hidden once the player is prepared.
     */
    private TextView mLoadingView;

    private String scoId;

    private String courseId;

    private ElsCourseInfo mElsCourseInfo;

    /**
     * Set only in playSco after a successful load; it supplies the name, video URL, lecture URL
     * and SCO id.
     */
    private ElsScoInfo mElsScoInfo;

    /**
     * Reloaded from local storage after each PAUSE save, and its position is overwritten after
     * each accepted seek; it caps forward seeking.
     */
    private ElsScoStudyRecord mElsScoStudyRecord;

    /**
     * Null until playSco succeeds, which is why onPause and the quit dialog check it before
     * posting.
     */
    private PlayCtrlHandler mPlayCtrlHandler;

    /**
     * Player duration in milliseconds, set on prepare; while it is 0, seek-bar drags are ignored.
     */
    private int duration;

    /**
     * Wall-clock milliseconds when study-time measuring last started; 0 means the player was never
     * prepared, and pauseVideo then saves nothing.
     */
    private long playStartTime;

    private long playEndTime;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before init looks up the views.
        setContentView(R.layout.els_sco_player);
        init();
    }

    private void init() {
        // Views are looked up before data loading starts because playSco, the presenter's
        // callback, uses them.
        initViews();
        initData();
    }

    @Override protected ElsScoPlayerPresenter initPresenter() {
        return new ElsScoPlayerPresenter(this);
    }

    private void initData() {
        Intent intent = getIntent();
        scoId = intent.getStringExtra(SCOID);
        courseId = intent.getStringExtra(COURSEID);
        // The presenter reports back through playSco; either id is null if its extra was not
        // supplied.
        mPresenter.loadData(courseId, scoId);
    }

    /**
     * 播放SCO
     * 
     * @param result
     */
    @Override public void playSco(ElsPlayerResult result) {
        // A missing course shows the error dialog, and pressing its only button (position 0)
        // finishes the activity; nothing else is set up.
        ElsCourseInfo elsCourseInfo = result.getElsCourseInfo();
        if (elsCourseInfo == null) {
            TbcDialog dialog = new TbcDialog.Builder().context(this)
                    .setContent(R.string.els_sco_play_data_error)
                    .setBtnList(new int[] { R.string.app_ok })
                    .setBtnSelectListener(new TbcDialog.BtnSelectListener() {

                        @Override
                        public void itemSelected(String btnText, int position, Dialog mDialog) {
                            if (position == 0) {
                                finish();
                            }
                        }
                    }).setShadow(true).build();
            dialog.show();
            return;
        } else {
            // A ONESCREEN course has no SCO, so one is synthesized with the course id as its SCO
            // id, along with an empty record. For course "c1" that gives SCO "c1" at order "1.0"
            // with the course's video URL, and a record for SCO "c1" in course "c1".
            String courseStandard = elsCourseInfo.getCourseStandard();
            if ("ONESCREEN".equals(courseStandard)) {
                ElsScoInfo elsScoInfo = new ElsScoInfo();
                elsScoInfo.setCourseId(courseId);
                elsScoInfo.setScoId(courseId);
                elsScoInfo.setScoName(elsCourseInfo.getCourseTitle());
                elsScoInfo.setShowOrder("1.0");
                elsScoInfo.setVideoUrl(elsCourseInfo.getVideoUrl());
                elsScoInfo.setIsChapter(false);
                result.setElsScoInfo(elsScoInfo);
                
                ElsScoStudyRecord elsScoStudyRecord = new ElsScoStudyRecord();
                elsScoStudyRecord.setScoId(courseId);
                elsScoStudyRecord.setCourseId(courseId);
                result.setElsScoStudyRecord(elsScoStudyRecord);
            }
        }
        // Playback needs both the SCO and its record; if either is absent, the same finishing
        // error dialog is shown.
        if (result.getElsScoInfo() == null | result.getElsScoStudyRecord() == null) {
            TbcDialog dialog = new TbcDialog.Builder().context(this)
                    .setContent(R.string.els_sco_play_data_error)
                    .setBtnList(new int[] { R.string.app_ok })
                    .setBtnSelectListener(new TbcDialog.BtnSelectListener() {

                        @Override
                        public void itemSelected(String btnText, int position, Dialog mDialog) {
                            if (position == 0) {                                
                                finish();
                            }
                        }
                    }).setShadow(true).build();
            dialog.show();
        } else {
            // The fields are set before the init calls because initQuitBtn reads the SCO name and
            // later listeners read these fields.
            mElsCourseInfo = result.getElsCourseInfo();
            mElsScoInfo = result.getElsScoInfo();
            mElsScoStudyRecord = result.getElsScoStudyRecord();
            initVideoView();
            initShowLetureBtn();
            initQuitBtn();
            initPlayBtn();
            initProgressSeekBar();
            // The handler is created before INITVIEW is posted and is shared by the click,
            // completion and lifecycle paths.
            mPlayCtrlHandler = new PlayCtrlHandler(ElsScoPlayerActivity.this);
            mPlayCtrlHandler.sendEmptyMessage(PlayCtrlHandler.INITVIEW);
        }
        

    }

    /**
     * Bound to the looper of the thread that constructs it in playSco. It holds the activity only
     * weakly, so any message that arrives after the activity is collected is dropped and the
     * refresh loop stops.
     */
    private static class PlayCtrlHandler extends Handler {

        public static final int INITVIEW = 31;
        public static final int PAUSE = 33;
        public static final int UPDATESEEKBAR = 10;

        private WeakReference<ElsScoPlayerActivity> mReference;

        public PlayCtrlHandler(ElsScoPlayerActivity activity) {
            mReference = new WeakReference<ElsScoPlayerActivity>(activity);
        }

        @Override public void handleMessage(Message msg) {
            ElsScoPlayerActivity activity = mReference.get();
            if (activity != null) {
                switch (msg.what) {
                case INITVIEW:
                    playVideo(activity);
                    break;
                case PAUSE:
                    pauseVideo(activity);
                    break;
                // Handles UPDATESEEKBAR and then reposts it after
                // ElsPlayConstant.UPDATE_UI_INTERVAL, so it repeats until onDestroy clears the
                // queue or the activity is gone.
                case UPDATESEEKBAR:
                    updateSeekbar(activity);
                    sendEmptyMessageDelayed(UPDATESEEKBAR, ElsPlayConstant.UPDATE_UI_INTERVAL);
                    break;
                default:
                    break;
                }
            }
            super.handleMessage(msg);
        }

        /*
         * 开始播放视频
         */
        private void playVideo(ElsScoPlayerActivity activity) {
            activity.mLoadingView.setVisibility(View.VISIBLE);
            ElsScoInfo elsScoInfo = activity.mElsScoInfo;
            ElsCourseInfo elsCourseInfo = activity.mElsCourseInfo;
            int seekPosition = 0;
            if ("THREESCREEN".equals(elsCourseInfo.getCourseStandard())
                    || "TWOSCREEN".equals(elsCourseInfo.getCourseStandard())){
                ElsScoStudyRecord elsScoStudyRecord = ElsScoStudyRecordLocalDataSource
                        .getElsScoStudyRecordById(elsScoInfo.getScoId());
                if (elsScoStudyRecord != null
                        && elsScoStudyRecord.getCurrentPosition() != null) {
                    if (elsScoStudyRecord.getCurrentPosition() > 0) {
                        seekPosition = elsScoStudyRecord.getCurrentPosition();
                    }
                }
            }
            // Stops any earlier playback before the new path is set.
            activity.mVideoView.stopPlayback();
            activity.mVideoView.setVideoPath(activity.mElsScoInfo.getVideoUrl());
            activity.mVideoView.setKeepScreenOn(true);
            activity.mVideoView.requestFocus();
            activity.mVideoView.seekTo(seekPosition);
            activity.mVideoView.start();
            updateSeekbar(activity);
            // Starts the periodic seek-bar refresh loop.
            activity.mPlayCtrlHandler.sendEmptyMessage(PlayCtrlHandler.UPDATESEEKBAR);
        }

        /**
         * Pauses if playing, then saves progress for the course standard. THREESCREEN, TWOSCREEN,
         * SCORM12 and SCORM14 save the video position and duration per SCO. ONESCREEN,
         * ONLINEPACKAGE, OLINEURL and ONLINEDOC save elapsed study time per course. Any other
         * standard saves nothing.
         */
        private void pauseVideo(ElsScoPlayerActivity activity) {
            if (activity.mVideoView.isPlaying()) {
                activity.mVideoView.pause();
            }
            ElsScoInfo elsScoInfo = activity.mElsScoInfo;
            ElsCourseInfo elsCourseInfo = activity.mElsCourseInfo;
            String scoId = elsScoInfo.getScoId();
            // The course id here comes from the loaded course info, not from the intent extra.
            String courseId = elsCourseInfo.getId();
            
            String courseStandard = elsCourseInfo.getCourseStandard();
            // Before the player is prepared there is no timing base, so nothing is saved.
            if (activity.playStartTime == 0) {
                return;
            }
            int videoCurrentPosition = activity.mVideoView.getCurrentPosition();
            int duration = activity.duration;
            Date currentDate = new Date();
            long time = currentDate.getTime();
            // Elapsed study time since the last start, after which the start is reset so the next
            // save counts only new time. For example, a start of 1000000 and a now of 1030000
            // saves 30000 ms and moves the start to 1030000.
            long currentStudyTime = time - activity.playStartTime;
            activity.playStartTime = time;
            //三分屏课程处理
            if ("THREESCREEN".equals(courseStandard)) {
                ElsSaveStudyRecordUtil.saveThreenScreenStudyRecord(scoId, courseId, videoCurrentPosition, duration);
                //两分屏课程处理
            } else if ("TWOSCREEN".equals(elsCourseInfo.getCourseStandard())) {
                ElsSaveStudyRecordUtil.saveTwoScreenVideoStudyRecord(scoId, courseId, videoCurrentPosition, duration);
                //其它课程缓存处理
            } else if ("ONESCREEN".equals(elsCourseInfo.getCourseStandard())){
                ElsSaveStudyRecordUtil.saveOneScreenVideoStudyRecord(courseId, currentStudyTime);
            } else if ("ONLINEPACKAGE".equals(elsCourseInfo.getCourseStandard())){
                ElsSaveStudyRecordUtil.saveOnlinePackageVideoStudyRecord(courseId, currentStudyTime);
            } else if ("OLINEURL".equals(elsCourseInfo.getCourseStandard())){
                ElsSaveStudyRecordUtil.saveOnlinePackageVideoStudyRecord(courseId, currentStudyTime);
            } else if ("ONLINEDOC".equals(elsCourseInfo.getCourseStandard())){
                ElsSaveStudyRecordUtil.saveOnlinePackageVideoStudyRecord(courseId, currentStudyTime);
            } else if ("SCORM12".equals(elsCourseInfo.getCourseStandard())){
                ElsSaveStudyRecordUtil.saveTwoScreenVideoStudyRecord(scoId, courseId, videoCurrentPosition, duration);
            } else if ("SCORM14".equals(elsCourseInfo.getCourseStandard())){
                ElsSaveStudyRecordUtil.saveTwoScreenVideoStudyRecord(scoId, courseId, videoCurrentPosition, duration);
            }
            // 拖动进度以刚保存的学习记录为准
            ElsScoStudyRecord saved = ElsScoStudyRecordLocalDataSource.getElsScoStudyRecordById(scoId);
            // If nothing was stored, the in-memory record is kept as it is.
            if (saved != null) {
                activity.mElsScoStudyRecord = saved;
            }
        }

    }

    private void initViews() {
        mVideoView = (VideoView) findViewById(R.id.els_video_player_videoview);
        mCtrlRelativeLayout = (RelativeLayout) findViewById(R.id.els_video_player_ctrl_rl);
        mCtrlTopRelativeLayout = (RelativeLayout) findViewById(R.id.els_video_player_ctrl_top);
        mScoNameTextView = (TextView) findViewById(R.id.els_video_player_sco_name);
        mShowLectureTextView = (TextView) findViewById(R.id.els_video_player_lecture_show_btn);
        mCtrlCenterTextView = (TextView) findViewById(R.id.els_video_player_ctrl_center);
        mLectureX5WebView = (X5WebView) findViewById(R.id.els_video_player_lecture_content);
        mCtrlBottomRelativeLayout = (RelativeLayout) findViewById(R.id.els_video_player_ctrl_bottom);
        mPlayBtn = (ImageView) findViewById(R.id.els_video_player_play_btn);
        playTimeTextView = (TextView) findViewById(R.id.els_video_player_play_time);
        totalTimeTextView = (TextView) findViewById(R.id.els_video_player_total_time);
        mSeekBar = (SeekBar) findViewById(R.id.els_video_player_progress_seekbar);
        mLoadingView = (TextView) findViewById(R.id.els_video_player_loading_view);
    }

    /**
     * The button toggles between pausing and playing. A pause also posts PAUSE, so progress is
     * saved at every manual pause.
     */
    private void initPlayBtn() {
        mPlayBtn.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                    mPlayBtn.setImageResource(R.drawable.els_video_player_play_btn_icon);
                    mPlayCtrlHandler.sendEmptyMessage(PlayCtrlHandler.PAUSE);
                } else {
                    mVideoView.start();
                    mPlayBtn.setImageResource(R.drawable.els_video_player_pause_btn_icon);
                    // On resume, the timer restarts from now so the paused interval is not
                    // counted. It stays 0 if the player was never prepared.
                    if (playStartTime != 0) {
                        playStartTime = new Date().getTime();
                    }
                }
            }
        });
    }

    private void initQuitBtn() {
        // The SCO name label doubles as the quit control.
        mScoNameTextView.setText(mElsScoInfo.getScoName());
        mScoNameTextView.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                showQuitDialog();
            }
        });
    }

    /**
     * On two- and three-screen courses, only forward drags are limited; backward drags and all
     * drags on other standards seek freely.
     */
    private void initProgressSeekBar() {
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Progress at touch start, used to tell a forward drag from a backward one.
            private int startProgress;

            @Override public void onStopTrackingTouch(SeekBar seekBar) {
                if (duration > 0) {
                    int stopProgress = seekBar.getProgress();
                    int newPosition = stopProgress;
                    if ("TWOSCREEN".equals(mElsCourseInfo.getCourseStandard())
                            || "THREESCREEN".equals(mElsCourseInfo.getCourseStandard())) {
                        // Forward drag. With no record or no completion flag, it is refused and
                        // the toast is shown. On an incomplete SCO it is capped at the stored
                        // position: with a position of 60000, a drag from 30000 to 90000 seeks to
                        // 60000. On a completed SCO it is not limited.
                        if (stopProgress > startProgress) {
                            if (mElsScoStudyRecord == null
                                    || mElsScoStudyRecord.getStudyComplete() == null) {
                                String text = "对不起，只能移动到曾经学习过的位置";
                                ActivityUtils.showShortToast(ElsScoPlayerActivity.this, text);
                                return;
                            } else {
                                if (!mElsScoStudyRecord.getStudyComplete()) {
                                    Integer storedPosition = mElsScoStudyRecord.getCurrentPosition();
                                    int currentPosition = storedPosition == null ? 0 : storedPosition;
                                    if (newPosition > currentPosition) {
                                        newPosition = currentPosition;
                                        String text = "对不起，只能移动到曾经学习过的位置";
                                        ActivityUtils.showShortToast(ElsScoPlayerActivity.this,
                                                text);
                                    }
                                }
                            }
                        }
                    }
                    // The record's position follows the accepted seek until the next PAUSE reloads
                    // the stored record.
                    if (mElsScoStudyRecord != null) {
                        mElsScoStudyRecord.setCurrentPosition(newPosition);
                    }
                    mVideoView.seekTo(newPosition);
                    updateSeekbar(ElsScoPlayerActivity.this);
                }
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {
                startProgress = seekBar.getProgress();
            }

            @Override public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {
            }
        });
    }

    /**
     * Each time the lecture view is shown, the lecture URL is loaded again; an INVISIBLE state is
     * left unchanged.
     */
    private void initShowLetureBtn() {
        mShowLectureTextView.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                if (mLectureX5WebView.getVisibility() == View.VISIBLE) {
                    mLectureX5WebView.setVisibility(View.GONE);
                } else if (mLectureX5WebView.getVisibility() == View.GONE) {
                    mLectureX5WebView.setVisibility(View.VISIBLE);
                    mLectureX5WebView.loadUrl(mElsScoInfo.getLectureUrl());
                }
            }
        });
    }

    private void initVideoView() {

        mCtrlTopRelativeLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mCtrlBottomRelativeLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Each ACTION_DOWN on the video flips the overlay and consumes the gesture; other actions
        // return false.
        mVideoView.setOnTouchListener(new View.OnTouchListener() {

            @Override public boolean onTouch(View v, MotionEvent event) {
                boolean result = false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mCtrlRelativeLayout.getVisibility() == View.GONE) {
                        mCtrlRelativeLayout.setVisibility(View.VISIBLE);
                    } else if (mCtrlRelativeLayout.getVisibility() == View.VISIBLE) {
                        mCtrlRelativeLayout.setVisibility(View.GONE);
                    }
                    result = true;
                }
                return result;
            }
        });

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            // Once prepared, the loading label is hidden, the duration is captured for seeking and
            // the study timer starts.
            @Override public void onPrepared(MediaPlayer mp) {
                mLoadingView.setVisibility(View.GONE);

                duration = mp.getDuration();
                playStartTime = new Date().getTime();
                System.out.println("________>" + duration);
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            // At the end, playback is held on the last frame and PAUSE saves the final position
            // and time.
            @Override public void onCompletion(MediaPlayer mp) {
                mVideoView.seekTo(duration);
                mVideoView.pause();
                mPlayCtrlHandler.sendEmptyMessage(PlayCtrlHandler.PAUSE);
            }
        });
    }

    /**
     * Overridden with an empty body, so this activity does nothing to the status bar here.
     */
    @Override protected void setStatusBar() {
    }

    /**
     * Static so the handler can call it with the activity it gets from the weak reference.
     */
    private static void updateSeekbar(ElsScoPlayerActivity activity) {
        int currentPosition = activity.mVideoView.getCurrentPosition();
        String formatedTime = ElsPlayUtil.stringForTime(currentPosition);
        activity.playTimeTextView.setText(formatedTime);
        int durationPlayer = activity.mVideoView.getDuration();
        // VideoView reports -1 while the duration is unknown, so the times and bar are then left
        // unchanged.
        if (durationPlayer >= 0) {
            String toatlFormatTime = ElsPlayUtil.stringForTime(durationPlayer);
            activity.totalTimeTextView.setText(toatlFormatTime);
            // The buffered part is computed in long to avoid int overflow. For example, a duration
            // of 200000 at 50% buffered gives a secondary progress of 100000.
            activity.mSeekBar.setSecondaryProgress(
                    (int) ((long) durationPlayer * activity.mVideoView.getBufferPercentage() / 100));
            activity.mSeekBar.setMax(durationPlayer);
            activity.mSeekBar.setProgress(currentPosition);
        }
    }

    @Override protected void onPause() {
        // the handler only exists once playback data has loaded
        if (mPlayCtrlHandler != null) {
            mPlayCtrlHandler.sendEmptyMessage(PlayCtrlHandler.PAUSE);
        }
        super.onPause();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Clears every pending message, including the self-reposting seek-bar refresh.
        if (mPlayCtrlHandler != null) {
            mPlayCtrlHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Back opens the quit confirmation and is consumed; the dialog decides whether to leave.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                showQuitDialog();
            }
            // Both the down and up events of Back are consumed, so the default finish never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showQuitDialog() {
        TbcDialog dialog = new TbcDialog.Builder().context(this)
                .setContent(R.string.els_sco_play_quit_tip)
                .setBtnList(new int[] { R.string.app_cancel, R.string.app_ok })
                .setBtnSelectListener(new TbcDialog.BtnSelectListener() {

                    @Override public void itemSelected(String btnText, int position, Dialog mDialog) {
                        // Position 1 is OK. Progress is saved through PAUSE, a single-course sync
                        // is started with the intent's course id, and the activity finishes.
                        if (position == 1) {
                            if (mPlayCtrlHandler != null) {
                                mPlayCtrlHandler.sendEmptyMessage(PlayCtrlHandler.PAUSE);
                            }
                            Intent intent=new Intent();
                            intent.putExtra("singleSync", true);
                            intent.putExtra("courseId", courseId);
                            ElsSyncServiceUtil.startService(ElsScoPlayerActivity.this, intent);
                            finish();
                        }
                    }
                }).setShadow(true).build();
        dialog.show();
    }

}
