/*
 * Checks that the discover tab's activity list loads from the stub server and that only an open
 * activity's row starts its detail page. After logging in, the test opens IndexActivity, switches
 * to the discover tab and polls the fragment managers with TestEnv.await until
 * DiscoverMainFragment and then its child DiscoverActivityMainFragment have views. Clicks are
 * judged by the intents recorded on IndexActivity's shadow, and the detail page is then built from
 * that intent to show that it stays open.
 */
package com.galmetra.android.kxtx.dis;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.TestEnv;
import com.galmetra.android.kxtx.dis.ui.ActivityDetailActivity;
import com.galmetra.android.kxtx.dis.ui.DiscoverActivityMainFragment;
import com.galmetra.android.kxtx.dis.ui.DiscoverMainFragment;
import com.galmetra.android.kxtx.home.HomeMainTest;
import com.galmetra.android.kxtx.index.ui.IndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Discover tab (DiscoverMainFragment): the activity tab's list, and an activity's detail page. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void activityTabListsActivitiesAndAnOpenOneOpensItsPage() throws Exception {
        HomeMainTest.login("demo", "123456");
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.index_coop_radio_btn).performClick();
        // One-element arrays let the await lambdas hand back the fragment they find, since a
        // lambda can only capture effectively final locals.
        Fragment[] discover = new Fragment[1];
        TestEnv.await(() -> {
            for (Fragment f : index.getSupportFragmentManager().getFragments()) {
                // A fragment counts only once its view exists, because the test reads views from
                // it next.
                if (f instanceof DiscoverMainFragment && f.getView() != null) discover[0] = f;
            }
            return discover[0] != null;
        });
        discover[0].getView().findViewById(R.id.discover_item_activity_tab_tv).performClick();
        Fragment[] acts = new Fragment[1];
        TestEnv.await(() -> {
            // The activity tab's fragment lives in the discover fragment's child fragment manager,
            // not the activity's.
            for (Fragment f : discover[0].getChildFragmentManager().getFragments()) {
                if (f instanceof DiscoverActivityMainFragment && f.getView() != null) acts[0] = f;
            }
            return acts[0] != null;
        });
        ListView list = acts[0].getView().findViewById(R.id.discover_main_listview);
        // At least two rows: position 0 is an open activity and position 1 a closed one.
        TestEnv.await(() -> list.getAdapter().getCount() >= 2);
        // Drops intents started while the index screen loaded, so the null check below sees only
        // what the closed row's click started.
        shadowOf(index).clearNextStartedActivities();
        list.performItemClick(null, 1, 0); // closed: nothing opens
        assertNull(shadowOf(index).getNextStartedActivity());
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(index).getNextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url").startsWith("http://kxtx.example/act/1"));
        // Built from the clicked intent, the detail page stays open, so the url it received is one
        // it accepts.
        assertFalse(Robolectric.buildActivity(ActivityDetailActivity.class, detail).setup().get().isFinishing());
    }
}
