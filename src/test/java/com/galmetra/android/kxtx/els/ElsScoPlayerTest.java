/*
 * Drives the SCO player activity end to end against a stub server that each test starts fresh,
 * along with a released database session and a new login. Each test builds the activity from an
 * intent made by player(), then waits until the load sets a video path. Helpers then stand in for
 * the user and the media layer. prepare() hands the activity a prepared MediaPlayer. seek() drags
 * the seek bar. pauseAndResume() runs the save posted on pause. clickDialogButton() finds a
 * showing dialog by its text. Results are checked in the local data sources and in the records the
 * stub server received.
 */
package com.galmetra.android.kxtx.els;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.TestEnv;
import com.galmetra.android.kxtx.app.core.db.DaoSessionUtil;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.mapper.ElsCourseStudyRecord;
import com.galmetra.android.kxtx.els.repository.ElsCourseLocalDataSource;
import com.galmetra.android.kxtx.els.repository.ElsCourseStudyRecordLocalDataSource;
import com.galmetra.android.kxtx.els.repository.ElsScoStudyRecordLocalDataSource;
import com.galmetra.android.kxtx.els.service.ElsSyncService;
import com.galmetra.android.kxtx.els.ui.ElsScoPlayerActivity;
import com.galmetra.android.kxtx.uc.api.UcService;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SCO player: plays one SCO of a course, saves its progress by the course standard on pause, refuses forward seeks, syncs on quit. */
@RunWith(RobolectricTestRunner.class)
public class ElsScoPlayerTest {

    /**
     * Started in setUp and stopped in tearDown for every test. Tests read what it received through
     * state().records("studyRecords"), and can seed state().list before the activity loads.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        DaoSessionUtil.releaseDaoSession(); // a fresh database: the session is static and outlives a test
        // The database is released and the server started before login runs, so the session and
        // user set by login exist before any activity is built.
        server = TestEnv.startServer();
        login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs in as demo through the app's own calls: the session and the user the records belong to. */
    public static void login() {
        UcService uc = ServiceManager.getService(UcService.class);
        // toBlocking().first() waits for the first emission, so the session id is set before
        // getCurrentUser is called. getData() unwraps each response.
        MainApplication.setSessionId(uc.login("demo", "123456", null, "kxtx").toBlocking().first().getData());
        MainApplication.setUserInfo(uc.getCurrentUser().toBlocking().first().getData());
    }

    @Test
    public void playSaveProgressAndSyncOnQuit() throws Exception {
        // setup() takes the activity through create, start and resume. The intent asks for SCO
        // s-two-1 of course c-two.
        ActivityController<ElsScoPlayerActivity> controller = Robolectric.buildActivity(ElsScoPlayerActivity.class, player("s-two-1", "c-two")).setup();
        ElsScoPlayerActivity player = controller.get();
        VideoView video = (VideoView) player.findViewById(R.id.els_video_player_videoview);
        // The video path is set only after the course loads, so the test polls instead of reading
        // it at once.
        TestEnv.await(() -> shadowOf(video).getVideoPath() != null);
        String url = shadowOf(video).getVideoPath();
        assertTrue(url.startsWith(server.baseUrl() + "/fs/file/"));
        // The SCO count fixes the course rate used below: one complete SCO out of 2 gives 50%.
        assertEquals(2, ElsCourseLocalDataSource.getScoListByCourseId("c-two").size());
        // The 100000 ms length equals the max that seek() gives the bar, so a progress of 50000
        // lies mid-video.
        prepare(video, 100000);

        // nothing studied yet: a forward seek is refused
        seek(player, 50000);
        assertEquals("对不起，只能移动到曾经学习过的位置", ShadowToast.getTextOfLatestToast());
        // The refused seek leaves the player at 0, where it started.
        assertEquals(0, video.getCurrentPosition());
        // played to 30s, paused: the SCO record keeps the position (rate 50% of its minStudyTime)
        video.seekTo(30000);
        pauseAndResume(controller);
        // 30000 is half of a 60000 ms minStudyTime. That is why seeking to 60000 below is enough
        // to complete the SCO.
        assertEquals(30000, (int) ElsScoStudyRecordLocalDataSource.getElsScoStudyRecordById("s-two-1").getCurrentPosition());
        assertFalse(ElsScoStudyRecordLocalDataSource.getElsScoStudyRecordById("s-two-1").getStudyComplete());
        // a forward seek stops at the stored position
        video.seekTo(0);
        // From 0, a request for 50000 is clamped to the stored 30000.
        seek(player, 50000);
        assertEquals(30000, video.getCurrentPosition());
        // played to its minStudyTime: complete, and one of two SCOs makes the course 50%
        video.seekTo(60000);
        pauseAndResume(controller);
        assertTrue(ElsScoStudyRecordLocalDataSource.getElsScoStudyRecordById("s-two-1").getStudyComplete());
        // 1 complete of 2 SCOs gives 1 / 2 × 100 = 50.
        assertEquals(50f, ElsCourseStudyRecordLocalDataSource.getElsCourseStudyRecordByCourseId("c-two").getStudyRate(), 0.01);

        // quit: the dialog's OK saves, starts the sync of this course and closes
        player.findViewById(R.id.els_video_player_sco_name).performClick();
        // Clicking the SCO name opens the quit confirmation; pressing OK there must finish the
        // activity.
        clickDialogButton("确定退出学习吗？", "确定");
        assertTrue(player.isFinishing());
        // Robolectric records the started service without running it, so the test builds and
        // starts ElsSyncService itself from the same intent.
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ElsSyncService.class.getName(), sync.getComponent().getClassName());
        Robolectric.buildService(ElsSyncService.class, sync).create().startCommand(0, 1);
        // The upload runs asynchronously, so the test polls until the first record the server
        // received carries studyRate.
        TestEnv.await(() -> server.state().records("studyRecords").get(0).has("studyRate"));
        assertEquals(50f, server.state().records("studyRecords").get(0).get("studyRate").getAsFloat(), 0.01);
        for (JsonElement sco : server.state().records("studyRecords").get(0).getAsJsonArray("scoStudyRecordList")) {
            // A SCO must be marked complete exactly when it is s-two-1; the other SCO was never
            // finished.
            assertEquals(sco.getAsJsonObject().get("scoId").getAsString().equals("s-two-1"),
                    sco.getAsJsonObject().get("studyComplete").getAsBoolean());
        }
    }

    @Test
    public void oneScreenCourseCountsStudyTime() throws Exception {
        // The same id is given as SCO and course, which opens the course as a single unit.
        ActivityController<ElsScoPlayerActivity> controller = Robolectric.buildActivity(ElsScoPlayerActivity.class, player("c-one", "c-one")).setup();
        VideoView video = (VideoView) controller.get().findViewById(R.id.els_video_player_videoview);
        TestEnv.await(() -> shadowOf(video).getVideoPath() != null);
        assertTrue(shadowOf(video).getVideoPath().startsWith(server.baseUrl() + "/fs/file/"));
        // the server's record (50%, 30s of 60s) came back with the load; time studied now adds to it
        assertEquals(30000L, (long) ElsCourseStudyRecordLocalDataSource.getElsCourseStudyRecordByCourseId("c-one").getStudyTime());
        // paused before the video is prepared: nothing is counted
        pauseAndResume(controller);
        // Still 30000: time before onPrepared does not count.
        assertEquals(30000L, (long) ElsCourseStudyRecordLocalDataSource.getElsCourseStudyRecordByCourseId("c-one").getStudyTime());
        prepare(video, 100000);
        // Real time passes while the video is prepared and playing. 30000 + 1200 gives the lower
        // bound of 31200 checked after the pause.
        Thread.sleep(1200);
        pauseAndResume(controller);
        ElsCourseStudyRecord record = ElsCourseStudyRecordLocalDataSource.getElsCourseStudyRecordByCourseId("c-one");
        assertTrue(record.getStudyTime() >= 31200);
        // The rate is the study time as a percent of 60000 ms. For example, 31200 × 100 / 60000 =
        // 52.
        assertEquals(record.getStudyTime() * 100f / 60000, record.getStudyRate(), 0.01);
        // a wait while paused, then play and pause with the button: the wait is not counted
        Thread.sleep(1200);
        View play = controller.get().findViewById(R.id.els_video_player_play_btn);
        // Two clicks toggle play on and then off again, so only the short span between them should
        // count.
        play.performClick();
        play.performClick();
        // Runs the save that the pause posts, so the record read next is current.
        ShadowLooper.idleMainLooper();
        // Under 1000 ms was added although 1200 ms of pause came before the play click.
        assertTrue(ElsCourseStudyRecordLocalDataSource.getElsCourseStudyRecordByCourseId("c-one").getStudyTime() < record.getStudyTime() + 1000);
    }

    @Test
    public void forwardSeekWithoutStoredPositionStopsAtTheStart() throws Exception {
        // the server keeps an unfinished record of the SCO that has no position
        server.state().list("studyRecords").add(JsonParser.parseString("{courseId: 'c-two', userId: 'u1', studyRate: 0,"
                + " scoStudyRecordList: [{scoId: 's-two-1', courseId: 'c-two', userId: 'u1', studyComplete: false}]}").getAsJsonObject());
        // The activity is built only after seeding, so the load reads the seeded record.
        ElsScoPlayerActivity player = Robolectric.buildActivity(ElsScoPlayerActivity.class, player("s-two-1", "c-two")).setup().get();
        VideoView video = (VideoView) player.findViewById(R.id.els_video_player_videoview);
        TestEnv.await(() -> shadowOf(video).getVideoPath() != null);
        prepare(video, 100000);
        seek(player, 50000);
        assertEquals("对不起，只能移动到曾经学习过的位置", ShadowToast.getTextOfLatestToast());
        // With no stored position, the furthest allowed point is the start.
        assertEquals(0, video.getCurrentPosition());
    }

    @Test
    public void quitWhileLoadingCloses() throws Exception {
        ElsScoPlayerActivity player = Robolectric.buildActivity(ElsScoPlayerActivity.class, player("s-two-1", "c-two")).setup().get();
        // No wait for the video path: back is pressed while the load may still be running.
        player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        clickDialogButton("确定退出学习吗？", "确定");
        assertTrue(player.isFinishing());
    }

    @Test
    public void unknownCourseClosesAndBackAsksBeforeQuitting() throws Exception {
        ElsScoPlayerActivity player = Robolectric.buildActivity(ElsScoPlayerActivity.class, player("s-x", "no-such-course")).setup().get();
        // For an unknown course the activity shows an error dialog once loading ends; the test
        // polls for it.
        TestEnv.await(() -> dialog("课件数据有误") != null);
        // back asks first and does not leave by itself
        player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(player.isFinishing());
        clickDialogButton("确定退出学习吗？", "取消");
        assertFalse(player.isFinishing());
        // No video path was ever set for the unknown course.
        assertNull(shadowOf(((VideoView) player.findViewById(R.id.els_video_player_videoview))).getVideoPath());
        // The error dialog is still showing after the quit dialog was cancelled, and its OK closes
        // the activity.
        clickDialogButton("课件数据有误", "确定");
        assertTrue(player.isFinishing());
    }

    private static Intent player(String scoId, String courseId) {
        // The activity reads both ids from these extras.
        return new Intent(RuntimeEnvironment.getApplication(), ElsScoPlayerActivity.class)
                .putExtra(ElsScoPlayerActivity.SCOID, scoId).putExtra(ElsScoPlayerActivity.COURSEID, courseId);
    }

    /** The video view's player is ready with a video of this length. */
    private static void prepare(VideoView video, int duration) throws Exception {
        String url = shadowOf(video).getVideoPath();
        // ShadowMediaPlayer prepares a data source only when media info is registered for it. The
        // info gives the duration and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(duration, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource(url);
        mp.prepare();
        // The test calls the listener the activity set on the VideoView itself, so the activity
        // receives a player that reports the given duration.
        shadowOf(video).getOnPreparedListener().onPrepared(mp);
    }

    private static void pauseAndResume(ActivityController<ElsScoPlayerActivity> controller) {
        controller.pause();
        // Pausing posts a message instead of saving at once, so the looper is idled before resume.
        ShadowLooper.idleMainLooper(); // the PAUSE message saves
        controller.resume();
    }

    private static void seek(ElsScoPlayerActivity player, int to) {
        SeekBar bar = (SeekBar) player.findViewById(R.id.els_video_player_progress_seekbar);
        // With the max fixed here, 'to' is read against 100000 whatever the layout set.
        bar.setMax(100000);
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        // Start, progress, then stop is the order a user drag produces through the listener.
        l.onStartTrackingTouch(bar);
        bar.setProgress(to);
        l.onStopTrackingTouch(bar);
    }

    /** The showing TbcDialog that says this, or null. */
    private static Dialog dialog(String content) {
        // getShownDialogs also lists dialogs already dismissed, hence the isShowing check.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView text = (TextView) d.findViewById(R.id.app_dialog_content_tv);
            // Dialogs without the content view give null text and are skipped.
            if (d.isShowing() && text != null && content.equals(text.getText().toString())) return d;
        }
        return null;
    }

    private static void clickDialogButton(String content, String button) {
        // Throws NullPointerException when no showing dialog has this text.
        ViewGroup buttons = (ViewGroup) dialog(content).findViewById(R.id.app_dialog_btn_layout);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (buttons.getChildAt(i) instanceof Button && ((Button) buttons.getChildAt(i)).getText().toString().equals(button)) {
                buttons.getChildAt(i).performClick();
                return;
            }
        }
        // Fails the test when no button in the dialog has this label.
        throw new AssertionError("no button " + button);
    }
}
