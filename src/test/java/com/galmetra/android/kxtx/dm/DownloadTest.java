/*
 * Exercises downloads end to end: a course saved locally appears in DmMainActivity, its detail
 * lists two SCOs, and each is downloaded from the stub server, played offline and deleted, singly
 * and all at once. setUp gives each test a fresh database and server, logs in, and binds
 * FileDownloader's separate-process service inside the test process so downloads really run.
 * Progress is followed through the SCO's DM_SCO status in the local database, which awaitStatus
 * polls while advancing the main looper's clock. RecyclerView rows are read through row(), which
 * lays the list out first so their view holders exist.
 */
package com.galmetra.android.kxtx.dm;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.TestEnv;
import com.galmetra.android.kxtx.app.core.db.DaoSessionUtil;
import com.galmetra.android.kxtx.app.mapper.DmSco;
import com.galmetra.android.kxtx.app.mapper.ElsCourseInfo;
import com.galmetra.android.kxtx.dm.repository.DmCourseLocalDataSource;
import com.galmetra.android.kxtx.dm.ui.CourseDownloadDetailActivity;
import com.galmetra.android.kxtx.dm.ui.DmMainActivity;
import com.galmetra.android.kxtx.dm.util.DmCourseUtil;
import com.galmetra.android.kxtx.els.ElsScoPlayerTest;
import com.galmetra.android.kxtx.els.repository.ElsCourseLocalDataSource;
import com.galmetra.android.kxtx.els.ui.ElsVideoPlayerActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Downloads: the list of cached courses, one course's SCOs downloaded with FileDownloader from the server, played offline, deleted. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        DaoSessionUtil.releaseDaoSession(); // a fresh database: the session is static and outlives a test
        server = TestEnv.startServer();
        ElsScoPlayerTest.login();
        // FileDownloader binds its own service; Android would create it from the library's manifest entry
        Application app = RuntimeEnvironment.getApplication();
        // Binding answers with this service's binder, so the library talks to a real service
        // object without a second process.
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void downloadPlayAndDeleteScos() throws Exception {
        // Only id and title are set; the main list shows that title and counts no downloaded SCOs
        // yet.
        ElsCourseInfo cached = new ElsCourseInfo();
        cached.setId("c-two");
        cached.setCourseTitle("果树修剪（两分屏）");
        ElsCourseLocalDataSource.saveElsCourseInfo(cached); // as the SCO player leaves it
        DmMainActivity main = Robolectric.buildActivity(DmMainActivity.class).setup().get();
        // The main list is the container's first child, and its row 0 is the only cached course.
        View course = row(((ViewGroup) main.findViewById(R.id.dm_main_container)).getChildAt(0), 0);
        assertEquals("果树修剪（两分屏）", text(course, R.id.course_download_fragment_course_name));
        assertEquals("已下载0个", text(course, R.id.course_download_fragment_course_sco_sum));
        course.performClick();
        Intent detailIntent = TestEnv.awaitStarted(main);
        CourseDownloadDetailActivity detail = Robolectric.buildActivity(CourseDownloadDetailActivity.class, detailIntent).setup().get();
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.course_download_detail_recyclerview);
        // The detail loads the course's two SCOs from the server; waiting on the item count covers
        // both the adapter being set and its data arriving.
        TestEnv.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // start: the file lands at DmCourseUtil's path and DM_SCO follows to completed (-3)
        row(list, 0).findViewById(R.id.course_download_detail_item_action_btn).performClick();
        awaitStatus("s-two-1", -3);
        File file = new File(DmCourseUtil.getScoLocalPathByCourseIdAndScoId("c-two", "s-two-1"));
        // The full download has been written: the file at DmCourseUtil's path holds all 200000
        // bytes the server sends for this SCO.
        assertEquals(200000, file.length());
        assertEquals("已完成", text(row(list, 0), R.id.course_download_detail_item_download_status));
        // a completed SCO plays offline
        row(list, 0).performClick();
        Intent play = TestEnv.awaitStarted(detail);
        assertEquals("s-two-1", play.getStringExtra("sco_id"));
        ElsVideoPlayerActivity player = Robolectric.buildActivity(ElsVideoPlayerActivity.class, play).setup().get();
        // Offline play hands the video view the local file's path rather than a server URL.
        assertEquals(file.getPath(), shadowOf((VideoView) player.findViewById(R.id.els_video_player_videoview)).getVideoPath());
        // delete one
        row(list, 0).findViewById(R.id.course_download_detail_item_action_btn).performClick();
        assertFalse(file.exists());
        assertNull(DmCourseLocalDataSource.getDmSco("s-two-1"));
        assertEquals("未下载", text(row(list, 0), R.id.course_download_detail_item_download_status));

        // delete all
        row(list, 0).findViewById(R.id.course_download_detail_item_action_btn).performClick();
        row(list, 1).findViewById(R.id.course_download_detail_item_action_btn).performClick();
        awaitStatus("s-two-1", -3);
        awaitStatus("s-two-2", -3);
        detail.findViewById(R.id.course_download_detail_course_edit).performClick();
        // Delete all sits in the popup window the edit button opens, found through the
        // application's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.course_download_detail_edit_popupwindow_delete_all).performClick();
        assertFalse(file.exists());
        assertFalse(new File(DmCourseUtil.getScoLocalPathByCourseIdAndScoId("c-two", "s-two-2")).exists());
        assertNull(DmCourseLocalDataSource.getDmSco("s-two-2"));
        assertEquals("未下载", text(row(list, 1), R.id.course_download_detail_item_download_status));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** FileDownloader posts its callbacks to the main thread a little delayed, so the clock moves on too. */
    private static void awaitStatus(String scoId, int status) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // The null check comes first because comparing a null Byte with an int would unbox it and
        // throw; a missing row counts as not reached yet.
        while (status(scoId) == null || status(scoId) != status) {
            if (System.currentTimeMillis() > end) throw new AssertionError("status " + status(scoId));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /**
     * Boxed so that an SCO without a DM_SCO row reads as null instead of a status.
     */
    private static Byte status(String scoId) {
        DmSco sco = DmCourseLocalDataSource.getDmSco(scoId);
        return sco == null ? null : sco.getStatus();
    }

    /**
     * Measures and lays the list out in a fixed 1000 by 2000 box before every lookup; without a
     * layout no holders are bound and findViewHolderForAdapterPosition returns null, and laying
     * out again picks up rows rebound after a status change.
     */
    private static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
