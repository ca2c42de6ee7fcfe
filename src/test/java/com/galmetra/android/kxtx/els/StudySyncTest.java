/*
 * Robolectric tests of the study-record sync against a stub server that is started fresh for each
 * test. Each test first drops the static DAO session, then starts the server and logs in through
 * ElsScoPlayerTest.login(), and stops the server afterwards. Local records for user u1 are written
 * with save(). ElsSyncService is then run either from the intent the welcome screen queued or from
 * a hand-built single-sync intent. Results are read back from the local data source and, through
 * record(), from the server's studyRecords collection.
 */
package com.galmetra.android.kxtx.els;

import android.content.Intent;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.TestEnv;
import com.galmetra.android.kxtx.app.utils.AppCommonUtil;
import com.galmetra.android.kxtx.app.core.db.DaoSessionUtil;
import com.galmetra.android.kxtx.app.mapper.ElsCourseStudyRecord;
import com.galmetra.android.kxtx.els.repository.ElsCourseStudyRecordLocalDataSource;
import com.galmetra.android.kxtx.els.service.ElsSyncService;
import com.galmetra.android.kxtx.uc.ui.LoginActivity;
import com.galmetra.android.kxtx.uc.ui.WelcomeActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The study-record sync started after login: local records go up, the server's merged records come back. */
@RunWith(RobolectricTestRunner.class)
public class StudySyncTest {

    /**
     * Assigned in setUp and stopped in tearDown, so each test reads its own server state through
     * server.state().
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        DaoSessionUtil.releaseDaoSession(); // a fresh database: the session is static and outlives a test
        server = TestEnv.startServer();
        ElsScoPlayerTest.login();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void syncAfterLoginUploadsAndMerges() throws Exception {
        // Two local rows with different fates: c-two's 20 is expected to reach the server
        // unchanged, while c-one's 10 is expected to give way to the server's 50.
        save("c-two", 20f);
        save("c-one", 10f); // behind the server's 50%
        // the welcome screen logs in and starts the sync
        Intent login = new Intent().putExtra("loginName", "demo").putExtra("passWord", "123456").putExtra("auto_login", true);
        // The welcome screen only queues the service start, so the test finishes its login before
        // pulling that intent off the shadow application.
        TestEnv.awaitStarted(Robolectric.buildActivity(WelcomeActivity.class, login).setup().get());
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ElsSyncService.class.getName(), sync.getComponent().getClassName());
        // The service is driven by hand with create() and one startCommand(), because Robolectric
        // does not run started services on its own.
        Robolectric.buildService(ElsSyncService.class, sync).create().startCommand(0, 1);

        // The sync finishes asynchronously, so this polls until the local c-one row shows 50 in
        // place of the 10 saved above, which means the merged records were written back.
        TestEnv.await(() -> ElsCourseStudyRecordLocalDataSource.getElsCourseStudyRecordByCourseId("c-one").getStudyRate() == 50f);
        // On the server, c-two holds the uploaded 20 and c-one keeps 50 rather than dropping to
        // the lower local 10.
        assertEquals(20f, record("c-two").get("studyRate").getAsFloat(), 0.01);
        assertEquals(50f, record("c-one").get("studyRate").getAsFloat(), 0.01);
        // No course name was ever saved locally, so this name can only have come from the server's
        // merged record.
        assertEquals("果树修剪（两分屏）", ElsCourseStudyRecordLocalDataSource.getElsCourseStudyRecordByCourseId("c-two").getCourseName());
    }

    @Test
    public void anotherUserLoggedInAfterLogoutSyncsFromTheirOwnRecords() throws Exception {
        save("c-one", 10f); // demo studied
        AppCommonUtil.logoutApp(RuntimeEnvironment.getApplication());
        // Logging out is expected to send the app to the login screen, and the next started
        // activity confirms that.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        DaoSessionUtil.getDaoSession(); // a restart opens the database before anyone logs in (MainActivity)
        Intent login = new Intent().putExtra("loginName", "farmer").putExtra("passWord", "654321").putExtra("auto_login", true);
        TestEnv.awaitStarted(Robolectric.buildActivity(WelcomeActivity.class, login).setup().get());
        // The second login switched the current user id to u2, while save() stored the demo user's
        // row under u1.
        assertEquals("u2", MainApplication.getUserId_2());
        assertNull(ElsCourseStudyRecordLocalDataSource.getElsCourseStudyRecordByCourseId("c-one")); // the sync's source
    }

    @Test
    public void singleSyncOfACourseWithoutLocalRecordSendsNothing() throws Exception {
        Intent sync = new Intent(RuntimeEnvironment.getApplication(), ElsSyncService.class)
                .putExtra("singleSync", true).putExtra("courseId", "c-two");
        // This is a single-course sync for c-two, which has no local row in this test.
        Robolectric.buildService(ElsSyncService.class, sync).create().startCommand(0, 1);
        // The server is expected to hold just one study record afterwards, so an upload for c-two
        // would have made the count larger.
        assertEquals(1, server.state().records("studyRecords").size());
    }

    /**
     * Sets only the course id, user u1 and the rate, and leaves every other field of the record
     * unset.
     */
    private static void save(String courseId, float rate) {
        ElsCourseStudyRecord r = new ElsCourseStudyRecord();
        r.setCourseId(courseId);
        r.setUserId("u1");
        r.setStudyRate(rate);
        ElsCourseStudyRecordLocalDataSource.saveElsCourseStudyRecord(r);
    }

    /**
     * Scans the server's studyRecords in order and returns the first one whose courseId matches,
     * and fails the test with an AssertionError when none matches.
     */
    private JsonObject record(String courseId) {
        for (JsonObject r : server.state().records("studyRecords")) {
            if (courseId.equals(r.get("courseId").getAsString())) return r;
        }
        throw new AssertionError("no record " + courseId);
    }
}
