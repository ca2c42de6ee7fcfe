/*
 * Robolectric tests that drive the home tab's channel pages against a stub server that is started
 * fresh for each test. Before logging in, the test seeds the stub user's channel ids and a
 * category-page promotion. It then uses HomeMainTest.login and homeTab to get the main screen and
 * its home fragment. The page helper polls the home fragment's child fragments until one of the
 * wanted type has a view, so each step waits for the pager to build that page. Taps are checked
 * through the next intent started on the host activity, and follow state through the stub server's
 * user record.
 */
package com.galmetra.android.kxtx.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.TestEnv;
import com.galmetra.android.kxtx.app.business.x5.X5WebView;
import com.galmetra.android.kxtx.column.ui.ColumnDetailActivity;
import com.galmetra.android.kxtx.els.ui.ElsDetailActivity;
import com.galmetra.android.kxtx.els.ui.ElsSubCategoryActivity;
import com.galmetra.android.kxtx.home.ui.HomeChannelBannerFragment;
import com.galmetra.android.kxtx.home.ui.HomeChannelContentFragment;
import com.galmetra.android.kxtx.home.ui.HomeGroupChannelFragment;
import com.galmetra.android.kxtx.home.ui.HomeMainFragment;
import com.galmetra.android.kxtx.home.ui.HomeWebChannelFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Course-category, group and web-link channel tabs; a banner tap; following a column from a row. */
@RunWith(RobolectricTestRunner.class)
public class HomeChannelTabsTest {

    /**
     * Started before each test and stopped after it, so every test sees fresh stub state that it
     * may change before logging in.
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
     * Polls with TestEnv.await until a child fragment of the requested type has a created view. If
     * several match, the last one in the fragment manager's list is returned. The view check
     * matters because callers immediately call getView().findViewById on the result.
     */
    private static Fragment page(HomeMainFragment home, Class<?> type) throws Exception {
        // A one-element array lets the lambda record the match, since a local captured by a lambda
        // must be effectively final.
        Fragment[] found = new Fragment[1];
        TestEnv.await(() -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void channelTabsLoadTheirContentAndRouteTaps() throws Exception {
        // Three channel ids are stored on the stub user before login, so the home pager gets a
        // course-category page, a group page and a web page, in that order.
        JsonArray channels = new JsonArray();
        channels.add("ch-planting");
        channels.add("ch-group");
        channels.add("ch-web");
        server.state().user("demo").add("channelIds", channels);
        // The promotion targets category cat-planting with source type COURSE and resource
        // course-2, so tapping its banner later must open the detail of course-2.
        JsonObject banner = new JsonObject();
        banner.addProperty("type", "CATEGORY_PAGE");
        banner.addProperty("categoryId", "cat-planting");
        banner.addProperty("sourceType", "COURSE");
        banner.addProperty("resourceId", "course-2");
        server.state().addPromotion(banner);
        HomeMainTest.login("demo", "123456");
        // homeTab fills host[0] with the IndexActivity, whose shadow records the intents started
        // by taps inside the home tab.
        Activity[] host = new Activity[1];
        HomeMainFragment home = HomeMainTest.homeTab(host);

        // Course category: banner, child categories, courses
        Fragment category = page(home, HomeChannelContentFragment.class);
        GridView tags = category.getView().findViewById(R.id.home_channel_content_tag_view);
        // Waits for exactly one child category in the tag grid before clicking position 0, whose
        // intent must carry cat-fruit.
        TestEnv.await(() -> tags.getAdapter() != null && tags.getAdapter().getCount() == 1);
        tags.performItemClick(null, 0, 0);
        Intent sub = shadowOf(host[0]).getNextStartedActivity();
        assertEquals(ElsSubCategoryActivity.class.getName(), sub.getComponent().getClassName());
        assertEquals("cat-fruit", sub.getStringExtra("COURSE_CATEGORY_ID"));
        ListView courses = category.getView().findViewById(R.id.home_channel_content_course_list);
        TestEnv.await(() -> courses.getAdapter() != null && courses.getAdapter().getCount() >= 2);
        // The banner is a child fragment of the category page, so the test waits for one to exist
        // and expects it first in the list.
        TestEnv.await(() -> !category.getChildFragmentManager().getFragments().isEmpty());
        Fragment bannerPage = category.getChildFragmentManager().getFragments().get(0);
        assertTrue(bannerPage instanceof HomeChannelBannerFragment);
        bannerPage.getView().findViewById(R.id.home_enterprise_banner_image).performClick();
        Intent course = shadowOf(host[0]).getNextStartedActivity();
        assertEquals(ElsDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("course-2", course.getStringExtra("courseId"));

        // Group: recommendation rows; follow the column of one
        Fragment group = page(home, HomeGroupChannelFragment.class);
        ListView content = group.getView().findViewById(R.id.home_group_channel_content_list);
        // Waits for exactly two recommendation rows; row 1 is the one whose column gets followed.
        TestEnv.await(() -> content.getAdapter().getCount() == 2);
        // Row 1 is built with no convertView. This same view object is passed back as convertView
        // later, to check that a recycled row is reset.
        View row = content.getAdapter().getView(1, null, content);
        row.findViewById(R.id.home_recommend_column_item_focus_btn).performClick();
        // The follow is complete once the server's attentionColumnIds exists and contains col-1.
        TestEnv.await(() -> server.state().user("demo").has("attentionColumnIds")
                && server.state().user("demo").getAsJsonArray("attentionColumnIds").toString().contains("col-1"));
        // unfollowed on the column's page: back on the tab, the row offers "follow" again
        content.getAdapter().getView(1, null, content).findViewById(R.id.home_recommend_column_layout).performClick();
        // Robolectric only records the started intent, so the test builds ColumnDetailActivity
        // from that intent itself.
        Intent column = shadowOf(host[0]).getNextStartedActivity();
        ColumnDetailActivity detail = Robolectric.buildActivity(ColumnDetailActivity.class, column).setup().get();
        TestEnv.await(() -> "老李种植专栏".equals(((TextView) detail.findViewById(R.id.column_detail_column_name)).getText().toString()));
        detail.findViewById(R.id.column_detail_follow_btn).performClick();
        // The unfollow is complete when the server list is empty and the follow button's drawable
        // is back to the column_detail_follow_btn resource.
        TestEnv.await(() -> "[]".equals(server.state().user("demo").getAsJsonArray("attentionColumnIds").toString())
                && shadowOf(((ImageView) detail.findViewById(R.id.column_detail_follow_btn)).getDrawable())
                        .getCreatedFromResId() == R.drawable.column_detail_follow_btn);
        detail.findViewById(R.id.return_btn).performClick();
        // The detail's result code and intent are handed to the host by hand, which is how the tab
        // learns of the unfollow.
        shadowOf(host[0]).receiveResult(column, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // A freshly built row 1 must show its follow layout again.
        assertEquals(View.VISIBLE, content.getAdapter().getView(1, null, content)
                .findViewById(R.id.home_recommend_column_item_focus_column_layout).getVisibility());
        // also on the reused row that followed it: the button is back, the progress gone
        content.getAdapter().getView(1, row, content);
        // After rebinding into the old view, the follow button must be visible and its progress
        // indicator gone.
        assertEquals(View.VISIBLE, row.findViewById(R.id.home_recommend_column_item_focus_btn).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.home_recommend_column_item_focus_progress).getVisibility());

        // Web link
        ((ViewPager) home.getView().findViewById(R.id.mViewPager)).setCurrentItem(2);
        Fragment web = page(home, HomeWebChannelFragment.class);
        // The web fragment's root view is the X5WebView itself. Only the URL prefix is checked, so
        // anything after it is not compared.
        assertTrue(((X5WebView) web.getView()).getUrl().startsWith("http://kxtx.example/farm"));
    }
}
