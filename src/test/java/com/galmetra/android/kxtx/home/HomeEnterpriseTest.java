/*
 * Robolectric tests of the enterprise screens, run against a fresh stub server for each test. The
 * first test starts HomeTaskMainActivity with an enterprise code, a name and notice and exam
 * flags. It checks the notice list, the intent a notice tap starts, the exam tab and the result
 * set on return. The second test seeds one channel, a second enterprise code and a home-page
 * promotion. It then goes from the home tab's enterprise chooser to HomeEnterpriseDetailActivity
 * and checks its banner and three tabbed lists. The rows and list helpers count data rows without
 * headers and fetch lists by id.
 */
package com.galmetra.android.kxtx.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.TestEnv;
import com.galmetra.android.kxtx.home.ui.HomeEnterpriseDetailActivity;
import com.galmetra.android.kxtx.home.ui.HomeEnterpriseListFragment;
import com.galmetra.android.kxtx.home.ui.HomeTaskExamFragment;
import com.galmetra.android.kxtx.home.ui.HomeTaskMainActivity;
import com.galmetra.android.kxtx.home.ui.HomeTaskNoticeFragment;
import com.galmetra.android.kxtx.pn.ui.PublicNoticeDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** One enterprise's to-dos (HomeTaskMainActivity), the enterprise chooser and the enterprise home. */
@RunWith(RobolectricTestRunner.class)
public class HomeEnterpriseTest {

    /**
     * Started before each test and stopped after it, so state seeded by one test does not reach
     * another.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Counts data rows only. A ListView with header or footer views wraps its adapter in a
     * HeaderViewListAdapter, whose count includes them. For example, one notice plus one header
     * gives 2 from getAdapter() but 1 here.
     */
    private static int rows(ListView list) {
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() : list.getAdapter().getCount();
    }

    /**
     * The fragment's view must already exist, or getView() returns null.
     */
    private static ListView list(Fragment f, int id) {
        return (ListView) f.getView().findViewById(id);
    }

    @Test
    public void taskScreenListsNoticesCoursesExamsAndReportsWhatWasOpened() throws Exception {
        HomeMainTest.login("demo", "123456");
        // The extras name the enterprise and say that notice and exam tasks exist, which decides
        // which tabs the task screen offers.
        Intent start = new Intent().putExtra("enterprise_code", "demo_corp").putExtra("enterprise_name", "示例农业合作社")
                .putExtra("has_notice_task", true).putExtra("has_exam_task", true);
        // setup() takes the activity through create, start and resume. The controller is kept so
        // the test can pause and resume it later.
        ActivityController<HomeTaskMainActivity> controller = Robolectric.buildActivity(HomeTaskMainActivity.class, start).setup();
        HomeTaskMainActivity tasks = controller.get();
        // The first fragment in the support fragment manager is taken as the notice tab, and the
        // test checks this again at the end.
        ListView notices = list(tasks.getSupportFragmentManager().getFragments().get(0), R.id.home_task_notice_listview);
        TestEnv.await(() -> rows(notices) == 1); // n-2 is read already
        notices.performItemClick(null, 0, 0);
        // Tapping row 0 must open the notice detail for this enterprise with resource n-1.
        Intent detail = shadowOf(tasks).getNextStartedActivity();
        assertEquals(PublicNoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("demo_corp", detail.getStringExtra("enterprise_code"));
        assertEquals("n-1", detail.getStringExtra("resource_id"));
        controller.pause().resume(); // back from the notice: the tab reloads and flags the screen

        // Tapping the exam tab must move the pager to index 2.
        tasks.findViewById(R.id.home_task_main_exam_tab_tv).performClick();
        assertEquals(2, ((ViewPager) tasks.findViewById(R.id.home_task_main_view_pager)).getCurrentItem());
        // The exam fragment is found by type, and the await holds until its view exists and its
        // study list shows ten rows.
        TestEnv.await(() -> {
            for (Fragment f : tasks.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeTaskExamFragment && f.getView() != null) return rows(list(f, R.id.home_task_study_listview)) == 10;
            }
            return false;
        });
        tasks.findViewById(R.id.return_btn).performClick();
        // Because a notice was opened, pressing return must finish with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(tasks).getResultCode());
        assertEquals(HomeTaskNoticeFragment.class, tasks.getSupportFragmentManager().getFragments().get(0).getClass());
    }

    @Test
    public void enterpriseTabChoosesThenShowsBannerAndTabs() throws Exception {
        // Seeds the user with the single channel ch-corp before login, so the home tab's first
        // child fragment is the enterprise page.
        JsonObject demo = server.state().user("demo");
        JsonArray channels = new JsonArray();
        channels.add("ch-corp");
        demo.add("channelIds", channels);
        // Adding demo_corp2 to the user's existing corpCodes gives two enterprises, which brings
        // up the chooser list with two rows.
        demo.getAsJsonArray("corpCodes").add("demo_corp2");
        // A HOME_PAGE promotion of type LINK for demo_corp gives the enterprise home its one
        // banner page.
        JsonObject banner = new JsonObject();
        banner.addProperty("type", "HOME_PAGE");
        banner.addProperty("corpCode", "demo_corp");
        banner.addProperty("sourceType", "LINK");
        banner.addProperty("linkUrl", "http://kxtx.example/corp");
        server.state().addPromotion(banner);
        HomeMainTest.login("demo", "123456");
        Activity[] host = new Activity[1];
        Fragment enterpriseTab = HomeMainTest.homeTab(host).getChildFragmentManager().getFragments().get(0);
        TestEnv.await(() -> !enterpriseTab.getChildFragmentManager().getFragments().isEmpty());
        Fragment chooser = enterpriseTab.getChildFragmentManager().getFragments().get(0);
        assertEquals(HomeEnterpriseListFragment.class, chooser.getClass());
        ListView corps = list(chooser, R.id.home_enterprise_multi_mode_listview);
        TestEnv.await(() -> rows(corps) == 2);
        // Row 0 is demo_corp, so the intent must open HomeEnterpriseDetailActivity with that code.
        corps.performItemClick(null, 0, 0);
        Intent open = shadowOf(host[0]).getNextStartedActivity();
        assertEquals(HomeEnterpriseDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("demo_corp", open.getStringExtra("enterprise_code"));

        // The detail activity is built from the recorded intent, because Robolectric does not
        // launch it.
        HomeEnterpriseDetailActivity corp = Robolectric.buildActivity(HomeEnterpriseDetailActivity.class, open).setup().get();
        ViewPager bannerPager = (ViewPager) corp.findViewById(R.id.home_enterprise_banner_view_pager);
        TestEnv.await(() -> bannerPager.getAdapter() != null && bannerPager.getAdapter().getCount() == 1);
        // The tab lists are looked up inside each poll and null-checked, because a list may not be
        // inflated until its tab is shown.
        TestEnv.await(() -> corp.findViewById(R.id.home_enterprise_study_listview) != null
                && rows((ListView) corp.findViewById(R.id.home_enterprise_study_listview)) == 1); // course-3
        // Switching to the live tab must show one row, and then to the notice tab, two rows.
        corp.findViewById(R.id.home_enterprise_tab_live_btn).performClick();
        TestEnv.await(() -> corp.findViewById(R.id.home_enterprise_live_listview) != null
                && rows((ListView) corp.findViewById(R.id.home_enterprise_live_listview)) == 1);
        corp.findViewById(R.id.home_enterprise_tab_notice_btn).performClick();
        TestEnv.await(() -> corp.findViewById(R.id.home_enterprise_notice_listview) != null
                && rows((ListView) corp.findViewById(R.id.home_enterprise_notice_listview)) == 2);
        ListView notices = (ListView) corp.findViewById(R.id.home_enterprise_notice_listview);
        // The click listener sits on notice_item_layout inside the row, so the row is built from
        // the adapter and that layout is clicked directly instead of calling performItemClick.
        notices.getAdapter().getView(0, null, notices).findViewById(R.id.notice_item_layout).performClick();
        Intent detail = shadowOf(corp).getNextStartedActivity();
        assertEquals(PublicNoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("demo_corp", detail.getStringExtra("enterprise_code"));
    }
}
