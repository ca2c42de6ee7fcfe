/*
 * Robolectric tests of the Today fragment in the home tab, run against a StubServer that setUp
 * starts fresh for each test and tearDown stops. The today() helper logs in through HomeMainTest
 * and returns the Today fragment; homeTab receives the host array, and the tests then read started
 * intents from shadowOf(host[0]). The first test puts a banner promotion and an interest into the
 * server state before logging in, so the first load of the fragment already sees them. It then
 * checks the banner pager, the enterprise to-do list, the interest courses with their swap button,
 * and the paged recommendations. The second test logs in as a different user and checks that the
 * notice and an exam open with that user's single enterprise.
 */
package com.galmetra.android.kxtx.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.TestEnv;
import com.galmetra.android.kxtx.app.utils.LinkUtil;
import com.galmetra.android.kxtx.els.ui.ElsDetailActivity;
import com.galmetra.android.kxtx.ems.ui.EmsDetailActivity;
import com.galmetra.android.kxtx.home.domain.MsToDoTask;
import com.galmetra.android.kxtx.home.ui.HomeTaskMainActivity;
import com.galmetra.android.kxtx.home.ui.HomeTodayBannerFragment;
import com.galmetra.android.kxtx.home.ui.HomeTodayFragment;
import com.galmetra.android.kxtx.pn.ui.PublicNoticeDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Today tab (HomeTodayFragment): banner, to-dos, interest courses, paged recommendations. */
@RunWith(RobolectricTestRunner.class)
public class HomeTodayTest {

    private StubServer server;
    /**
     * One-element array so that homeTab can hand back the activity hosting the home tab; every
     * intent check in this class reads it through shadowOf(host[0]).
     */
    private final Activity[] host = new Activity[1];

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Takes child fragment 0 of the home tab as the Today fragment; if another fragment comes
     * first in that list, the cast throws ClassCastException.
     */
    private HomeTodayFragment today(String name, String password) {
        HomeMainTest.login(name, password);
        return (HomeTodayFragment) HomeMainTest.homeTab(host).getChildFragmentManager().getFragments().get(0);
    }

    private static ListView list(HomeTodayFragment f, int id) {
        return (ListView) f.getView().findViewById(id);
    }

    /**
     * A list that has no adapter yet counts as 0, so await conditions can be evaluated before the
     * first load sets an adapter instead of throwing a NullPointerException.
     */
    private static int count(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void todayLoadsEveryBlockAndTapsOpenTheirScreens() throws Exception {
        // The promotion and the interest list are written into the server state before today()
        // logs in, so the fragment's first load returns them.
        JsonObject banner = new JsonObject();
        banner.addProperty("type", "TODAY_PAGE");
        banner.addProperty("industryId", "ind-kxtx");
        banner.addProperty("sourceType", "LINK");
        banner.addProperty("linkUrl", "http://kxtx.example/b1");
        server.state().addPromotion(banner);
        JsonArray interests = new JsonArray();
        interests.add("cat-planting");
        server.state().user("demo").add("customizeIds", interests);
        HomeTodayFragment today = today("demo", "123456");

        ViewPager bannerPager = today.getView().findViewById(R.id.home_today_fragment_banner_view_pager);
        // One pager page is expected for the single seeded banner.
        TestEnv.await(() -> bannerPager.getAdapter() != null && bannerPager.getAdapter().getCount() == 1);
        // A refresh with one more banner shows new pages, not the old ones at the same positions
        List<Fragment> oldPages = new ArrayList<>(today.getChildFragmentManager().getFragments());
        // deepCopy gives a separate object, so setting the second link leaves the first banner's
        // linkUrl as it was.
        JsonObject second = banner.deepCopy();
        second.addProperty("linkUrl", "http://kxtx.example/b2");
        server.state().addPromotion(second);
        today.refreshData(true);
        // With two banners this test expects the pager to report 4 pages, not 2.
        TestEnv.await(() -> bannerPager.getAdapter().getCount() == 4);
        // The snapshot taken before the refresh holds the old fragments; any
        // HomeTodayBannerFragment still found after the refresh that is also in the snapshot fails
        // the test.
        for (Fragment page : today.getChildFragmentManager().getFragments()) assertFalse(page instanceof HomeTodayBannerFragment && oldPages.contains(page));
        // a link ending in a bare '#' opens with the app's parameters, not as an empty address
        assertTrue(LinkUtil.getFormatLink("http://kxtx.example/b2#", "HOME").startsWith("http://kxtx.example/b2?app_id=Harvest&"));

        // Two enterprises with to-dos: a row opens that enterprise's to-dos
        ListView enterprises = list(today, R.id.home_today_multi_task_list);
        // The demo user has to-dos in two enterprises in the stub data, so the multi-enterprise
        // list is used here rather than the single task list.
        TestEnv.await(() -> count(enterprises) == 2);
        // Row 1 is built through the adapter's getView rather than taken from laid-out children,
        // and the click goes to its inner enterprise layout; the started intent must carry
        // "demo_corp".
        enterprises.getAdapter().getView(1, null, enterprises).findViewById(R.id.home_today_enterprise_item_layout).performClick();
        Intent tasks = shadowOf(host[0]).getNextStartedActivity();
        assertEquals(HomeTaskMainActivity.class.getName(), tasks.getComponent().getClassName());
        assertEquals("demo_corp", tasks.getStringExtra("enterprise_code"));

        // Interest courses and "swap"
        ListView interest = list(today, R.id.home_Interest_course_list_1);
        // The single seeded interest yields two course rows.
        TestEnv.await(() -> count(interest) == 2);
        ListAdapter before = interest.getAdapter();
        today.getView().findViewById(R.id.home_Interest_course_list_title_1)
                .findViewById(R.id.home_today_interest_course_item_change_btn).performClick();
        // The swap must install a different adapter instance (compared by identity with the saved
        // one) that still holds two rows.
        TestEnv.await(() -> interest.getAdapter() != before && count(interest) == 2);

        // Recommendations, 5 a page
        ListView recommends = list(today, R.id.home_recommend_list);
        // The first page holds 5 recommendations; loadMoreData then adds one more, so the count
        // goes from 5 to 6.
        TestEnv.await(() -> count(recommends) == 5);
        today.loadMoreData();
        TestEnv.await(() -> count(recommends) == 6);
        // Row 0 is clicked through its course layout and must open ElsDetailActivity for
        // "course-1".
        recommends.getAdapter().getView(0, null, recommends).findViewById(R.id.home_today_interest_course_layout).performClick();
        Intent course = shadowOf(host[0]).getNextStartedActivity();
        assertEquals(ElsDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("course-1", course.getStringExtra("courseId"));
    }

    @Test
    public void singleEnterpriseNoticeAndExamOpenWithThatEnterprise() throws Exception {
        // The farmer user belongs to one enterprise, so the single task list and the system notice
        // are shown instead of the enterprise list.
        HomeTodayFragment today = today("farmer", "654321");
        View notice = today.getView().findViewById(R.id.home_today_fragment_system_notice_view);
        // The notice view only becomes visible once its data has loaded, so the click waits for
        // that.
        TestEnv.await(() -> notice.getVisibility() == View.VISIBLE);
        notice.performClick();
        Intent detail = shadowOf(host[0]).getNextStartedActivity();
        assertEquals(PublicNoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("harvest_public", detail.getStringExtra("enterprise_code"));
        assertEquals("n-p", detail.getStringExtra("resource_id"));

        ListView tasks = list(today, R.id.home_today_task_list);
        TestEnv.await(() -> count(tasks) > 0); // the public courses, then an exam
        // The exam is the last row, after the public courses; with three rows, for example, exam0
        // is 2.
        int exam0 = count(tasks) - 1;
        assertEquals("EXAM", ((MsToDoTask) tasks.getAdapter().getItem(exam0)).getType());
        // performItemClick goes through the list's item click listener without needing a laid-out
        // row view.
        tasks.performItemClick(null, exam0, 0);
        Intent exam = shadowOf(host[0]).getNextStartedActivity();
        assertEquals(EmsDetailActivity.class.getName(), exam.getComponent().getClassName());
        // The exam id "ex-p" travels inside the url extra rather than as its own extra.
        assertTrue(exam.getStringExtra("url").contains("ex-p"));
    }
}
