/*
 * Robolectric tests drive the two study-record lists against a stub server. Each test seeds
 * courseRecords through record, builds the screen, waits for the rows, taps one to check the
 * started activity's intent, then deletes a row by long press and checks both the list and the
 * records left on the server. setUp starts a fresh server and logs in as demo before every test,
 * and tearDown stops it, so seeded records do not carry over between tests.
 */
package com.galmetra.android.kxtx.study;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.TestEnv;
import com.galmetra.android.kxtx.els.ui.ElsCourseListActivity;
import com.galmetra.android.kxtx.els.ui.ElsCoursePackageDetailActivity;
import com.galmetra.android.kxtx.els.ui.ElsDetailActivity;
import com.galmetra.android.kxtx.home.HomeMainTest;
import com.galmetra.android.kxtx.study.ui.StudyPersonalFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The study lists: an enterprise's records (StudyEnterPriseFragment in ElsCourseListActivity) and the personal courses. */
@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    /**
     * A fresh stub server per test; its state holds the course records that the lists load and
     * that a delete removes.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        HomeMainTest.login("demo", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Adds one course record for user u1 to the server's courseRecords. The tests rely on corpCode
     * to decide which list shows the record, and on type and resourceId to decide which detail
     * screen a tap opens.
     */
    private void record(String type, String resourceId, String corpCode) {
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", "u1");
        rec.addProperty("type", type);
        rec.addProperty("resourceId", resourceId);
        rec.addProperty("corpCode", corpCode);
        server.state().add("courseRecords", rec);
    }

    /**
     * Waits until the list has an adapter, then unwraps the HeaderViewListAdapter so that
     * positions count data rows only, not header or footer views.
     */
    private static ListAdapter rows(ListView list) throws Exception {
        TestEnv.await(() -> list.getAdapter() != null);
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Long-presses the row's item layout and confirms the TbcDialog. */
    private static void deleteRow(ListView list, int position, int layoutId) throws Exception {
        // Builds the row's view afresh from the adapter instead of reading an on-screen child, so
        // no layout pass is needed. The third child (index 2) of the dialog's button layout is the
        // one clicked.
        rows(list).getView(position, null, list).findViewById(layoutId).performLongClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.app_dialog_btn_layout)).getChildAt(2).performClick();
    }

    @Test
    public void enterpriseRecordsOpenPackageAndLongPressDeletes() throws Exception {
        // Both records belong to demo_corp. The assertions expect the package at row 0 and the
        // course at row 1.
        record("COURSE", "course-3", "demo_corp");
        record("COURSE_PACKAGE", "pkg-1", "demo_corp");
        Activity corp = Robolectric.buildActivity(ElsCourseListActivity.class, new Intent()
                .putExtra("enterprise_name", "示例农业合作社").putExtra("enterprise_code", "demo_corp")).setup().get();
        ListView list = (ListView) corp.findViewById(R.id.study_main_enterprise_listview);
        // Records load asynchronously, so the test waits for both rows before touching either.
        TestEnv.await(() -> rows(list).getCount() == 2);
        rows(list).getView(0, null, list).findViewById(R.id.course_package_item_layout).performClick();
        Intent pkg = shadowOf(corp).getNextStartedActivity();
        assertEquals(ElsCoursePackageDetailActivity.class.getName(), pkg.getComponent().getClassName());
        assertEquals("pkg-1", pkg.getStringExtra("COURSE_PACKAGE_ID"));

        // Deleting row 1 (course-3) must leave exactly the pkg-1 record on the server and one row
        // in the list.
        deleteRow(list, 1, R.id.study_course_item_layout);
        TestEnv.await(() -> rows(list).getCount() == 1);
        assertEquals(1, server.state().records("courseRecords").size());
        assertEquals("pkg-1", server.state().records("courseRecords").get(0).get("resourceId").getAsString());
    }

    @Test
    public void personalCoursesOpenTheCourseAndLongPressDeletes() throws Exception {
        // The two records have different corpCodes, yet the personal list is expected to show one
        // row: the harvest_public course-1, whose tap opens ElsDetailActivity.
        record("COURSE", "course-1", "harvest_public");
        record("COURSE", "course-3", "demo_corp");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its list view can be found on the very
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, StudyPersonalFragment.newInstance()).commitNow();
        ListView list = (ListView) host.findViewById(R.id.study_main_personal_listview);
        TestEnv.await(() -> rows(list).getCount() == 1);
        rows(list).getView(0, null, list).findViewById(R.id.study_course_item_layout).performClick();
        Intent course = shadowOf(host).getNextStartedActivity();
        assertEquals(ElsDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("course-1", course.getStringExtra("courseId"));

        deleteRow(list, 0, R.id.study_course_item_layout);
        // The test waits for the server-side delete first, which leaves only the demo_corp record,
        // and then for the list to refresh to empty.
        TestEnv.await(() -> server.state().records("courseRecords").size() == 1);
        TestEnv.await(() -> rows(list).getCount() == 0);
    }
}
