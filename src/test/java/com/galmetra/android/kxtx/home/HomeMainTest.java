/*
 * Robolectric tests of the home shell and the channel editor, run against a fresh stub server for
 * each test. The class also holds the static helpers login and homeTab, which the other home tests
 * use. login makes the app's own service calls in blocking form and stores the session, user,
 * channels and enterprise settings. Because screens built afterwards read those stored values,
 * login must run before homeTab or before building an editor. The tests cover the pager's page
 * count, the search and scan buttons, the one-time guide flag after an updateEnterprise broadcast,
 * and adding and removing channels, including the list the server keeps.
 */
package com.galmetra.android.kxtx.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.TestEnv;
import com.galmetra.android.kxtx.app.mapper.Channel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.home.api.HomeService;
import com.galmetra.android.kxtx.home.repository.ChannelLocalDataSource;
import com.galmetra.android.kxtx.home.ui.HomeChannelActivity;
import com.galmetra.android.kxtx.home.ui.HomeMainFragment;
import com.galmetra.android.kxtx.home.ui.HomeTodayFragment;
import com.galmetra.android.kxtx.index.ui.IndexActivity;
import com.galmetra.android.kxtx.qrc.ui.QrcodeMainActivity;
import com.galmetra.android.kxtx.search.ui.SearchMainActivity;
import com.galmetra.android.kxtx.uc.api.UcService;
import com.galmetra.android.kxtx.uc.util.UserCenterUtil;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home shell (HomeMainFragment) and the channel editor (HomeChannelActivity). */
@RunWith(RobolectricTestRunner.class)
public class HomeMainTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs in through the app's calls and stores what WelcomeModel stores: channels and enterprises. */
    public static void login(String name, String password) {
        // Each call is made blocking with toBlocking().first(), so the session, user, channels and
        // enterprise settings are all stored before login returns.
        UcService uc = ServiceManager.getService(UcService.class);
        MainApplication.setSessionId(uc.login(name, password, null, "kxtx").toBlocking().first().getData());
        MainApplication.setUserInfo(uc.getCurrentUser().toBlocking().first().getData());
        ChannelLocalDataSource.saveCurrentUserChannels(
                ServiceManager.getService(HomeService.class).getMyChannelList().toBlocking().first().getData());
        UserCenterUtil.saveRelIndustryAndCorpList(uc.loadRelEnterpriseSettings().toBlocking().first().getData());
    }

    /** The main screen (host[0]) with its home tab, which is returned. */
    public static HomeMainFragment homeTab(Activity[] host) {
        // host[0] is set before the search, so callers can read intents started from the home tab
        // through its shadow.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        host[0] = index;
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeMainFragment) return (HomeMainFragment) f;
        }
        // Fails the test if IndexActivity created no HomeMainFragment.
        throw new AssertionError("no home tab");
    }

    @Test
    public void shellShowsStoredChannelsOpensSearchAndScanAndGuideOnce() throws Exception {
        login("demo", "123456");
        Activity[] host = new Activity[1];
        HomeMainFragment home = homeTab(host);
        ViewPager pager = home.getView().findViewById(R.id.mViewPager);
        // The demo user's stored channels give the pager two pages, and the first child fragment
        // is the today page.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(home.getChildFragmentManager().getFragments().get(0) instanceof HomeTodayFragment);

        home.getView().findViewById(R.id.home_fragment_search_edittext).performClick();
        assertEquals(SearchMainActivity.class.getName(), shadowOf(host[0]).getNextStartedActivity().getComponent().getClassName());
        // The camera permission is granted first, so tapping scan starts QrcodeMainActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.getView().findViewById(R.id.home_fragment_scan_btn).performClick();
        assertEquals(QrcodeMainActivity.class.getName(), shadowOf(host[0]).getNextStartedActivity().getComponent().getClassName());

        // A new industry bound on the Me tab: the guide shows when the home tab comes back, once
        View flag = home.getView().findViewById(R.id.more_columns_newguide_flag);
        assertEquals(View.GONE, flag.getVisibility());
        // The broadcast is sent synchronously, then a hide followed by a show stands in for
        // leaving to the Me tab and coming back.
        LocalBroadcastManager.getInstance(host[0]).sendBroadcastSync(new Intent("updateEnterprise").putExtra("new_industry", true));
        home.onHiddenChanged(true);
        home.onHiddenChanged(false);
        TestEnv.await(() -> flag.getVisibility() == View.VISIBLE);
        // Hiding the tab again clears the guide flag.
        home.onHiddenChanged(true);
        assertEquals(View.GONE, flag.getVisibility());
        // A second return to the tab must not bring the guide back: it shows once per new
        // industry.
        home.onHiddenChanged(false);
        TestEnv.await(() -> true);
        assertEquals(View.GONE, flag.getVisibility());
    }

    @Test
    public void channelEditorAddsAndRemovesAndServerKeepsTheList() throws Exception {
        login("demo", "123456");
        Activity[] host = new Activity[1];
        HomeMainFragment home = homeTab(host);
        // The more-columns button must start HomeChannelActivity, which is then built from the
        // recorded intent.
        home.getView().findViewById(R.id.button_more_columns).performClick();
        Intent edit = shadowOf(host[0]).getNextStartedActivity();
        assertEquals(HomeChannelActivity.class.getName(), edit.getComponent().getClassName());

        HomeChannelActivity editor = Robolectric.buildActivity(HomeChannelActivity.class, edit).setup().get();
        ListView other = (ListView) editor.findViewById(R.id.home_channel_other_listview);
        // Waits for a single group in the other-channels list. Its grid holds the four channels
        // not yet chosen.
        TestEnv.await(() -> other.getAdapter().getCount() == 1);
        GridView otherGrid = other.getAdapter().getView(0, null, other).findViewById(R.id.home_channel_item_channel_gridview);
        assertEquals(4, otherGrid.getAdapter().getCount()); // 养殖技术, 精选, 企业, 农事
        otherGrid.performItemClick(null, 1, 0); // 精选 joins mine
        ((GridView) editor.findViewById(R.id.home_channel_my_gridview)).performItemClick(null, 1, 0); // 种植技术 leaves
        editor.findViewById(R.id.home_channel_return_btn).performClick();
        // Returning from the editor sets CHANNELRESULT, which the home fragment handles.
        assertEquals(HomeMainFragment.CHANNELRESULT, shadowOf(editor).getResultCode());

        // The result is delivered to the fragment directly with the same request and result codes
        // that the editor flow uses.
        home.onActivityResult(HomeMainFragment.CHANNELREQUEST, HomeMainFragment.CHANNELRESULT, null);
        ViewPager pager = home.getView().findViewById(R.id.mViewPager);
        // One channel was added and one removed, so the pager still has two pages.
        assertEquals(2, pager.getAdapter().getCount());
        // The server must keep exactly ch-recommend then ch-group, in that order.
        JsonArray expected = new JsonArray();
        expected.add("ch-recommend");
        expected.add("ch-group");
        TestEnv.await(() -> expected.equals(server.state().user("demo").get("channelIds")));
    }

    @Test
    public void channelRemovedWhenHoldingAllOfItsIndustryComesBackAndAWebChannelJoinsMine() throws Exception {
        login("farmer", "654321"); // holds every channel of the industry
        // Built without an intent, because this test opens the editor directly rather than from
        // the home tab.
        HomeChannelActivity editor = Robolectric.buildActivity(HomeChannelActivity.class).setup().get();
        ListView other = (ListView) editor.findViewById(R.id.home_channel_other_listview);
        TestEnv.await(() -> other.getAdapter().getCount() == 1);
        GridView mine = (GridView) editor.findViewById(R.id.home_channel_my_gridview);
        // Position 5 of the user's grid is the LINK channel that gets removed.
        mine.performItemClick(null, 5, 0); // 农事 (LINK) leaves
        GridView otherGrid = other.getAdapter().getView(0, null, other).findViewById(R.id.home_channel_item_channel_gridview);
        // The removed channel must come back as the first item in the other grid.
        assertEquals("农事", ((Channel) otherGrid.getAdapter().getItem(0)).getChannelName());
        otherGrid.performItemClick(null, 0, 0); // and joins again
        // After it rejoins, the other grid is empty and the user's grid is back to six channels.
        assertEquals(0, otherGrid.getAdapter().getCount());
        assertEquals(6, mine.getAdapter().getCount());
    }
}
